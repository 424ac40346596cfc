/*
 * Plays a reward video for one ad position and reports the outcome to the caller through
 * setResult. rewardResult starts at 0 and becomes 1000 when the ad completes or grants a reward.
 * It becomes 1001 after a playback error and is reset to 0 on back press. closeAd sends it as the
 * result code, with the task action and cpm as extras. A result of 1000 also creates a coin reward
 * task and refreshes coin data, then refreshes the data again two seconds later. finish cancels
 * whatever task closeAd left, and onDestroy resets RewardManager.
 */
package com.talrobex.idiom.business.mm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.ad.activity.AbsRewardVideoActivityNew;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import adcore.AdInfo;
import admodel.RewardVideoAd;

import thread.ThreadUtils;

import ui.ToastUtils;

import logging.Logger;

import appcontext.AppContextHolder;

import stats.Analytics;

public class CoinVideoActivity extends BaseRewardVideoActivity {
    static {
        // Runs once when this class loads and sets a static field of the shared base class, so the
        // value also holds for other screens built on that base.
        AbsRewardVideoActivityNew.rewardDoneTag = "reward_done_chaping";
    }

    /**
     * Set by closeAd; finish cancels it when it is not null.
     */
    public RewardManager.RewardTask pendingTask;
    /**
     * 0 means no reward, 1000 rewarded and 1001 failed; closeAd uses it as the result code.
     */
    public int rewardResult = 0;
    /**
     * Read from the extra_task_action extra in initData and echoed back in the result.
     * createIntent does not set it, so it stays null unless the caller adds that extra.
     */
    public String taskAction;

    public static Intent createIntent(String adPos) {
        Intent intent = new Intent(AppContextHolder.getContext(), CoinVideoActivity.class);
        intent.putExtra("extra_ad_pos", adPos);
        return intent;
    }

    /**
     * initView reads both resources and falls back to reward_video_other and icon_video_coin when
     * an extra is missing.
     */
    public static Intent createIntentWithResources(String adPos, @StringRes int strRes, @DrawableRes int coinRes) {
        Intent intent = createIntent(adPos);
        intent.putExtra("extra_text_res", strRes);
        intent.putExtra("extra_image_res", coinRes);
        return intent;
    }

    private void showNetErrorAndExit() {
        // When the network is up, a load failure only reaches onVideoFailed and the screen stays
        // open.
        if (!isNetworkConnected()) {
            ToastUtils.show(R.string.net_error);
            closeAd(true);
        }
    }

    @Override
    public void onRewardClick(AdInfo ads) {
        onAdClicked(ads);
    }

    @Override
    public void onRewardClose(AdInfo ads) {
        closeAd(false);
    }

    @Override
    public void onRewardComplete(AdInfo ads) {
        // Completion and the reward callback both set 1000, so either one alone earns the reward.
        this.rewardResult = 1000;
    }

    @Override
    public void onRewardEarned(RewardVideoAd video) {
        this.rewardResult = 1000;
    }

    @Override
    public void onRewardShowStart(AdInfo ads) {
        onVideoShown(ads);
    }

    @Override
    public void onRewardShown(AdInfo ads) {
    }

    @Override
    public void onPageCreate(Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
        // A default result, so the caller sees 1001 with no data if the screen ends before closeAd
        // overwrites it.
        setResult(1001);
        String pageName = getPageName();
        // The base page name may be null; then no page_show event is sent.
        if (pageName != null) {
            Analytics.getInstance().trackEvent(pageName, "page_show");
        }
    }

    @Override
    public void onDataError(String aid) {
        // rewardResult is left as it is, so a data error reports 0 unless a reward was already
        // recorded.
        closeAd(true);
    }

    @Override
    public void onRewardError(AdInfo ads, String errCode) {
        onVideoFailed(ads, 0);
        ToastUtils.show(R.string.mm_video_error);
        // Set before closeAd, so the reported result is 1001 and closeAd picks the idle task.
        this.rewardResult = 1001;
        closeAd(true);
    }

    @Override
    public void onRewardLoadFailed(AdInfo ads, int type, String errMsg) {
        onVideoFailed(ads, type);
        // The check is posted to the UI thread because it shows a toast and may close the screen;
        // it does not rely on the callback's own thread.
        ThreadUtils.runOnUiThread(() -> showNetErrorAndExit());
    }

