/*
 * Energy dialogs for the servant game. The newcomer and energy-change notices have a single
 * confirm button. The offline-profit, free-energy and speed-up offers go through offer(), which
 * gives a watch button and a cancel button.
 */
package com.talrobex.idiom.business.servant.ui.dialog

import android.app.Dialog
import android.content.Context
import com.idiom.qmxcy32bf01s.R

/** Energy offers and news: each offer's button hands the dialog to onWatch, its other button closes it. */
class ServantEnergyDialog(context: Context) : ServantDialog(context) {
    /**
     * Confirm passes the open dialog to onConfirm and leaves closing it to that callback.
     */
    fun showNewcomer(energy: Long, onConfirm: (Dialog) -> Unit) =
        open(context.getString(R.string.servant_newcomer, amount(energy)), R.string.reward_confirm, null) { onConfirm(this) }

    fun showOfflineProfit(energy: Long, onWatch: (Dialog) -> Unit) =
        offer(context.getString(R.string.servant_offline_profit, amount(energy)), onWatch)

    /**
     * The arguments fill the string's placeholders in order: the energy, the cap, then the count.
     */
    fun showFreeObtain(energy: Long, energyCap: Long, count: Int, onWatch: (Dialog) -> Unit) =
        offer(context.getString(R.string.servant_free_obtain, amount(energy), amount(energyCap), count), onWatch)

    fun showSpeedUp(energy: Long, count: Int, onWatch: (Dialog) -> Unit) =
        offer(context.getString(R.string.servant_speed_up, amount(energy), count), onWatch)

    fun showEnergyChange(energy: Long) =
        open(context.getString(R.string.servant_energy_change, amount(energy)), R.string.reward_confirm, null) { dismiss() }

    /**
     * Watch (true) hands this dialog, still open, to onWatch; cancel (false) dismisses it.
     */
    private fun offer(text: String, onWatch: (Dialog) -> Unit) =
        open(text, R.string.servant_watch_video, R.string.servant_cancel) { if (it) onWatch(this) else dismiss() }
}
