package net

import appcontext.AppContextHolder
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.idiom.bean.GateIdiomBean
import logging.Logger
import org.json.JSONObject
import thread.ThreadUtils
import config.ServerConfig
import kotlin.concurrent.thread

/**
 * The idiom screens' server requests. Each runs on a background thread; its callback comes back
 * on the main thread.
 */
object IdiomApi {

    /** Saves the idiom to the user's list, or takes it off when it is there; true on success. */
    fun changeSaveState(idiom: GateIdiomBean, callback: (Boolean) -> Unit) {
        val params = JSONObject().put("name", idiom.name).put("info", idiom.info)
        async("saveIdiom", params) { callback(it is ServerResult.Success<*>) }
    }

    /** Doubles a coin reward: (true, extra coins) on success, else (false, message to show). */
    fun doubleReward(coin: Int, callback: (Boolean, Any) -> Unit) {
        async("doubleReward", JSONObject().put("coin", coin)) {
            if (it is ServerResult.Success<*>) {
                callback(true, (it.data as JSONObject).optInt("jinbi_change_amount"))
            } else {
                callback(false, it.msg.ifEmpty { AppContextHolder.getContext().getString(R.string.net_error) })
            }
        }
    }

    /**
     * Sends one request and reads its answer: Success(data) when errno is 0 and data is there,
     * else Failure (errno -1 when the server can't be reached). Blocking.
     */
    fun post(name: String, params: JSONObject): ServerResult {
        val response = try {
            HttpClient.request(name, ServerConfig.apiUrl, object : RequestParams() {
                override fun requestParams() = params

                override fun requestName() = name
            })
        } catch (e: Exception) {
            Logger.log("TalkWithServer", "$name: $e")
            null
        }
        val answer = response?.optJSONObject(name)
        val errno = answer?.optInt("errno") ?: -1
        val msg = answer?.optString("msg") ?: ""
        val data = answer?.optJSONObject("data")
        return if (errno == 0 && data != null) ServerResult.Success(errno, msg, data) else ServerResult.Failure(errno, msg)
    }

    private fun async(name: String, params: JSONObject, done: (ServerResult) -> Unit) {
        thread(name = "IdiomApi $name") {
            val result = post(name, params)
            ThreadUtils.runOnUiThread { done(result) }
        }
    }
}
