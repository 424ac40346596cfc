package ui

import android.view.View

/** Kotlin forms of RectUtils' show and hide. */
fun View.show() = RectUtils.show(this)

fun View.hide() = RectUtils.hide(this)

/** Shown, or hidden (gone) when visible is false. */
fun View.setVisible(visible: Boolean) = if (visible) show() else hide()
