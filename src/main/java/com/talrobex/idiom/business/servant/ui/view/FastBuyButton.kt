/*
 * A price button that also takes servant drops: setting a ServantDragViewManager registers its
 * inner target, which the manager hit-tests and hands each drop, routed to the drop listener or,
 * for a view with no servant, to exhibitionDropListener.
 */
package com.talrobex.idiom.business.servant.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrobex.idiom.business.servant.bean.PlayerServant
import com.talrobex.idiom.databinding.LayoutServantFastbuyButtonBinding
import ui.setVisible

/** The quick-purchase button; once given a drag manager, a servant dropped on it goes to its drop listener. */
class FastBuyButton(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LayoutServantFastbuyButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Until setDropListener runs, dropped servants are taken and ignored.
     */
    private var onDrop: (PlayerServant) -> Unit = {}

    /** Called when a view with no servant (a guide's exhibition) is dropped on it. */
    var exhibitionDropListener: () -> Unit = {}

    /**
     * There is no unregister: setting null or another manager leaves the target registered with
     * the old one.
     */
    var dragViewManager: ServantDragViewManager? = null
        set(value) {
            field = value
            value?.registerView(target)
        }

    private val target = object : DragView {
        override fun containsScreenPoint(x: Int, y: Int): Boolean {
            val at = IntArray(2)
            getLocationOnScreen(at)
            // Edges count: at (100, 200) and 50 wide, x from 100 to 150 hits; a hidden button
            // takes nothing.
            return isShown && x in at[0]..at[0] + width && y in at[1]..at[1] + height
        }

        override fun onDragDrop(dragView: DragView): Boolean {
            // onDrop returns Unit, never null, so the elvis runs only for a view without a
            // servant; returning true below makes the manager ask no later registered view.
            dragView.getPlayerServant()?.let(onDrop) ?: exhibitionDropListener()
            return true
        }
    }

    fun setDropListener(listener: (PlayerServant) -> Unit) {
        onDrop = listener
    }

    fun bindDragViewManager(manager: ServantDragViewManager) {
        dragViewManager = manager
    }

    fun updatePrice(price: String, showPrice: Boolean) {
        binding.tvPrice.text = price
        binding.tvPrice.setVisible(showPrice)
    }
}
