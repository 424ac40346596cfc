/*
 * Shows a cash reward in the shared gold-number layout with a yuan unit. Its confirm button only
 * dismisses.
 */
package rewarddialog;

import android.content.Context;
import android.os.Bundle;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.databinding.DialogIdiomGoldNumBinding;

/** Shows a cash reward: the amount in yuan and a button to take it. */
public final class CashRewardDialog extends BaseDialog {
  /**
   * Shown exactly as given, with no MoneyFormat applied.
   */
  private final String cash;

  public CashRewardDialog(Context context, String cash) {
    super(context, R.style.common_dialog);
    this.cash = cash;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DialogIdiomGoldNumBinding binding = DialogIdiomGoldNumBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.amount.setText(cash);
    // Always yuan here, unlike SimpleRewardDialog, which picks the unit from isCash.
    binding.unit.setText(R.string.cash_yuan);
    binding.confirm.setOnClickListener(v -> dismiss());
  }
}
