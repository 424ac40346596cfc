/*
 * Holds the views of the dialog_new_user_suc layout, each found once by id when inflate builds the
 * binding; a field is null when the layout has no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;

/** Views of dialog_new_user_suc. */
public final class DialogNewUserSucBinding {
  private final FrameLayout rootView;
  /**
   * Declared as a FrameLayout so a caller can add child views to it without a cast.
   */
  public final FrameLayout adContainer;
  public final TextView cashAmount;
  public final TextView cashUnit;
  public final TextView cashTip;
  public final ImageView cashOpen;
  public final View cashKai;
  public final ImageView close;

  private DialogNewUserSucBinding(FrameLayout root) {
    rootView = root;
    adContainer = root.findViewById(R.id.ad_container);
    cashAmount = root.findViewById(R.id.cash_amount);
    cashUnit = root.findViewById(R.id.cash_unit);
    cashTip = root.findViewById(R.id.cash_tip);
    cashOpen = root.findViewById(R.id.cash_open);
    cashKai = root.findViewById(R.id.cash_kai);
    close = root.findViewById(R.id.close);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogNewUserSucBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the FrameLayout root has no layout params until attached; any
    // other root type fails the cast.
    return new DialogNewUserSucBinding((FrameLayout) inflater.inflate(R$layout.dialog_new_user_suc, null, false));
  }
}
