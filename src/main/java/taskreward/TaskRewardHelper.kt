package taskreward

import net.ServerResult
import android.app.Activity
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.mm.data.BaseTask
import com.talrobex.idiom.business.mm.data.GoldResult
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import net.IdiomApi
import org.json.JSONObject
import thread.ThreadUtils
import kotlin.concurrent.thread

/** Claims task rewards from the game server for a screen. */
class TaskRewardHelper(private val activity: Activity) {

    /**
     * Claims the task; onSuccess gets, on the main thread, a GoldResult with what was paid or a
     * String to show (the server's message). No task, no request.
     */
    fun claim(task: BaseTask?, onSuccess: (Any) -> Unit) {
        task ?: return
        thread(name = "claim ${task.key}") {
            val result = IdiomApi.post("claimTask", JSONObject().put("key", task.key))
            ThreadUtils.runOnUiThread {
                if (result is ServerResult.Success<*>) {
                    val data = result.data as JSONObject
                    data.optJSONObject("task")?.let { MakeMoneyCenter.updateTask(it) }
                    MakeMoneyCenter.refreshData(true)
                    val change = if (data.has("jinbi_change_amount")) data.optInt("jinbi_change_amount") else null
                    onSuccess(GoldResult(change, data.optString("cash_change").ifEmpty { null }))
                } else {
                    onSuccess(result.msg.ifEmpty { activity.getString(R.string.net_error) })
                }
            }
        }
    }
}
