package com.talrobex.idiom.business.servant.ui.dialog

import android.app.Dialog
import android.content.Context
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.servant.bean.CompositeServant

/**
 * A new highest level: one button asks for the gold through a video (onClick false), the other
 * for the dividend messenger (true); the dialog closes when onClick returns true.
 */
class ServantUpgradeDialog(context: Context) : ServantDialog(context) {
    fun showUpgrade(servant: CompositeServant, onClick: (Dialog, Boolean) -> Boolean) {
        val upgrade = servant.upgrade ?: return
        open(context.getString(R.string.servant_upgrade, upgrade.level, amount(upgrade.goldChangeAmount)),
            R.string.servant_watch_video, R.string.servant_dividends) {
            if (onClick(this, !it)) dismiss()
        }
    }
}
