package com.talrobex.idiom.business.servant.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

/** Holds drag views; bindDragViewManager registers each of them with the manager. */
class DragContainer(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun bindDragViewManager(manager: ServantDragViewManager) {
        children.filterIsInstance<DragView>().forEach { it.setDragViewManager(manager) }
    }
}
