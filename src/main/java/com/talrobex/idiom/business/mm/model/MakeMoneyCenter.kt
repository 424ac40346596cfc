package com.talrobex.idiom.business.mm.model

import net.JsonParser
import net.ServerResult
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talrobex.idiom.business.mm.data.BaseTask
import com.talrobex.idiom.business.mm.data.MakeMoneyData
import com.talrobex.idiom.business.mm.data.NormalTask
import exitconfig.ExitConfig
import net.IdiomApi
import org.json.JSONObject
import taskreward.TaskRefresher
import thread.ThreadUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** The money centre: the user's money data and task list from the game server, kept in LiveData. */
object MakeMoneyCenter {
    /** The way in from Java: MakeMoneyCenter.instance. */
    @JvmField
    val instance: MakeMoneyCenter = this

    private val moneyData = MutableLiveData<MakeMoneyData>()

    @Volatile
    private var refreshing = false
    private val latestRefresh = AtomicInteger()

    val moneyLiveData: LiveData<MakeMoneyData>
        get() = moneyData

    fun makeMoneyData(): LiveData<MakeMoneyData> = moneyData

    /**
     * Loads the money data again; unless forced, a load already on its way is enough. A forced load
     * supersedes one on its way, whose answer may predate a change, so only the latest is kept.
     */
    fun refreshData(force: Boolean) {
        if (refreshing && !force) return
        refreshing = true
        val id = latestRefresh.incrementAndGet()
        thread(name = "MakeMoneyCenter refresh") {
            val result = IdiomApi.post("makeMoneyData", JSONObject())
            if (id != latestRefresh.get()) return@thread
            refreshing = false
            if (result is ServerResult.Success<*>) {
                moneyData.postValue(JsonParser.fromJson(result.data.toString(), MakeMoneyData::class.java))
            }
        }
    }

    /** Loads just the coin balance. */
    fun refreshCoins() {
        thread(name = "MakeMoneyCenter coins") {
            val result = IdiomApi.post("jinbiBalance", JSONObject())
            if (result is ServerResult.Success<*>) {
                val balance = (result.data as JSONObject).optInt("jinbi_balance")
                moneyData.postValue((moneyData.value ?: MakeMoneyData()).copy(jinbi_balance = balance))
            }
        }
    }

    private val tasks = MutableLiveData<List<BaseTask>>()
    private var refresher: TaskRefresher? = null

    /** The task list (set on the main thread); null until it has been loaded. */
    fun taskLiveData(): LiveData<List<BaseTask>> = tasks

    fun getTasks(): List<BaseTask> = tasks.value ?: emptyList()

    fun findTask(key: String): BaseTask? = getTasks().firstOrNull { it.key == key }

    /** Signed in today: the "sign" task has no claim left. */
    fun isSignedIn(): Boolean = findTask("sign")?.times() == 0

    fun hasReceivableTask(): Boolean = getTasks().any { it.isReceivable }

    /** Loads the task list (and the exit-dialog setting it carries); done runs on the main thread either way. */
    fun loadTasks(done: Runnable?) {
        thread(name = "MakeMoneyCenter tasks") {
            val result = IdiomApi.post("taskList", JSONObject())
            ThreadUtils.runOnUiThread {
                if (result is ServerResult.Success<*>) {
                    val data = result.data as JSONObject
                    ExitConfig.setExitDialogEnabled(data.optBoolean("exit_dialog"))
                    val list = data.optJSONArray("tasks")
                    tasks.value = (0 until (list?.length() ?: 0)).map { BaseTask.parse(list!!.getJSONObject(it)) }
                }
                done?.run()
            }
        }
    }

    /** Puts a task the server sent back after a claim in place of the old one (main thread). */
    fun updateTask(json: JSONObject) {
        val task = BaseTask.parse(json)
        tasks.value = getTasks().map { if (it.key == task.key) task else it }
    }

    fun updateJinbiBalance(balance: Int) {
        val data = (moneyData.value ?: MakeMoneyData()).copy(jinbi_balance = balance)
        if (Looper.myLooper() == Looper.getMainLooper()) moneyData.value = data else moneyData.postValue(data)
    }

    /** The refresher that ticks the countdowns for the screen attached next. */
    fun bindRefresher(taskRefresher: TaskRefresher) {
        refresher?.stop()
        refresher = taskRefresher
    }

    fun attach(callback: TaskRefresher.Callback) {
        refresher?.start(callback)
    }

    /** True while some task's countdown runs. */
    fun isCounting(): Boolean = getTasks().any { it is NormalTask && it.getCountDown() > 0 }

    /** Loads the money data afresh, whatever load is on its way (after the servant game changed it). */
    fun reset() = refreshData(true)
}
