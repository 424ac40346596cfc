/*
 * Wraps a layout that is a single TextView: world and getRoot return that same view.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrobex.idiom.R$layout;

/** Views of layout_idiom_world: one character of an idiom. */
public final class LayoutIdiomWorldBinding {
  private final TextView rootView;
  public final TextView world;

  private LayoutIdiomWorldBinding(TextView root) {
    rootView = root;
    world = root;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static LayoutIdiomWorldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, and the root must be a TextView or the
    // cast throws.
    View root = inflater.inflate(R$layout.layout_idiom_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LayoutIdiomWorldBinding((TextView) root);
  }
}
