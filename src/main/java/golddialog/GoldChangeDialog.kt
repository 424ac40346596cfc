/*
 * Sets up the inherited servant dialog to report a gold payout with a single confirm button,
 * hiding the negative one. When asked, it also loads an auto-showing feed ad into a container
 * below the content.
 */
package golddialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.idiom.qmxcy32bf01s.R
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.idiom.business.servant.ui.dialog.ServantDialog

/** Gold paid: the amount and a button to take it, over a feed ad when showAd. */
class GoldChangeDialog(context: Context, goldChangeAmount: Long, showAd: Boolean) : ServantDialog(context) {
    init {
        message.text = context.getString(R.string.servant_gold_change, amount(goldChangeAmount))
        positive.setText(R.string.reward_confirm)
        positive.setOnClickListener { dismiss() }
        negative.visibility = FrameLayout.GONE
        // The ad builder is given an Activity, so a non-Activity context shows the dialog without
        // an ad even when showAd is true.
        if (showAd && context is Activity) {
            // The container is added to content before load so the auto-shown ad has a place to
            // render.
            val container = FrameLayout(context).also { content.addView(it) }
            AdBridgeLoader.Builder().setAdPos("idiom_gold_reward_feed").setAutoShow(true).setActivity(context)
                .setContext(context).setAdContainer(container).setStatKey("gold_change").build().load()
        }
    }
}
