/*
 * Holds the servant home screen's views, found once by id when inflate builds the binding, among
 * them the ServantGridView, the FastBuyButton for quick purchase and the UserCashView; a field is
 * null when the layout has no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;
import com.talrobex.idiom.business.servant.ui.EnergyTotalTextView;
import com.talrobex.idiom.business.servant.ui.view.FastBuyButton;
import com.talrobex.idiom.business.servant.ui.view.ServantGridView;
import com.talrobex.idiom.business.servant.ui.view.UserCashView;

/** Views of activity_servant_home. */
public final class ActivityServantHomeBinding {
  private final LinearLayout rootView;
  public final TextView ibClose;
  public final TextView ibRule;
  /**
   * Its text is set only after bind delivers money data.
   */
  public final UserCashView userCashLay;
  public final TextView ibShop;
  public final EnergyTotalTextView tvCash;
  public final TextView tvEnergyAdd;
  public final TextView tvMaxLevel;
  public final TextView tvLevelName;
  /**
   * The grid and ibQuickPurchase exchange drops only after each is given the same
   * ServantDragViewManager.
   */
  public final ServantGridView servantsView;
  public final View groupSpeedUp;
  public final TextView ibAccelerate;
  public final TextView tvSpeedUpCount;
  public final FastBuyButton ibQuickPurchase;
  public final TextView ibDividends;

  /**
   * Each id must name a view of its field's type, or the assignment throws ClassCastException.
   */
  private ActivityServantHomeBinding(LinearLayout root) {
    rootView = root;
    ibClose = root.findViewById(R.id.ib_close);
    ibRule = root.findViewById(R.id.ib_rule);
    userCashLay = root.findViewById(R.id.user_cash_lay);
    ibShop = root.findViewById(R.id.ib_shop);
    tvCash = root.findViewById(R.id.tv_cash);
    tvEnergyAdd = root.findViewById(R.id.tv_energy_add);
    tvMaxLevel = root.findViewById(R.id.tv_max_level);
    tvLevelName = root.findViewById(R.id.tv_level_name);
    servantsView = root.findViewById(R.id.servants_view);
    groupSpeedUp = root.findViewById(R.id.group_speed_up);
    ibAccelerate = root.findViewById(R.id.ib_accelerate);
    tvSpeedUpCount = root.findViewById(R.id.tv_speed_up_count);
    ibQuickPurchase = root.findViewById(R.id.ib_quick_purchase);
    ibDividends = root.findViewById(R.id.ib_dividends);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityServantHomeBinding inflate(LayoutInflater inflater) {
    // The root must be a LinearLayout or the cast throws.
    return new ActivityServantHomeBinding((LinearLayout) inflater.inflate(R$layout.activity_servant_home, null, false));
  }
}
