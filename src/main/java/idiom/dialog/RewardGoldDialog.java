/*
 * Shows a full-screen coin-reward dialog that offers to double the reward through a rewarded
 * video. On creation it loads a feed ad into adContainer and preloads an interstitial, which the
 * onlyWant and close buttons show before dismissing. A video reward takes one of two paths, chosen
 * by whether a continuation is set. Without one, the coins go to IdiomApi.doubleReward with a
 * PlayDoubleCallback. With one, set by Companion.showAsync, the coins are stored in result and the
 * dismiss listener resumes the coroutine with them. Companion.show2 picks this dialog or a
 * SimpleRewardDialog depending on whether ads are enabled.
 */
package idiom.dialog;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.business.idiom.IdiomChaPingHolder;
import com.talrobex.idiom.business.mm.RewardManager;
import com.talrobex.idiom.databinding.DialogIdiomRewardGoldBinding;

import helper.MoneyFormat;

import config.AdConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import net.IdiomApi;

import stats.Analytics;

import ui.RectUtils;
import anim.AnimatorUtils;

/**
 * 成语金币奖励弹窗（双倍观看视频）.
 */
public final class RewardGoldDialog extends BaseDialog {

    public final Lazy<DialogIdiomRewardGoldBinding> binding = LazyKt.lazy(() -> DialogIdiomRewardGoldBinding.inflate(getLayoutInflater()));

    @NonNull
    public final ComponentActivity activity;
    /**
     * The base coins; a value of 0 or less hides the onlyWant button.
     */
    public final int rewardAmount;
    /**
     * A value of 1 selects the "new" statistics keys; any other value selects the default ones.
     */
    public final int variant;
    @NonNull
    public final String videoAdPos;
    @DrawableRes
    public final int imageResId;
    @Nullable
    public String adPosition;

    /**
     * Stays -1 unless a coin reward arrives while a continuation is set; the dismiss listener
     * hands this value on.
     */
    public int result = -1;
    @Nullable
    public Animator animator;
    @Nullable
    public Continuation<? super Integer> continuation;

    public static final Companion companion = new Companion();

    // 带默认参数的构造：掩码第 4、5、6 位分别表示 videoAdPos、imageResId、adPosition 取默认值
    public RewardGoldDialog(@NonNull ComponentActivity activity,
                            int rewardAmount,
                            int variant,
                            String videoAdPos,
                            int imageResId,
                            String adPosition,
                            int mask,
                            DefaultConstructorMarker marker) {
        // Bit values 8, 16 and 32 default the fourth, fifth and sixth parameters; mask 0x18
        // defaults videoAdPos and imageResId but keeps the passed adPosition.
        this(activity, rewardAmount, variant,
                (mask & 8) != 0 ? "idiom_reward_gold_double_v" : videoAdPos,
                (mask & 0x10) != 0 ? R.drawable.icon_idiom_reward_gold : imageResId,
                (mask & 0x20) != 0 ? null : adPosition);
    }

    public RewardGoldDialog(@NonNull ComponentActivity activity,
                            int rewardAmount,
                            int variant,
                            @NonNull String videoAdPos,
                            @DrawableRes int imageResId,
                            @Nullable String adPosition) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.rewardAmount = rewardAmount;
        this.variant = variant;
        this.videoAdPos = videoAdPos;
        this.imageResId = imageResId;
        this.adPosition = adPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加信息流广告
        final String pos = variant == 1 ? "newyuanbao_reward_ad" : "yuanbao_reward_ad";
        final AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.setAdPos("idiom_gold_reward_feed"); // 广告位
        builder.setAutoShow(true);
        builder.setUseAdMargin(false);
        builder.setActivity(activity);
        builder.setContext(getContext());
        builder.setAdContainer(binding.getValue().adContainer); // 设置容器
        builder.setBackgroundColor(R.color.white); // 设置背景颜色
        builder.setStatKey(pos);
        final AdBridgeLoader loader = builder.build();
        // 预加载插屏广告
        IdiomChaPingHolder.Companion.preload("idiom_gold_reward_chaping");
        loader.load();

        setContentView(binding.getValue().getRoot());

        // The animator is kept in the field so onDetachedFromWindow can cancel it.
        animator = AnimationHelper.createAnimator(binding.getValue().cashKai);
        animator.start();
        // 自定义打点
        Analytics.getInstance().onEvent("idiom_clearance_reward", variant == 1 ? "newyuanbao_reward_show" : "yuanbao_reward_show");
        // 打点上报
        if (adPosition != null) {
            Analytics.getInstance().onEvent(adPosition, "tanchuang_show");
        }

