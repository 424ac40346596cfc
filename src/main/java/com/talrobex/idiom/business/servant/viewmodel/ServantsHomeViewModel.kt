/*
 * Turns the servant home's actions into ServantRepository requests and publishes the replies as
 * LiveData. Each action goes through send, which gives the repository a request name, JSON params,
 * a refusal callback that posts to servantEvent and a done callback that parses the reply into the
 * matching LiveData; postValue lets those callbacks arrive off the main thread.
 */
package com.talrobex.idiom.business.servant.viewmodel

import net.JsonParser
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrobex.idiom.business.servant.bean.CompositeServant
import com.talrobex.idiom.business.servant.bean.GoldChange
import com.talrobex.idiom.business.servant.bean.ObtainEnergy
import com.talrobex.idiom.business.servant.bean.PlayerServant
import com.talrobex.idiom.business.servant.bean.ServantHomeData
import event.ServantEvent
import org.json.JSONObject
import servantdata.ServantRepository

/** The servant home's requests and what they bring; a refused request comes as a servantEvent. */
class ServantsHomeViewModel : ViewModel() {
    val cash: LiveData<Long> = ServantRepository.cashBalance()
    val homeData: LiveData<ServantHomeData> = ServantRepository.homeData()
    val compositeServant = MutableLiveData<CompositeServant>()
    val obtainEnergy = MutableLiveData<ObtainEnergy>()
    val goldChange = MutableLiveData<GoldChange>()
    val servantEvent = MutableLiveData<ServantEvent>()

    fun refresh(force: Boolean) = ServantRepository.load(force) { servantEvent.postValue(it) }

    /** Merges src into target (two servants of one level). */
    fun dropServant(src: PlayerServant, target: PlayerServant) =
        send("compositeServant", JSONObject().put("from", src.id).put("to", target.id)) {
            // The reply object is turned back into text and parsed whole into CompositeServant.
            compositeServant.postValue(JsonParser.fromJson(it.toString(), CompositeServant::class.java))
        }

    /**
     * The reply is dropped here; only a refusal reaches observers, as servantEvent.
     */
    fun recoverServant(servant: PlayerServant) = send("recoveredServant", JSONObject().put("id", servant.id)) {}

    /** Buys a servant of level, 0 for the lowest. */
    fun quickPurchase(level: Int) = send("buyServant", JSONObject().put("level", level)) {}

    fun onOfflineRewarded() = energy("offlineProfitDouble")

    fun onEnergyRewarded() = energy("freeObtainEnergy")

    fun onAccelerateRewarded() = energy("energySpeedUp")

    /** Claims the upgrade's gold after its video paid reward. */
    fun upgradeRewarded(reward: Int, goldChangeAmount: Long) =
        send("servantUpgradeReward", JSONObject().put("reward", reward).put("gold", goldChangeAmount)) {
            goldChange.postValue(JsonParser.fromJson(it.toString(), GoldChange::class.java))
        }

    /**
     * The three rewarded actions share this shape: no params, and the request name goes into
     * ObtainEnergy so observers tell them apart. A reply of {"energyChangeAmount": 120} to
     * freeObtainEnergy posts ObtainEnergy("freeObtainEnergy", 120); a missing field gives 0.
     */
    private fun energy(name: String) = send(name, JSONObject()) {
        obtainEnergy.postValue(ObtainEnergy(name, it.optLong("energyChangeAmount")))
    }

    private fun send(name: String, params: JSONObject, done: (JSONObject) -> Unit) =
        ServantRepository.send(name, params, { servantEvent.postValue(it) }, done)
}
