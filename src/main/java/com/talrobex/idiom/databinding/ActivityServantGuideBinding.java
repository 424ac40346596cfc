/*
 * Holds the servant guide's views, found once by id when inflate builds the binding: two
 * ServantSelfDragView slots inside a DragContainer, a FastBuyButton, guide texts and hand images;
 * a field is null when the layout has no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;
import com.talrobex.idiom.business.servant.ui.view.DragContainer;
import com.talrobex.idiom.business.servant.ui.view.FastBuyButton;
import com.talrobex.idiom.business.servant.ui.view.ServantSelfDragView;

/** Views of activity_servant_guide. */
public final class ActivityServantGuideBinding {
  private final LinearLayout rootView;
  public final TextView btnSkip;
  /**
   * Holding the container lets a caller pass one ServantDragViewManager to every DragView child at
   * once through its bindDragViewManager.
   */
  public final DragContainer dragContainer;
  public final ServantSelfDragView dragView1;
  public final ImageView ivSlip;
  public final ServantSelfDragView dragView2;
  public final ImageView servantComposeGuideHand;
  public final TextView tvServantComposeGuide;
  public final View group;
  public final TextView tvServantFastbuyGuide;
  public final ImageView servantFastbuyGuideHand;
  /**
   * FastBuyButton is not a DragView, so dragContainer's bindDragViewManager skips it; it takes
   * drops only after its own manager is set.
   */
  public final FastBuyButton ctlFastbuy;
  public final ImageView servantRecoverGuideHand;
  public final TextView ibDividends;
  public final ImageView ivServantDividendsGuideHand;
  public final TextView tvDividentGuide;

  /**
   * Each assignment casts to the field's type, so an id naming another view class throws
   * ClassCastException here.
   */
  private ActivityServantGuideBinding(LinearLayout root) {
    rootView = root;
    btnSkip = root.findViewById(R.id.btn_skip);
    dragContainer = root.findViewById(R.id.drag_container);
    dragView1 = root.findViewById(R.id.drag_view1);
    ivSlip = root.findViewById(R.id.iv_slip);
    dragView2 = root.findViewById(R.id.drag_view2);
    servantComposeGuideHand = root.findViewById(R.id.servant_compose_guide_hand);
    tvServantComposeGuide = root.findViewById(R.id.tv_servant_compose_guide);
    group = root.findViewById(R.id.group);
    tvServantFastbuyGuide = root.findViewById(R.id.tv_servant_fastbuy_guide);
    servantFastbuyGuideHand = root.findViewById(R.id.servant_fastbuy_guide_hand);
    ctlFastbuy = root.findViewById(R.id.ctl_fastbuy);
    servantRecoverGuideHand = root.findViewById(R.id.servant_recover_guide_hand);
    ibDividends = root.findViewById(R.id.ib_dividends);
    ivServantDividendsGuideHand = root.findViewById(R.id.iv_servant_dividends_guide_hand);
    tvDividentGuide = root.findViewById(R.id.tv_divident_guide);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityServantGuideBinding inflate(LayoutInflater inflater) {
    // The root must be a LinearLayout or this cast throws; with no parent it has no layout params
    // until attached.
    return new ActivityServantGuideBinding((LinearLayout) inflater.inflate(R$layout.activity_servant_guide, null, false));
  }
}
