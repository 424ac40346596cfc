package servantdata

import net.JsonParser
import net.ServerResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.servant.bean.ServantHomeData
import event.ServantEvent
import net.IdiomApi
import org.json.JSONObject
import servantstate.ServantStatus
import kotlin.concurrent.thread

/**
 * The servant game's data from the game server. Every servant request answers with the whole home
 * data, which replaces the one held here (and in ServantStatus).
 */
object ServantRepository {
    private val home = MutableLiveData<ServantHomeData>()
    private val cash = MutableLiveData<Long>()

    @Volatile
    private var loading = false

    /** The home data; the first call with none held loads it. */
    fun homeData(): LiveData<ServantHomeData> {
        if (home.value == null) load(false) {}
        return home
    }

    /** The energy held. */
    fun cashBalance(): LiveData<Long> = cash

    /** Loads the home data; unless forced, a load already on its way is enough. */
    fun load(force: Boolean, fail: (ServantEvent) -> Unit) {
        if (loading && !force) return
        loading = true
        send("servantsHome", JSONObject(), { loading = false; fail(it) }) { loading = false }
    }

    /**
     * Sends one servant request on a background thread: its answer replaces the home data and goes
     * to done, or fail gets what the server refused (both called on that thread).
     */
    fun send(name: String, params: JSONObject, fail: (ServantEvent) -> Unit, done: (JSONObject) -> Unit) {
        thread(name = "Servant $name") {
            val result = IdiomApi.post(name, params)
            if (result is ServerResult.Success<*>) {
                val data = result.data as JSONObject
                val homeData = JsonParser.fromJson(data.toString(), ServantHomeData::class.java)
                ServantStatus.homeData = homeData
                home.postValue(homeData)
                cash.postValue(homeData.cash)
                done(data)
            } else {
                val msg = result.msg.ifEmpty { AppContextHolder.getContext().getString(R.string.net_error) }
                fail(ServantEvent(name, result.errno, msg))
            }
        }
    }
}
