/*
 * Holds the views of the idiom guide dialog, a GuessIdiomView with the guide's skip button, texts
 * and images, each found once by id when inflate builds the binding; a field is null when the
 * layout has no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;
import com.talrobex.idiom.business.idiom.view.GuessIdiomView;

/** Views of dialog_idiom_guide. */
public final class DialogIdiomGuideBinding {
  private final FrameLayout rootView;
  /**
   * Typed as GuessIdiomView, so the id must name that class or a subclass, or the constructor
   * throws ClassCastException.
   */
  public final GuessIdiomView idiomView;
  public final TextView guideSkip;
  public final TextView guideWorld;
  public final View guideWorldBg;
  public final ImageView guideWorldSelect;
  public final ImageView guideWorldFinger;
  public final TextView guideWorldTip;
  public final View guideWorldTipTrig;

  private DialogIdiomGuideBinding(FrameLayout root) {
    rootView = root;
    idiomView = root.findViewById(R.id.idiom_view);
    guideSkip = root.findViewById(R.id.guide_skip);
    guideWorld = root.findViewById(R.id.guide_world);
    guideWorldBg = root.findViewById(R.id.guide_world_bg);
    guideWorldSelect = root.findViewById(R.id.guide_world_select);
    guideWorldFinger = root.findViewById(R.id.guide_world_finger);
    guideWorldTip = root.findViewById(R.id.guide_world_tip);
    guideWorldTipTrig = root.findViewById(R.id.guide_world_tip_trig);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogIdiomGuideBinding inflate(LayoutInflater inflater) {
    // The root here is a FrameLayout, not a LinearLayout, and the cast fails for any other type.
    return new DialogIdiomGuideBinding((FrameLayout) inflater.inflate(R$layout.dialog_idiom_guide, null, false));
  }
}
