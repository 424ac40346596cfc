/*
 * Holds the views of the dialog_idiom_gold_num layout, each found once by id when inflate builds
 * the binding; a field is null when its id is missing.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;

/** Views of dialog_idiom_gold_num. */
public final class DialogIdiomGoldNumBinding {
  private final LinearLayout rootView;
  public final TextView amount;
  public final TextView unit;
  public final TextView confirm;

  private DialogIdiomGoldNumBinding(LinearLayout root) {
    rootView = root;
    amount = root.findViewById(R.id.amount);
    unit = root.findViewById(R.id.unit);
    confirm = root.findViewById(R.id.confirm);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogIdiomGoldNumBinding inflate(LayoutInflater inflater) {
    // With no parent the root has no layout params until a dialog or view attaches it; it must be
    // a LinearLayout.
    return new DialogIdiomGoldNumBinding((LinearLayout) inflater.inflate(R$layout.dialog_idiom_gold_num, null, false));
  }
}
