/*
 * A text view that carries a ready-made pulse animation: it grows to 1.2 times its size on both
 * axes and shrinks back. The two scale animators are built as fields and joined into one public
 * set in the constructor, so a caller can start the whole pulse with one call.
 */
package com.talrobex.idiom.business.servant.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class EnergyTotalTextView extends AppCompatTextView {

    /**
     * The values 1, 1.2, 1 make each axis grow by a fifth and return to rest size within one run.
     */
    public final ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f, 1f);
    public final ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f, 1f);
    public final AnimatorSet animatorSet;

    public EnergyTotalTextView(Context context) {
        this(context, null, 0);
    }

    public EnergyTotalTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public EnergyTotalTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Field initializers run right after super() returns, so both animators already exist here
        // and the set plays them in step.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
    }
}