        binding.getValue().onlyWant.setOnClickListener(v -> {
            // 展示插屏广告
            IdiomChaPingHolder.Companion.show("idiom_gold_reward_chaping");
            dismiss();
        });
        binding.getValue().close.setOnClickListener(v -> {
            // 展示插屏广告
            IdiomChaPingHolder.Companion.show("idiom_gold_reward_chaping");
            dismiss();
        });

        binding.getValue().receiveDouble.setImageResource(imageResId);
        binding.getValue().receiveDouble.setOnClickListener(v -> {
            if (adPosition != null) {
                // 双倍领取金币，点击
                Analytics.getInstance().onEvent(adPosition, "receive_click");
            }
            // The statistics key for the video is adPosition plus "_ad", for example
            // "tlimit_bene_ad", or null when no adPosition was given.
            RewardManager.showRewardVideo(getContext(), videoAdPos, adPosition == null ? null : adPosition + "_ad", R.string.reward_video_other, R.drawable.icon_video_coin, it -> {
                if (it instanceof RewardManager.RewardTask.CoinRewardTask) {
                    // With no awaiting coroutine, the doubling is requested from the server and
                    // PlayDoubleCallback handles the reply.
                    if (getContinuation() == null) {
                        IdiomApi.INSTANCE.doubleReward(((RewardManager.RewardTask.CoinRewardTask) it).getCoin(), new PlayDoubleCallback(RewardGoldDialog.this));
                    } else {
                        result = ((RewardManager.RewardTask.CoinRewardTask) it).getCoin();
                        // Dismissing fires the listener below, which resumes the awaiting
                        // coroutine with this coin count.
                        dismiss();
                    }
                } else {
                    // Any other reward type is logged as a failure and leaves the dialog open.
                    Analytics.getInstance().onEvent("yuanbao_reward_double", "double_fail");
                }
                return Unit.INSTANCE;
            });
        });
        // showAsync passes 0, so in await mode the onlyWant button is always hidden.
        if (rewardAmount > 0) {
            binding.getValue().onlyWant.setText(activity.getString(R.string.idiom_reward_only_gold_rp, MoneyFormat.format(rewardAmount)));// 不想要双倍，领取金币
        } else {
            RectUtils.hide(binding.getValue().onlyWant);
        }
        setOnDismissListener(dialog -> {
            Continuation<? super Integer> continuation = this.continuation;
            if (continuation != null) {
                // Resumes with the coin count after a video reward, or with -1 when the dialog was
                // closed another way.
                continuation.resumeWith(result);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancel(animator);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Unlike the guide dialog, this window uses the dimmed color_bg_dialog background.
            window.setBackgroundDrawableResource(R.color.color_bg_dialog);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public final DialogIdiomRewardGoldBinding getBinding() {
        return binding.getValue();
    }


    public static final class Companion {
        public Companion() {
        }


        @NonNull
        public final Object showAsync(@NonNull ComponentActivity activity,
                                      @NonNull String videoAdPos,
                                      @DrawableRes int imageResId,
                                      @NonNull String reason,
                                      @NonNull Continuation<? super Integer> continuation) {
            // SafeContinuation lets the dismiss listener resume the coroutine either before or
            // after getOrThrow. getOrThrow returns COROUTINE_SUSPENDED while the dialog is open,
            // and the caller resumes later with the Integer result.
            SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
            final String adPos;
            // Two reasons share "receive_envel". Any other reason maps to null, which turns off
            // the statistics events and the video key suffix.
            switch (reason) {
                case "dailinghongbao":
                    adPos = "receive_envel";
                    break;
                case "hongbaoshu":
                    adPos = "receive_envel";
                    break;
                case "xianshifuli":
                    adPos = "tlimit_bene";
                    break;
                default:
                    adPos = null;
            }
            // The amount and variant are both 0, so only the close and double buttons are visible.
            RewardGoldDialog dialog = new RewardGoldDialog(activity, 0, 0, videoAdPos, imageResId, adPos);
            dialog.setContinuation(safeContinuation);
            dialog.show();
            Object outcome = safeContinuation.getOrThrow();
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }
            return outcome;
        }

        public final void show2(@NonNull ComponentActivity activity,
                                int rewardAmount,
                                int variant) {
            // With ads off, the simple dialog shows the plain amount and offers no doubling.
            if (AdConfig.INSTANCE.isAdEnabled()) {
                new RewardGoldDialog(activity, rewardAmount, variant, "idiom_reward_gold_double_v", R.drawable.icon_idiom_reward_gold, null).show();
            } else {
                new SimpleRewardDialog(activity, rewardAmount, variant, false).show();
            }
        }
    }

    @Nullable
    public final Continuation<Integer> getContinuation() {
        // The cast only changes the generic type of the stored continuation.
        return (Continuation<Integer>) continuation;
    }

    public final void setContinuation(@Nullable Continuation<? super Integer> continuation) {
        this.continuation = continuation;
    }
}
