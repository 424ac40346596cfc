/*
 * Inflates the servant fast-buy button layout, attaches it to a parent and hands back its price
 * text view. The parent is required and gets the view appended as its last child.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;

/** Views of layout_servant_fastbuy_button, added to parent. */
public final class LayoutServantFastbuyButtonBinding {
  public final TextView tvPrice;

  private LayoutServantFastbuyButtonBinding(View root) {
    // Null if the inflated layout has no view with this id.
    tvPrice = root.findViewById(R.id.tv_price);
  }

  public static LayoutServantFastbuyButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflating with attachToRoot false still sizes the view with the parent's layout params, and
    // the next line adds it by hand.
    View root = inflater.inflate(R$layout.layout_servant_fastbuy_button, parent, false);
    parent.addView(root);
    return new LayoutServantFastbuyButtonBinding(root);
  }
}
