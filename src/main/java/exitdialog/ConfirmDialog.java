/*
 * Builds the exit prompt in code with DialogViews: a message, a confirm button and a fixed exit
 * button. The caller passes the message and confirm labels as string resources. Each button
 * dismisses the dialog before running its callback.
 */
package exitdialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.framework.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import taskdialog.DialogViews;

/** The exit prompt: a message, a confirm button (confirm runs) and an exit button (cancel runs). */
public final class ConfirmDialog extends BaseDialog {
  private final int messageRes;
  private final int confirmRes;
  private final Function0<Unit> confirm;
  private final Function0<Unit> cancel;

  public ConfirmDialog(Context context, int messageRes, int confirmRes, Function0<Unit> confirm, Function0<Unit> cancel) {
    super(context, R.style.common_dialog);
    this.messageRes = messageRes;
    this.confirmRes = confirmRes;
    this.confirm = confirm;
    this.cancel = cancel;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout column = DialogViews.column(getContext());
    DialogViews.text(column, R.id.dialog_message, getContext().getText(messageRes));
    // Dismissing first means the callback runs with the dialog already closing, so it can open
    // another dialog or finish the activity.
    DialogViews.button(column, R.id.dialog_ok, confirmRes, v -> {
      dismiss();
      confirm.invoke();
    });
    // The second button's label is always exit_app, whatever confirmRes is.
    DialogViews.button(column, R.id.dialog_cancel, R.string.exit_app, v -> {
      dismiss();
      cancel.invoke();
    });
    setContentView(column);
  }
}
