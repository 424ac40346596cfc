/*
 * Handles the outcome of a double-reward request made from a RewardGoldDialog. On success it
 * closes that dialog and opens a SimpleRewardDialog showing the original amount plus the extra
 * coins. On failure it shows the message as a toast. Both outcomes are logged, and invoke adapts
 * the untyped two-argument call to onDoubleResult.
 */
package idiom.dialog;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import stats.Analytics;

import ui.ToastUtils;

public final class PlayDoubleCallback extends Lambda implements Function2 {

    @NonNull
    public final RewardGoldDialog dialog;

    public PlayDoubleCallback(@NonNull RewardGoldDialog dialog) {
        // The arity passed to Lambda is 2, matching Function2.
        super(2);
        this.dialog = dialog;
    }

    /**
     * 成功时 any 为额外奖励的金币数，失败时为错误提示.
     */
    public final void onDoubleResult(boolean success, @NonNull Object any) {
        if (success) {
            Analytics.getInstance().onEvent("yuanbao_reward_double", "double_suc");
            // When the activity is already destroyed, the success event is still logged but no
            // dialog is touched.
            if (!dialog.activity.isDestroyed()) {
                dialog.dismiss();
                // The new total adds the extra coins, so a rewardAmount of 100 with any equal to
                // 100 shows 200; any must be an Integer here.
                new SimpleRewardDialog(dialog.activity, dialog.rewardAmount + (int) any, dialog.variant, false).show();
            }
        } else {
            Analytics.getInstance().onEvent("yuanbao_reward_double", "double_fail");
            ToastUtils.show((String) any);
        }
    }

    @Override
    public Object invoke(Object success, Object any) {
        // Unboxing the Boolean throws if success is null.
        onDoubleResult((Boolean) success, any);
        return Unit.INSTANCE;
    }
}
