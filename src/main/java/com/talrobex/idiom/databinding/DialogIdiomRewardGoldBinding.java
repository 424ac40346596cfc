/*
 * Holds the views of the dialog_idiom_reward_gold layout, each found once by id when inflate
 * builds the binding; a field is null when the layout has no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;

/** Views of dialog_idiom_reward_gold. */
public final class DialogIdiomRewardGoldBinding {
  private final FrameLayout rootView;
  /**
   * Declared as a FrameLayout, so a caller can add child views into it at run time without a cast.
   */
  public final FrameLayout adContainer;
  public final View cashKai;
  public final TextView onlyWant;
  public final ImageView close;
  public final ImageView receiveDouble;

  private DialogIdiomRewardGoldBinding(FrameLayout root) {
    rootView = root;
    adContainer = root.findViewById(R.id.ad_container);
    cashKai = root.findViewById(R.id.cash_kai);
    onlyWant = root.findViewById(R.id.only_want);
    close = root.findViewById(R.id.close);
    receiveDouble = root.findViewById(R.id.receive_double);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogIdiomRewardGoldBinding inflate(LayoutInflater inflater) {
    // The root must be a FrameLayout or the cast throws.
    return new DialogIdiomRewardGoldBinding((FrameLayout) inflater.inflate(R$layout.dialog_idiom_reward_gold, null, false));
  }
}
