/*
 * Shows the invite page. The view binding and the share helper are built lazily on first use.
 * Buttons handle going back, opening the rules page, inviting and copying the code, and the code
 * comes from the current value of MakeMoneyCenter's live data. Inviting shares a text through
 * WeChat when the user is logged in and opens the WeChat login page otherwise. The invite button
 * keeps swinging: 400 ms after creation, stopShakeAnimation tilts it to 6 degrees, and when that
 * ends startShakeAnimation rocks it between 6 and -6 degrees.
 */
package com.talrobex.idiom.business.mm;

import common.ClipboardUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import ui.ToastUtils;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;
import com.talrobex.idiom.business.mine.WechatLoginActivity;
import com.talrobex.idiom.business.mm.data.MakeMoneyData;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.business.web.BrowserActivity;
import com.talrobex.idiom.databinding.ActivityInviteFriendBinding;

import wechat.WeChatShare;

import statusbar.StatusBarUtils;

import share.ShareHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import account.UserSession;

import stats.Analytics;

public final class InviteFriendActivity extends IdiomBaseActivity {
    /**
     * Holds start, which opens this page from any Context.
     */
    public static final Companion companion = new Companion();
    /**
     * Inflated on the first getBinding call, which onPageCreate makes so that setContentView can
     * use the root.
     */
    public final Lazy<ActivityInviteFriendBinding> binding = LazyKt.lazy(() -> ActivityInviteFriendBinding.inflate(getLayoutInflater()));
    /**
     * Built with this activity on first access; onPageCreate calls init on it before any share can
     * start.
     */
    public final Lazy<ShareHelper> shareHelper = LazyKt.lazy(() -> ShareHelper.companion.create(this));

    /**
     * Static bridges used by the listeners and posted tasks below; each one calls the matching
     * instance method.
     */
    public static final void runShakeAnimation(InviteFriendActivity activity) {
        activity.startShakeAnimation();
    }

    public static final void handleBackClick(InviteFriendActivity activity, View view) {
        activity.onBackPressed();
    }

    public static final void openRulesPage(InviteFriendActivity activity, View view) {
        activity.startActivity(BrowserActivity.createIntent("http://api.example/cms/idiom/page/idiom_qmxcy_yqhdgz.html"));
    }

    public static final void handleInviteClick(InviteFriendActivity activity, View view) {
        // Login is checked on every click, so a user who logs in and comes back can share without
        // reopening the page.
        if (UserSession.isLoggedIn()) {
            activity.shareInviteLink();
        } else {
            activity.startActivity(WechatLoginActivity.createIntent(activity, false));
        }
    }

    public static final void copyInviteCode(View view) {
        // The live data may not have a value yet; in that case nothing is copied and no toast
        // shows.
        MakeMoneyData data = MakeMoneyCenter.instance.getMoneyLiveData().getValue();
        if (data != null) {
            ClipboardUtil.copyText(data.getInviteCode());
            ToastUtils.show(R.string.copy_success);
        }
    }

    public static final void startSwingBack(InviteFriendActivity activity) {
        activity.stopShakeAnimation();
    }

    @Override
    public void onPageCreate(Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarUtils.setStatusColor(this, R.color.color_status);
        getShareHelper().init();
        getBinding().btnBack.setOnClickListener(view -> handleBackClick(this, view));
        getBinding().btnRule.setOnClickListener(view -> openRulesPage(this, view));
        getBinding().btnInvite.setOnClickListener(view -> handleInviteClick(this, view));
        getBinding().btnCopy.setOnClickListener(view -> copyInviteCode(view));
        MakeMoneyData data = MakeMoneyCenter.instance.getMoneyLiveData().getValue();
        // Falls back to an empty code when the data or its invite code is missing, so the label
        // shows no code.
        String code = "";
        if (data != null) {
            String inviteCode = data.getInviteCode();
            if (inviteCode != null) {
                code = inviteCode;
            }
        }
        getBinding().tvInviteCode.setText(getString(R.string.mine_invite_code, code));
        Analytics.getInstance().trackEvent("task_page", "invite_page_show");
        // Posted on the invite button to run after 400 ms. It starts the swing-back, which then
        // chains into the endless shake.
        getBinding().btnInvite.postDelayed(() -> startSwingBack(this), 400);
    }

    public final ActivityInviteFriendBinding getBinding() {
        return this.binding.getValue();
    }

    public final ShareHelper getShareHelper() {
        return this.shareHelper.getValue();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on after the base handling, so the share helper sees the outcome of any
        // permission it asked for.
        getShareHelper().handlePermissionResult(requestCode, permissions, grantResults);
    }

    public final void startShakeAnimation() {
        // Rotates about the view's centre. It runs 6 to -6 degrees, reversing every 600 ms and
        // repeating forever.
        RotateAnimation rotate = new RotateAnimation(6.0f, -6.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(600);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.REVERSE);
        getBinding().btnInvite.startAnimation(rotate);
    }

    public final void shareInviteLink() {
        // Without WeChat installed, nothing is shared and a toast is shown instead.
        if (WeChatShare.instance.isWeixinInstalled()) {
            // The text is built with line breaks and indentation inside the literals and the app
            // name inserted twice. trimIndent then strips the common indentation and the blank
            // first and last lines.
            StringBuilder append = new StringBuilder().append("\n                ✋点击【http://api.example/cms/idiom/page/share_idiom_qmxcy.html】\n                下载【").append(getString(com.qq.e.R.string.app_name)).append("APP】\n                😏 填我邀请码【");
            MakeMoneyData data = MakeMoneyCenter.instance.getMoneyLiveData().getValue();
            String code = "";
            if (data != null) {
                String inviteCode = data.getInviteCode();
                if (inviteCode != null) {
                    code = inviteCode;
                }
            }
            WeChatShare.instance.shareText(StringsKt.trimIndent(append.append(code).append("】\n                💰领取最高【20元】红包\n                💎红包立即提现\n                复制信息进入👉").append(getString(com.qq.e.R.string.app_name)).append("APP👈\n                填邀请码领取\n                ").toString()));
            return;
        }
        ToastUtils.show(R.string.mm_not_install_weixin_msg);
    }

    public final void stopShakeAnimation() {
        // Rotates from 0 to 6 degrees in 300 ms and holds the end state, so the shake that follows
        // starts from 6 without a jump.
        RotateAnimation rotate = new RotateAnimation(0.0f, 6.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // When this one-shot swing ends, the infinite shake starts; nothing in this class
                // stops it afterwards.
                InviteFriendActivity.runShakeAnimation(InviteFriendActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        getBinding().btnInvite.startAnimation(rotate);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, InviteFriendActivity.class));
        }
    }
}
