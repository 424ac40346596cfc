/*
 * Holds the views of one servant item, found once by id; it keeps no root and has no getRoot, so
 * the item's root is not reachable through it.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;

/** Views of item_servant. */
public final class ItemServantBinding {
  public final ImageView bottomImg;
  public final View dragLayout;
  public final ImageView servantIcon;
  public final TextView levelText;
  public final TextView tvServantEnergyAddPerCecond;

  private ItemServantBinding(View root) {
    bottomImg = root.findViewById(R.id.bottom_img);
    dragLayout = root.findViewById(R.id.drag_layout);
    servantIcon = root.findViewById(R.id.servant_icon);
    levelText = root.findViewById(R.id.level_text);
    tvServantEnergyAddPerCecond = root.findViewById(R.id.tv_servant_energy_add_per_cecond);
  }

  /**
   * Any root type is accepted, as nothing is cast; parent must be non-null when attachToParent is
   * true.
   */
  public static ItemServantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.item_servant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemServantBinding(root);
  }
}
