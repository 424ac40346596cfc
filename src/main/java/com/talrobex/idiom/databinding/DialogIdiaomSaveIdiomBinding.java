/*
 * Holds the views of the dialog_idiaom_save_idiom layout, found once by id; a field is null when
 * the layout has no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;

/** Views of dialog_idiaom_save_idiom. */
public final class DialogIdiaomSaveIdiomBinding {
  private final LinearLayout rootView;
  public final LinearLayout worldContainer;
  public final TextView idiomInfo;
  public final TextView saveButton;

  private DialogIdiaomSaveIdiomBinding(LinearLayout root) {
    rootView = root;
    worldContainer = root.findViewById(R.id.world_container);
    idiomInfo = root.findViewById(R.id.idiom_info);
    saveButton = root.findViewById(R.id.save_button);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent but not attached, then added only when attachToParent is
   * true, so parent may be null only when that flag is false.
   */
  public static DialogIdiaomSaveIdiomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_idiaom_save_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogIdiaomSaveIdiomBinding((LinearLayout) root);
  }
}
