package servantstate

import com.talrobex.idiom.business.servant.bean.ServantHomeData
import prefs.SharedPrefsUtils

/** What the servant screens ask of the latest home data, and the newcomer subsidy mark. */
object ServantStatus {
    /** The grid's slots. */
    const val SLOTS = 12
    private const val MAX_LEVEL = 10
    private const val SUBSIDY_SHOWN = "servant_subsidy_shown"

    @Volatile
    var homeData: ServantHomeData? = null

    val newcomerSubsidy: Long
        get() = homeData?.newcomerSubsidy ?: 0L

    val needNewcomerSubsidy: Boolean
        get() = newcomerSubsidy > 0 && !SharedPrefsUtils.getBoolean(SUBSIDY_SHOWN, false)

    fun markSubsidyShown() = SharedPrefsUtils.putBoolean(SUBSIDY_SHOWN, true)

    val offlineEnergy: Long
        get() = homeData?.energyOffline ?: 0L

    fun clearOfflineEnergy() {
        homeData?.energyOffline = 0
    }

    fun isMaxLevel(level: Int) = level >= (homeData?.maxLevel ?: MAX_LEVEL)

    val freeObtainCount: Int
        get() = homeData?.freeObtainCount ?: 0

    val energyCap: Long
        get() = homeData?.energyCap ?: 0L

    val speedUpCount: Int
        get() = homeData?.energySpeedUpCount ?: 0

    val speedUpCost: Long
        get() = homeData?.speedUpCost ?: 0L

    /** Every slot holds a servant, so none can be bought. */
    val isEnergyFull: Boolean
        get() = (homeData?.servants?.size ?: 0) >= SLOTS
}
