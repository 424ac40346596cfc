/*
 * Holds the main screen's views, each found once by id in the constructor that inflate calls, so a
 * caller reaches every view of the layout through one object; a field is null when the layout has
 * no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;
import com.talrobex.idiom.business.main.view.FreeProgressBar;
import com.talrobex.idiom.business.main.view.UserAccountView;
import com.talrobex.idiom.business.servant.ui.view.ServantSelfDragView;

/** Views of activity_main. */
public final class ActivityMainBinding {
  private final LinearLayout rootView;
  public final UserAccountView userAccountView;
  /**
   * Typed as ServantSelfDragView, so the layout must give this id that class or a subclass, or the
   * assignment below throws ClassCastException.
   */
  public final ServantSelfDragView servant;
  public final View servantEnergy;
  public final TextView moneyText;
  public final ImageView headImage;
  public final TextView loginText;
  public final TextView signButton;
  public final TextView taskButton;
  public final TextView servantEntrance;
  public final View treeContainer;
  public final ImageView treeRed0;
  public final ImageView treeRed1;
  public final ImageView treeRed2;
  public final TextView treeButton;
  public final TextView freeButton;
  public final FreeProgressBar freeBar;
  public final TextView redButton;
  public final TextView redCountText;
  public final TextView benefitButton;
  public final TextView benefitCountText;
  public final TextView limitTaskButton;

  /**
   * findViewById's result is cast to each field's type at the assignment, so an id naming a view
   * of another type fails here with ClassCastException rather than on first use.
   */
  private ActivityMainBinding(LinearLayout root) {
    rootView = root;
    userAccountView = root.findViewById(R.id.user_account_view);
    servant = root.findViewById(R.id.servant);
    servantEnergy = root.findViewById(R.id.servant_energy);
    moneyText = root.findViewById(R.id.money_text);
    headImage = root.findViewById(R.id.head_image);
    loginText = root.findViewById(R.id.login_text);
    signButton = root.findViewById(R.id.sign_button);
    taskButton = root.findViewById(R.id.task_button);
    servantEntrance = root.findViewById(R.id.servant_entrance);
    treeContainer = root.findViewById(R.id.tree_container);
    treeRed0 = root.findViewById(R.id.tree_red0);
    treeRed1 = root.findViewById(R.id.tree_red1);
    treeRed2 = root.findViewById(R.id.tree_red2);
    treeButton = root.findViewById(R.id.tree_button);
    freeButton = root.findViewById(R.id.free_button);
    freeBar = root.findViewById(R.id.free_bar);
    redButton = root.findViewById(R.id.red_button);
    redCountText = root.findViewById(R.id.red_count_text);
    benefitButton = root.findViewById(R.id.benefit_button);
    benefitCountText = root.findViewById(R.id.benefit_count_text);
    limitTaskButton = root.findViewById(R.id.limit_task_button);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent, so the root gets no layout params until the caller attaches it, for
   * example with setContentView; the root must be a LinearLayout or the cast throws.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return new ActivityMainBinding((LinearLayout) inflater.inflate(R$layout.activity_main, null, false));
  }
}
