/*
 * Shows a reward that needs no video, inflating the shared gold-number layout. It logs a show
 * event chosen by variant, then fills in the formatted amount and the unit chosen by isCash. The
 * confirm button only dismisses.
 */
package idiom.dialog;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.databinding.DialogIdiomGoldNumBinding;

import helper.MoneyFormat;
import stats.Analytics;

/** Shows a reward that needs no video: the amount, in yuan bao or in cash, and a button to take it. */
public final class SimpleRewardDialog extends BaseDialog {
    /**
     * Shown through MoneyFormat, so large values are abbreviated.
     */
    public final int rewardAmount;
    /**
     * Only 1 is distinguished; any other value logs the plain yuan bao event.
     */
    public final int variant;
    public final boolean isCash;

    public SimpleRewardDialog(@NonNull ComponentActivity activity, int rewardAmount, int variant, boolean isCash) {
        super(activity, R.style.common_dialog);
        this.rewardAmount = rewardAmount;
        this.variant = variant;
        this.isCash = isCash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogIdiomGoldNumBinding binding = DialogIdiomGoldNumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // variant 1 logs newyuanbao_simple_reward_show, while 0 or 2 log
        // yuanbao_simple_reward_show.
        Analytics.getInstance().onEvent("idiom_clearance_reward", variant == 1 ? "newyuanbao_simple_reward_show" : "yuanbao_simple_reward_show");
        // For example, 12750 gives scaled 127 with no loop pass, so whole 12, tenth 7 and the text
        // "12.7K".
        binding.amount.setText(MoneyFormat.format(rewardAmount));
        // Cash shows cash_yuan; otherwise the unit is cash_yuan_bao.
        binding.unit.setText(isCash ? R.string.cash_yuan : R.string.cash_yuan_bao);
        binding.confirm.setOnClickListener(v -> dismiss());
    }
}
