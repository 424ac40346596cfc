/*
 * Shows a limited-time task in a dialog with its name, a countdown rewritten once a second, and a
 * claim button. The countdown coroutine runs on the caller's scope and is cancelled when the
 * dialog is dismissed, so it stops with whichever ends first, the dialog or the scope.
 */
package taskdialog

import com.talrobex.framework.dialog.BaseDialog
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.mm.data.ListTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import taskreward.TaskRewardHelper

/** The limited task inside its window: the time left (ticking on scope) and a button claiming it. */
class LimitTaskDialog(
    private val activity: ComponentActivity,
    private val task: ListTask,
    private val helper: TaskRewardHelper?,
    private val scope: CoroutineScope
) : BaseDialog(activity, R.style.common_dialog) {
    private var ticker: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = DialogViews.column(context)
        DialogViews.text(column, R.id.dialog_title, task.name)
        val left = DialogViews.text(column, R.id.dialog_message, "")
        DialogViews.button(column, R.id.dialog_ok, R.string.claim) {
            dismiss()
            // The claim runs after the dialog closes, and its result is shown against the
            // activity, which outlives the dialog. With a null helper, nothing is claimed.
            helper?.claim(task) { DialogViews.showResult(activity, it) }
        }
        setContentView(column)
        ticker = scope.launch {
            while (true) {
                val s = task.secondsLeft()
                left.text = context.getString(R.string.time_left,
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60))
                delay(1000)
            }
        }
        setOnDismissListener { ticker?.cancel() }
    }
}
