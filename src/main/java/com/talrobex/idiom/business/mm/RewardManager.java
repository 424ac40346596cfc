package com.talrobex.idiom.business.mm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays a reward video in CoinVideoActivity and hands the task that page leaves (a coin reward
 * or nothing) to the caller's callback, once.
 */
public final class RewardManager {
    private static Function1<? super RewardTask, Unit> pendingCallback;

    private RewardManager() {
    }

    public static void showRewardVideo(Context context, String adPos, String statKey, @StringRes int textRes,
                                       @DrawableRes int imageRes, Function1<? super RewardTask, Unit> callback) {
        Intent intent = CoinVideoActivity.createIntentWithResources(adPos, textRes, imageRes);
        intent.putExtra("extra_statistics", statKey);
        showRewardVideo(context, intent, callback);
    }

    /** Starts the video page the intent names (CoinVideoActivity or a subclass). */
    public static void showRewardVideo(Context context, Intent intent, Function1<? super RewardTask, Unit> callback) {
        pendingCallback = callback;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ends the pending video with its task: the waiting callback gets it, and no later one. */
    public static void cancelTask(RewardTask task) {
        Function1<? super RewardTask, Unit> callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.invoke(task);
        }
    }

    /** Drops a callback still waiting, so a later video cannot reach it. */
    public static void reset() {
        pendingCallback = null;
    }

    /** What a finished reward video leaves. */
    public abstract static class RewardTask {
        public static final class CoinRewardTask extends RewardTask {
            private final int coin;

            public CoinRewardTask(int coin) {
                this.coin = coin;
            }

            public int getCoin() {
                return coin;
            }

            /** The coins, as the servant screens read them. */
            public int getReward() {
                return coin;
            }
        }

        public static final class IdleRewardTask extends RewardTask {
            public static final IdleRewardTask instance = new IdleRewardTask();

            private IdleRewardTask() {
            }
        }
    }
}
