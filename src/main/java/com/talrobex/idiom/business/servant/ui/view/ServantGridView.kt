package com.talrobex.idiom.business.servant.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import com.talrobex.idiom.business.servant.bean.PlayerServant
import servantstate.ServantStatus

/** The servants' grid: one ServantSelfDragView per slot; a same-level drop asks dropListener to merge. */
class ServantGridView(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {
    var dropListener: ((src: PlayerServant, target: PlayerServant) -> Unit)? = null
    private var servants: List<PlayerServant> = emptyList()
    private val slots = List(ServantStatus.SLOTS) {
        ServantSelfDragView(context, null, 0) { src, target -> dropListener?.invoke(src, target) }
    }

    var dragViewManager: ServantDragViewManager? = null
        set(value) {
            field = value
            slots.forEach { it.setDragViewManager(value) }
        }

    init {
        columnCount = 4
        val size = (72 * resources.displayMetrics.density).toInt()
        slots.forEach { addView(it, size, size) }
    }

    fun setServants(list: List<PlayerServant>) {
        servants = list
        slots.forEachIndexed { i, slot -> slot.servant = list.firstOrNull { it.position == i } }
    }

    /** Puts every servant back in its slot, as the last data has it (after a drop that didn't happen). */
    fun reset() = setServants(servants)
}
