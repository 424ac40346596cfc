/*
 * Full-screen tutorial that runs one of two guide flows, chosen by an int style in the launch
 * intent. The view binding and the drag view manager are each built lazily on first use and shared
 * by every step. In style 1, tapping fast-buy moves to the compose step, and dropping the second
 * drag view runs the recover step. A drop on fast-buy then closes the screen. Any other style
 * shows only the dividends hint, and tapping it or skip closes the screen.
 */
package com.talrobex.idiom.business.servant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrobex.idiom.business.main.IdiomBaseActivity;
import com.talrobex.idiom.business.servant.ui.view.ServantDragViewManager;
import com.talrobex.idiom.business.servant.ui.view.ServantSelfDragView;
import com.talrobex.idiom.databinding.ActivityServantGuideBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.Logger;

import stats.Analytics;

import ui.RectUtils;

public final class ServantGuideActivity extends IdiomBaseActivity {
    /**
     * Key of the style extra; createIntent writes it and onActivityCreate reads it, so both must
     * use this constant.
     */
    private final static String SHOW_STYLE = "witch";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context, int style) {
            return new Intent(context, ServantGuideActivity.class).putExtra(SHOW_STYLE, style);
        }
    }

    /**
     * Inflated on the first getBinding call, which setContentView in onActivityCreate makes, so
     * the views exist before initGuide touches them.
     */
    public final Lazy<ActivityServantGuideBinding> binding = LazyKt.lazy(
            new Function0<ActivityServantGuideBinding>() {
                @Override
                public ActivityServantGuideBinding invoke() {
                    return ActivityServantGuideBinding.inflate(getLayoutInflater());
                }
            }
    );
    public final Lazy<ServantDragViewManager> dragViewManager = LazyKt.lazy(
            new Function0<ServantDragViewManager>() {
                @Override
                public ServantDragViewManager invoke() {
                    return new ServantDragViewManager(ServantGuideActivity.this);
                }
            }
    );
    public int style;
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // A missing extra falls back to 1, so an intent without a style runs the full drag
        // tutorial.
        style = getIntent().getIntExtra(SHOW_STYLE, 1);
        initGuide();
    }

    @Override
    public void finish() {
        super.finish();
        // Every shown handler leaves through finish, so release runs on each of those exits. In
        // style 2 the manager was never used, and this getValue call builds it first.
        getDragViewManager().release();
    }

    public final ServantDragViewManager getDragViewManager() {
        return dragViewManager.getValue();
    }

    public final ActivityServantGuideBinding getBinding() {
        return binding.getValue();
    }
    public final void initGuide() {
        // In style 1 both drag views start in exhibition mode, and only the container is bound to
        // the manager at first.
        if(style == 1) {
            RectUtils.hide(getBinding().servantRecoverGuideHand);
            RectUtils.hide(getBinding().servantComposeGuideHand);
            // both optional arguments take their defaults
            getBinding().dragView1.showExhibition();
            getBinding().dragView2.showExhibition();
            RectUtils.hide(getBinding().ivSlip);
            RectUtils.hide(getBinding().tvServantComposeGuide);
            getBinding().dragContainer.bindDragViewManager(getDragViewManager());
            final ActivityServantGuideBinding ac = getBinding();
            // The second view stays locked until RecoverGuideAction turns dragging back on.
            ac.dragView2.setDragEnable(false);
            // The action gets this binding and activity, so it changes this screen's views and
            // reuses this activity's drag manager.
            ac.dragView2.setExhibitionDropListener(new RecoverGuideAction(ac, ServantGuideActivity.this));
            getBinding().ctlFastbuy.setOnClickListener(this::onFastbuyClicked);
            // A drop onto fast-buy ends the tutorial; finish then releases the drag manager.
            getBinding().ctlFastbuy.setExhibitionDropListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    finish();
                    return Unit.INSTANCE;
                }
            });
            getBinding().btnSkip.setOnClickListener(this::onSkipClicked);
        }
        else {
            // Any style other than 1 hides the drag guide and shows only the dividends hint; both
            // buttons just close the screen, and no skip event is logged.
            final ActivityServantGuideBinding b = getBinding();
            RectUtils.hide(b.tvServantComposeGuide);
            RectUtils.hide(b.group);
            RectUtils.hide(b.servantComposeGuideHand);
            RectUtils.hide(b.servantRecoverGuideHand);
            RectUtils.hide(b.ivSlip);
            RectUtils.show(b.ibDividends);
            RectUtils.show(b.ivServantDividendsGuideHand);
            RectUtils.show(b.tvDividentGuide);
            b.ibDividends.setOnClickListener(this::onDividendsClicked);
            b.btnSkip.setOnClickListener(this::onCloseClicked);
        }

    }

    private void onSkipClicked(View view) {
        // Only the style 1 skip button logs this event, because the other style wires skip to
        // onCloseClicked.
        Analytics.getInstance().logEvent("jenga_page", "newcomer_tutorial_skip");
        finish();
    }

    private void onDividendsClicked(View view) {
        finish();
    }
    private void onCloseClicked(View view) {
        finish();
    }
    /**
     * Compose step: it shows both drag views and the slip hint and hides the fast-buy prompt. It
     * also clears the click listener, so a second tap cannot replay the step.
     */
    private void onFastbuyClicked(View view) {
        final ActivityServantGuideBinding ac = getBinding();
        RectUtils.show(ac.dragView1);
        RectUtils.show(ac.dragView2);
        RectUtils.hide(ac.ctlFastbuy);
        RectUtils.hide(ac.tvServantFastbuyGuide);
        RectUtils.hide(ac.servantFastbuyGuideHand);
        RectUtils.show(ac.ivSlip);
        RectUtils.show(ac.servantComposeGuideHand);
        RectUtils.show(ac.tvServantComposeGuide);
        ac.ctlFastbuy.setOnClickListener(null);
        Logger.log("composeguide", "3");
    }
    /**
     * Static accessor that lets RecoverGuideAction, which holds only the activity, reach the
     * lazily built manager.
     */
    public static final ServantDragViewManager dragManagerOf(final ServantGuideActivity activity) {
        return activity.getDragViewManager();
    }

}
