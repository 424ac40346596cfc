package com.talrobex.idiom.business.servant.ui.view

import android.graphics.Bitmap
import com.talrobex.idiom.business.servant.bean.PlayerServant

/** A view in servant drags under a ServantDragViewManager: dragged, or dropped on (a plain drop target by default). */
interface DragView {
    /** Whether the screen point (as MotionEvent.rawX, rawY) lies on this view. */
    fun containsScreenPoint(x: Int, y: Int): Boolean

    /** dragView is dropped on this view; true when the drop is taken. */
    fun onDragDrop(dragView: DragView): Boolean

    /** A drag of dragView begins (told to every registered view). */
    fun onDragStarted(dragView: DragView) {}

    /** The drag of dragView ended, taken by some view or not (told to every registered view). */
    fun onDragEnd(dragView: DragView, dropSuccess: Boolean) {}

    /** Registers with the manager. */
    fun setDragViewManager(dragViewManager: ServantDragViewManager?) {}

    /** The picture that follows the finger. */
    fun getBitmapFromSelf(): Bitmap? = null

    fun getPlayerServant(): PlayerServant? = null

    fun release() {}
}
