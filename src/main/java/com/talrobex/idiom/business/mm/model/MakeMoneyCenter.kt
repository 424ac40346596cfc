package com.talrobex.idiom.business.mm.model

import ac.JsonParser
import ac.ServerResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talrobex.idiom.business.mm.data.MakeMoneyData
import net.IdiomApi
import org.json.JSONObject
import kotlin.concurrent.thread

/** The money centre: the user's money data from the game server, kept in a LiveData. */
object MakeMoneyCenter {
    /** The way in from Java: MakeMoneyCenter.instance. */
    @JvmField
    val instance: MakeMoneyCenter = this

    private val moneyData = MutableLiveData<MakeMoneyData>()

    @Volatile
    private var refreshing = false

    val moneyLiveData: LiveData<MakeMoneyData>
        get() = moneyData

    fun makeMoneyData(): LiveData<MakeMoneyData> = moneyData

    /** Loads the money data again; unless forced, a load already on its way is enough. */
    fun refreshData(force: Boolean) {
        if (refreshing && !force) return
        refreshing = true
        thread(name = "MakeMoneyCenter refresh") {
            val result = IdiomApi.post("makeMoneyData", JSONObject())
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

    /** Loads the money data afresh, whatever load is on its way (after the servant game changed it). */
    fun reset() = refreshData(true)
}