    @Override
    public void finish() {
        RewardManager.RewardTask rewardTask = this.pendingTask;
        if (rewardTask != null) {
            RewardManager.cancelTask(rewardTask);
        }
        super.finish();
    }

    @Override
    public void onRewardLoadStart(String aid) {
    }

    @Override
    public void onRewardLoaded(AdInfo ads) {
        onVideoLoaded(ads);
    }

    @Override
    public void onBackPressed() {
        // Backing out gives up the reward even after completion. 1000 becomes 0, so closeAd
        // reports 0 and picks the idle task.
        this.rewardResult = 0;
        closeAd(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RewardManager.reset();
    }

    @Override
    public void closeAd(boolean useError) {
        Intent intent = new Intent();
        intent.putExtra("extra_task_action", this.taskAction);
        // cpm comes from the base activity and also sizes the coin task below.
        intent.putExtra("cpm", this.cpm);
        setResult(this.rewardResult, intent);
        // Example: after onRewardComplete the result is 1000, so a CoinRewardTask is built from
        // cpm, coins are refreshed, and data is refreshed 2000 ms later. A result of 0 or 1001
        // uses the shared idle task instead.
        if (this.rewardResult == 1000) {
            this.pendingTask = new RewardManager.RewardTask.CoinRewardTask(this.cpm);
            MakeMoneyCenter.instance.refreshCoins();
            ThreadUtils.postDelayed(new RefreshRunnable(), 2000);
        } else {
            this.pendingTask = RewardManager.RewardTask.IdleRewardTask.instance;
        }
        super.closeAd(useError);
    }

    // Maps the ad position to the page name used for statistics.
    @Override
    public String getPageName() {
        // adPosition comes from the base class. Null or any unlisted position falls back to the
        // base page name; for example, "reward_treasure_box" maps to "swimming_bag_ad".
        String pName = this.adPosition;
        if (pName == null) {
            return super.getPageName();
        }
        switch (pName) {
            case "SPLASH_REWARD_v":
                return "Screen_cutting_ad";
            case "reward_treasure_box":
                return "swimming_bag_ad";
            case "reward_welcome_back":
                return "regression_bag_ad";
            case "idiom_reward_cash_v":
                return "cash_reward_ad";
            case "idiom_add_energy_v":
                return "power_ad";
            case "reward_doll_video":
                return "cultivate_part_ad";
            case "idiom_add_tool_exclude_v":
                return "remove_ad";
            case "idiom_add_tool_tip_v":
                return "tips_ad";
            case "idiom_reward_gold_double_v":
                return "yuanbao_reward_db_ad";
            default:
                return super.getPageName();
        }
    }

    @Override
    public void initData() {
        this.taskAction = getIntent().getStringExtra("extra_task_action");
        Logger.debug("coin_video", "CoinVideoActivity: " + this.taskAction);
        super.initData();
    }

    @Override
    public void initView() {
        this.rootView.setBackgroundColor(-855638016);
        int strRes = getIntent().getIntExtra("extra_text_res", R.string.reward_video_other);
        int coinRes = getIntent().getIntExtra("extra_image_res", R.drawable.icon_video_coin);
        this.titleView.setText(strRes);
        this.iconView.setImageResource(coinRes);
    }

    @Override
    public boolean isCoinRewardPosition() {
        // An exact, case-sensitive match against these five positions. For example,
        // "reward_doll_video" has a page name but returns false here.
        String[] positions = {"idiom_add_energy_v", "idiom_add_tool_tip_v", "idiom_add_tool_exclude_v", "idiom_reward_cash_v", "idiom_reward_gold_double_v"};
        // A null adPosition yields false.
        for (int i = 0; i < positions.length; i++) {
            if (TextUtils.equals(positions[i], this.adPosition)) {
                return true;
            }
        }
        return false;
    }

    // Hooks for subclasses; empty by default.
    public void onAdClicked(AdInfo ads) {
    }

    public void onVideoLoaded(AdInfo ads) {
    }

    public void onVideoShown(AdInfo ads) {
    }

    public void onVideoFailed(AdInfo ads, int errorCode) {
    }

    /**
     * Static, so the posted task keeps no reference to the activity and still runs two seconds
     * later even if the screen has closed.
     */
    public static class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            MakeMoneyCenter.instance.refreshData(false);
        }
    }
}
