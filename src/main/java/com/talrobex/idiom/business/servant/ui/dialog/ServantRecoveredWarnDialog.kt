package com.talrobex.idiom.business.servant.ui.dialog

import android.app.Dialog
import android.content.Context
import com.idiom.qmxcy32bf01s.R

/** Asks before a max-level servant is recovered: onClick gets true to go on. */
class ServantRecoveredWarnDialog(context: Context) : ServantDialog(context) {
    fun showConfirm(onClick: (Dialog, Boolean) -> Unit) =
        open(context.getString(R.string.servant_recover_warn), R.string.servant_confirm, R.string.servant_cancel) {
            onClick(this, it)
        }
}
