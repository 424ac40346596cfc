/*
 * Callback that moves the servant tutorial from its compose step to its recover step. It hands the
 * activity's shared drag manager to the fast-buy control and unlocks the second drag view. It then
 * swaps the compose hints for the fast-buy control, set to a fixed price, and shows the recover
 * text and its pointing hand.
 */
package com.talrobex.idiom.business.servant.ui;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.databinding.ActivityServantGuideBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.RectUtils;

final class RecoverGuideAction implements Function0<Unit> {
    private final ActivityServantGuideBinding binding;
    private final ServantGuideActivity activity;
    RecoverGuideAction(final ActivityServantGuideBinding binding,final ServantGuideActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public Unit invoke() {
        // Fast-buy joins drag handling only here, and it gets the same lazily built manager that
        // the activity's container already uses.
        binding.ctlFastbuy.bindDragViewManager(ServantGuideActivity.dragManagerOf(activity));
        // initGuide locked this view with dragging off, so the recover step turns dragging back
        // on.
        binding.dragView2.setDragEnable(true);
        RectUtils.hide(binding.servantComposeGuideHand);
        RectUtils.hide(binding.ivSlip);
        binding.ctlFastbuy.updatePrice("12.7K", true);

        RectUtils.show(binding.ctlFastbuy);
        RectUtils.hide(binding.tvServantComposeGuide);
        binding.tvServantFastbuyGuide.setText(activity.getApplicationContext().getString(R.string.servant_guide_recover));

        RectUtils.show(binding.tvServantFastbuyGuide);
        RectUtils.show(binding.servantRecoverGuideHand);
        return Unit.INSTANCE;
    }
}
