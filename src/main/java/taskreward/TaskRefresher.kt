package taskreward

import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Ticks the task countdowns on the screen's scope: tells the callback each second while one runs. */
class TaskRefresher(private val scope: CoroutineScope) {
    interface Callback {
        fun onTasksChanged()
    }

    private var job: Job? = null

    fun start(callback: Callback) {
        job?.cancel()
        job = scope.launch {
            var counting = false
            while (isActive) {
                delay(1000)
                val now = MakeMoneyCenter.isCounting()
                // One more call once a countdown has reached 0, so the screen shows it claimable.
                if (now || counting) callback.onTasksChanged()
                counting = now
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
