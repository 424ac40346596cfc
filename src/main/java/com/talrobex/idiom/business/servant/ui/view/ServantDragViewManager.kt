package com.talrobex.idiom.business.servant.ui.view

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Runs drags between the views registered with it: the dragged view's picture follows the finger
 * over the activity, and on release it is dropped onto the registered view under the finger.
 */
class ServantDragViewManager(private val activity: Activity) {
    private val views = mutableListOf<DragView>()
    private var dragging: DragView? = null
    private var floating: ImageView? = null

    fun registerView(view: DragView) {
        if (view !in views) views.add(view)
    }

    fun onDragDown(view: DragView, x: Int, y: Int) {
        dragging = view
        // A view not laid out yet has no picture; the drag runs without one.
        runCatching { view.getBitmapFromSelf() }.getOrNull()?.let {
            floating = ImageView(activity).apply { setImageBitmap(it) }
            activity.findViewById<ViewGroup>(android.R.id.content).addView(floating, it.width, it.height)
        }
        views.toList().forEach { it.onDragStarted(view) }
        onDragMove(view, x, y)
    }

    fun onDragMove(view: DragView, x: Int, y: Int) {
        val image = floating ?: return
        if (view != dragging) return
        val origin = IntArray(2)
        (image.parent as ViewGroup).getLocationOnScreen(origin)
        image.x = (x - origin[0] - image.layoutParams.width / 2).toFloat()
        image.y = (y - origin[1] - image.layoutParams.height / 2).toFloat()
    }

    fun onDragUp(view: DragView, x: Int, y: Int) {
        if (view != dragging) return
        dragging = null
        floating?.let { (it.parent as ViewGroup).removeView(it) }
        floating = null
        val dropped = views.toList().any { it.containsScreenPoint(x, y) && it.onDragDrop(view) }
        views.toList().forEach { it.onDragEnd(view, dropped) }
    }

    fun release() {
        views.forEach { it.release() }
        views.clear()
    }
}
