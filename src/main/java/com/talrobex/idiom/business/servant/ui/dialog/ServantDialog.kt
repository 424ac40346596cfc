/*
 * Builds a dialog in code: a vertical column holding a message and two button-like text views,
 * which open() fills and then shows. Neither button closes the dialog by itself; the onClick
 * callback decides, as the subclass callbacks do by calling dismiss().
 */
package com.talrobex.idiom.business.servant.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.idiom.qmxcy32bf01s.R
import com.talrobex.framework.dialog.BaseDialog
import helper.MoneyFormat

/** The servant game's dialogs: a message and one or two buttons. */
open class ServantDialog(context: Context) : BaseDialog(context, R.style.common_dialog) {
    /**
     * The views are public, so subclasses and callers can reach them.
     */
    val content = LinearLayout(context)
    val message = TextView(context)
    val positive = TextView(context)
    val negative = TextView(context)

    init {
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.setBackgroundResource(R.color.color_dialog_bg)
        content.setPadding(48, 48, 48, 48)
        // The views are added in this order, so the message sits on top, then the positive button,
        // then the negative one. The padding values are pixels, not dp.
        for (view in listOf(message, positive, negative)) {
            view.setPadding(24, 24, 24, 24)
            content.addView(view)
        }
        message.setTextColor(context.getColor(R.color.color_text))
        positive.setBackgroundResource(R.color.color_accent)
        positive.setTextColor(context.getColor(R.color.white))
        setContentView(content)
    }

    fun amount(value: Long): String = MoneyFormat.format(value)

    /** Shows text; positive gives onClick true, negative (shown when given) false. */
    fun open(text: String, @StringRes positiveText: Int, @StringRes negativeText: Int?, onClick: (Boolean) -> Unit) {
        message.text = text
        positive.setText(positiveText)
        positive.setOnClickListener { onClick(true) }
        negativeText?.let { negative.setText(it) }
        // A null negativeText hides the second button. Its text from an earlier open stays in
        // place but is not seen.
        negative.visibility = if (negativeText == null) TextView.GONE else TextView.VISIBLE
        negative.setOnClickListener { onClick(false) }
        show()
    }
}
