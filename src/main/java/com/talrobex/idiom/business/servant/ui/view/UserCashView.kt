package com.talrobex.idiom.business.servant.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.mm.data.MakeMoneyData
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import helper.MoneyFormat

/** The user's money from MakeMoneyCenter: gold, or in cash mode the cash account in yuan. */
class UserCashView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var cashMode = false
    private var data: MakeMoneyData? = null

    /** Shows the money while owner lives, loading it again each time lifecycle resumes. */
    fun bind(owner: LifecycleOwner, lifecycle: Lifecycle) {
        MakeMoneyCenter.moneyLiveData.observe(owner) { data = it; update() }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) MakeMoneyCenter.refreshData(false)
        })
    }

    fun setCashMode() {
        cashMode = true
        update()
    }

    private fun update() {
        val money = data ?: return
        text = if (cashMode) (money.luBiConfig?.moneyBalance ?: "0") + context.getString(R.string.cash_yuan)
        else MoneyFormat.format(money.jinbi_balance.toLong()) + context.getString(R.string.cash_yuan_bao)
    }
}
