/*
 * Builds one of three pages in code from an int extra. The sign page shows a button that claims
 * the "sign" task. The tasks page lists every task and makes each claimable one a button. Any
 * other page number shows the user's nickname. Every claim goes through TaskRewardHelper, and its
 * result is shown with DialogViews.showResult.
 */
package com.talrobex.idiom.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.mm.data.BaseTask;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import account.UserSession;
import taskdialog.DialogViews;
import taskreward.TaskRewardHelper;

/** Hosts the pages the main screen opens: 1 sign (a button claiming the sign task), 2 tasks (each claimable one a button), 3 mine. */
public class WrapperActivity extends IdiomBaseActivity {
  public static final int PAGE_SIGN = 1;
  public static final int PAGE_TASKS = 2;
  public static final int PAGE_MINE = 3;
  private static final String EXTRA_PAGE = "page";

  public static void start(Context context, int page) {
    context.startActivity(new Intent(context, WrapperActivity.class).putExtra(EXTRA_PAGE, page));
  }

  public int getPage() {
    // With no extra, the sign page opens.
    return getIntent().getIntExtra(EXTRA_PAGE, PAGE_SIGN);
  }

  @Override
  public void onPageCreate(Bundle savedInstanceState) {
    super.onPageCreate(savedInstanceState);
    LinearLayout column = DialogViews.column(this);
    int page = getPage();
    int[] titles = {R.string.page_sign, R.string.page_tasks, R.string.page_mine};
    // The page is clamped into 1..3 before it indexes titles, so the index stays in bounds: page 7
    // gives min(3, 7) = 3, index 2, and page 0 gives max(1, 0) = 1, index 0.
    DialogViews.text(column, R.id.dialog_title, getText(titles[Math.max(PAGE_SIGN, Math.min(PAGE_MINE, page)) - 1]));
    if (page == PAGE_SIGN) {
      // The sign task is looked up when the button is tapped, so it comes from the task list as it
      // stands at that moment.
      DialogViews.button(column, R.id.dialog_ok, R.string.page_sign, v -> claim(MakeMoneyCenter.instance.findTask("sign")));
    } else if (page == PAGE_TASKS) {
      // A claimable task is a button; the list is built again as a claim changes the tasks.
      LinearLayout list = DialogViews.column(this);
      column.addView(list);
      // The observer runs only once the list holds a value, and only while this screen is alive;
      // each run clears the rows and builds them again.
      MakeMoneyCenter.instance.taskLiveData().observe(this, tasks -> {
        list.removeAllViews();
        for (BaseTask task : tasks) {
          String line = getString(R.string.task_line, task.name, task.times());
          if (task.isReceivable()) {
            DialogViews.button(list, 0, line, v -> claim(task));
          } else {
            DialogViews.text(list, 0, line);
          }
        }
      });
    } else {
      DialogViews.text(column, R.id.dialog_message, UserSession.userLiveData().getValue().nickname);
    }
    setContentView(column);
  }

  private void claim(BaseTask task) {
    new TaskRewardHelper(this).claim(task, result -> {
      DialogViews.showResult(this, result);
      // The callback is a Kotlin function, so from Java it has to return Unit.
      return kotlin.Unit.INSTANCE;
    });
  }
}
