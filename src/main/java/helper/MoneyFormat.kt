package helper

import android.content.Context
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.mm.RewardManager
import com.talrobex.idiom.business.mm.RewardManager.RewardTask.CoinRewardTask
import com.talrobex.idiom.business.servant.ui.ServantRewardVideoActivity

/** Amounts as the screens show them: below 1000 as they are, above in K, M or B with one decimal. */
object MoneyFormat {
    private val units = arrayOf("K", "M", "B")

    /** 999 stays "999", 12_750 gives "12.7K", 3_000_000 gives "3M"; the decimal is cut, not rounded. */
    @JvmStatic
    fun format(value: Long): String {
        if (value in -999..999) return value.toString()
        var scaled = value / 100
        var unit = -1
        while ((scaled >= 10_000 || scaled <= -10_000) && unit < units.size - 2) {
            scaled /= 1000
            unit++
        }
        unit++
        val whole = scaled / 10
        val tenth = Math.abs(scaled % 10)
        return (if (tenth == 0L) "$whole" else "$whole.$tenth") + units[unit]
    }

    /** Plays a reward video for the statistics position (also its ad position); onReward gets the task when it paid. */
    fun showRewardAd(context: Context, position: String, onReward: (CoinRewardTask) -> Unit) {
        val intent = ServantRewardVideoActivity.Companion().createIntent(position, position,
            R.string.reward_video_other, R.drawable.icon_video_coin)
        RewardManager.showRewardVideo(context, intent) { if (it is CoinRewardTask) onReward(it) }
    }
}
