package taskdialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.business.mm.data.BaseTask;
import com.talrobex.idiom.business.mine.WechatLoginActivity;

import java.util.List;

import login.LoginManager;

import taskreward.TaskRewardHelper;

/** Offers the first task that can be claimed now, with a button claiming it. */
public final class TaskPopup extends BaseDialog {
  private final ComponentActivity activity;
  private final TaskRewardHelper helper;
  private BaseTask task;

  public TaskPopup(ComponentActivity activity, List<BaseTask> tasks, TaskRewardHelper helper) {
    super(activity, R.style.common_dialog);
    this.activity = activity;
    this.helper = helper;
    for (BaseTask t : tasks) {
      if (task == null && t.isReceivable()) {
        task = t;
      }
    }
  }

  /** Shows the popup when a task can be claimed; true when shown. */
  public boolean tryShow() {
    if (task == null || helper == null || activity.isFinishing()) {
      return false;
    }
    show();
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout column = DialogViews.column(getContext());
    DialogViews.text(column, R.id.dialog_message, getContext().getString(R.string.task_popup, task.name));
    DialogViews.button(column, R.id.dialog_ok, R.string.claim, v -> {
      dismiss();
      // As on the main screen, a logged-out user is sent to sign in and nothing is claimed.
      if (LoginManager.shouldLogin()) {
        activity.startActivity(WechatLoginActivity.createIntent(activity, true));
        return;
      }
      helper.claim(task, result -> {
        DialogViews.showResult(activity, result);
        return kotlin.Unit.INSTANCE;
      });
    });
    DialogViews.button(column, R.id.dialog_cancel, R.string.close, v -> dismiss());
    setContentView(column);
  }
}
