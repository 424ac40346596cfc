/*
 * Runs the servant merge screen: it shows a grid of servants, cash, energy rate and level, and
 * sends every user action to ServantsHomeViewModel. onActivityCreate wires the click and drop
 * listeners, asks the view model for a refresh, then subscribes to its outputs. Each output drives
 * one UI reaction, such as a dialog, a toast or a rebind of the grid. Energy boosts (free energy,
 * speed-up, offline double, upgrade reward) follow one pattern: an energy or upgrade dialog, then
 * a rewarded ad, then a view-model callback once the reward arrives. Global game state is read
 * from the ServantStatus object.
 */
package com.talrobex.idiom.business.servant.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.talrobex.idiom.business.main.IdiomBaseActivity
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import com.talrobex.idiom.business.servant.bean.CompositeServant
import com.talrobex.idiom.business.servant.bean.GoldChange
import com.talrobex.idiom.business.servant.bean.ObtainEnergy
import com.talrobex.idiom.business.servant.bean.ServantHomeData
import com.talrobex.idiom.business.servant.ui.dialog.ServantEnergyDialog
import com.talrobex.idiom.business.servant.ui.dialog.ServantRecoveredWarnDialog
import com.talrobex.idiom.business.servant.ui.dialog.ServantUpgradeDialog
import com.talrobex.idiom.business.servant.ui.view.ServantDragViewManager
import com.talrobex.idiom.business.servant.viewmodel.ServantsHomeViewModel
import com.talrobex.idiom.business.web.BrowserActivity
import com.talrobex.idiom.databinding.ActivityServantHomeBinding
import golddialog.GoldChangeDialog
import ui.ToastUtils
import ui.setVisible
import prefs.SharedPrefsUtils
import statusbar.StatusBarUtils
import helper.MoneyFormat
import servantstate.ServantStatus
import event.ServantEvent
import stats.Analytics
import kotlinx.coroutines.launch

class ServantHomeActivity : IdiomBaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, so all of its data comes from the view model and
         * ServantStatus.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ServantHomeActivity::class.java))
        }
    }

    private val binding by lazy { ActivityServantHomeBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ServantsHomeViewModel>()
    /**
     * The same instance is handed to both the servant grid and the quick-purchase button in
     * bindViewModel, and is released in finish().
     */
    private val dragViewManager by lazy { ServantDragViewManager(this) }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setColor(this, com.idiom.qmxcy32bf01s.R.color.color_99cef0)
        bindListeners()
        bindViewModel()
        // Only the first true branch runs. When the newcomer subsidy is shown, the guide flag is
        // not checked here, and the guide opens instead when the subsidy dialog is dismissed.
        when {
            ServantStatus.needNewcomerSubsidy -> {
                //免费领取体力
                Analytics.instance.trackEvent("jenga_page", "newcomer_subsidy")
                showNewcomerSubsidy(ServantStatus.newcomerSubsidy)
                // Called right after the subsidy dialog is created, so the subsidy state is
                // updated even if the user never taps the dialog.
                ServantStatus.markSubsidyShown()
            }

            // The preference defaults to true, so on a fresh install the guide branch runs unless
            // the subsidy branch ran first.
            SharedPrefsUtils.getBoolean("need_show_new_user_guide", true) -> {
                //新手指引
                if (ServantStatus.offlineEnergy > 0) {   // 有离线收益，不展示新手指引
                    // The flag is cleared without opening the guide, so the guide is skipped for
                    // good in this case; the offline dialog appears later from bindHomeData.
                    SharedPrefsUtils.putBoolean("need_show_new_user_guide", false)
                } else {
                    openNewUserGuide()
                }
            }
        }
    }

    fun bindListeners() {
        binding.ibRule.setOnClickListener { openRulePage(it) }
        // 绑定现金数据
        binding.userCashLay.bind(this, lifecycle)
        binding.userCashLay.setCashMode()
        // 商店
        binding.ibShop.setOnClickListener { openShop(it) }
        // 加速
        binding.ibAccelerate.setOnClickListener { accelerateEnergy(it) }
        // 分红
        binding.ibDividends.setOnClickListener { openDividends(it) }
        // 关门
        binding.ibClose.setOnClickListener { closeActivity(it) }
        // 快速购买
        binding.ibQuickPurchase.setOnClickListener { quickPurchase(it) }
        // 合成拖放监听
        binding.servantsView.dropListener = { src, target -> viewModel.dropServant(src, target) }
        // Dropping a servant on the quick-purchase button recycles it. A max-level servant needs
        // confirmation first, and cancelling resets the grid so the drag is undone.
        binding.ibQuickPurchase.setDropListener { servant ->
            if (ServantStatus.isMaxLevel(servant.servantLevel)) {
                Analytics.instance.trackEvent("jenga_page", "recovery_maxlevel_show")
                ServantRecoveredWarnDialog(this)
                    .showConfirm { dialog, isConfirm ->
                        dialog.dismiss()
                        if (isConfirm) {
                            viewModel.recoverServant(servant)
                        } else {
                            binding.servantsView.reset()
                        }
                    }
            } else {
                viewModel.recoverServant(servant)
            }
        }

        // The refresh is requested here, before bindViewModel subscribes to the view model's
        // outputs.
        viewModel.refresh(false)
    }

    override fun finish() {
        super.finish()
        // Release happens after super.finish(), so it runs on every path that calls finish,
        // including the back button.
        dragViewManager.release()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.instance.trackEvent("jenga_page", "return_click")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets MakeMoneyCenter each time this activity is destroyed, including destruction from
        // a configuration change.
        MakeMoneyCenter.reset()
    }

    fun bindViewModel() {
        // Both views get the same drag manager, so a drag that starts in the grid can end on the
        // quick-purchase button.
        binding.servantsView.dragViewManager = dragViewManager
        binding.ibQuickPurchase.dragViewManager = dragViewManager
        viewModel.cash.observe(this) {
            updateCashText(it)
        }
        viewModel.homeData.observe(this) {
            bindHomeData(it)
        }
        viewModel.compositeServant.observe(this) {
            showCompositeUpgrade(it)
        }
        viewModel.obtainEnergy.observe(this) {
            onObtainEnergy(it)
        }
        viewModel.goldChange.observe(this) {
            showGoldChangeDialog(it)
        }
        viewModel.servantEvent.observe(this) {
            handleServantEvent(it)
        }
    }

    fun showNewcomerSubsidy(energyAmount: Long) {
        val energyDialog = ServantEnergyDialog(this)
        // Dismissing the dialog by any means (button, back key or outside tap) leads to
        // openNewUserGuide.
        energyDialog.setOnDismissListener { di -> onEnergyDialogDismissed(di) }
        energyDialog.showNewcomer(energyAmount) {
            it.dismiss()
        }
    }

    fun onEnergyDialogDismissed(di: DialogInterface) {
        openNewUserGuide()
    }

    fun openNewUserGuide() {
        // The flag is cleared after the guide is started, so the guide opens once unless the
        // preference is reset.
        startActivity(ServantGuideActivity.Companion().createIntent(this, 1))
        SharedPrefsUtils.putBoolean("need_show_new_user_guide", false)
    }

    fun showOfflineProfitDialog(energyAmount: Long) {
        Analytics.instance.trackEvent("offline_revenue", "page_show")
        val energyDialog = ServantEnergyDialog(this)
        energyDialog.showOfflineProfit(energyAmount) {
            it.dismiss()
            // The ad runs in lifecycleScope, so it is cancelled if the activity is destroyed;
            // onOfflineRewarded runs only from the reward callback.
            lifecycleScope.launch {
                Analytics.instance.trackEvent("offline_revenue_ad", "page_show")
                MoneyFormat.showRewardAd(this@ServantHomeActivity, "offline_revenue_ad",
                    onReward = { rewardtask ->
                        viewModel.onOfflineRewarded()
                    })
            }
        }
    }

    fun showEnergyNotEnoughDialog() {
        Analytics.instance.trackEvent("energy_insufficient", "page_show")
        var homeData = ServantStatus.homeData
        // This fails both when homeData is null and when free energy is disabled; each case shows
        // the plain not-enough toast.
        if (homeData?.isFreeObtainEnergyEnable != true) {
            ToastUtils.show(com.idiom.qmxcy32bf01s.R.string.servant_energy_not_enough)
            return
        }
        if (ServantStatus.freeObtainCount <= 0) {
            ToastUtils.show(com.idiom.qmxcy32bf01s.R.string.servant_obtain_free_energy_disable)
            return
        }
        // Free energy is 120 seconds of the per-second gain, clamped to 1000..1,800,000. For
        // example, 5/s gives 600, which is raised to 1000, and 20,000/s gives 2,400,000, which is
        // capped at 1,800,000.
        val energyAmount = ((ServantStatus.homeData?.energyPerSecondAdd ?: 0L) * 120).coerceIn(1000L, 30 * 60 * 1000L)
        val energyDialog = ServantEnergyDialog(this)
        energyDialog.showFreeObtain(energyAmount, ServantStatus.energyCap, ServantStatus.freeObtainCount) {
            it.dismiss()
            lifecycleScope.launch {
                Analytics.instance.trackEvent("energy_insufficient_ad", "page_show")
                MoneyFormat.showRewardAd(this@ServantHomeActivity, "energy_insufficient_ad",
                    onReward = {
                        Analytics.instance.trackEvent("energy_insufficient", "reward_succ")
                        viewModel.onEnergyRewarded()
                    })
            }
        }
    }

    fun accelerateEnergy(view: View) {
        Analytics.instance.trackEvent("jenga_page", "accelerate_click")
        // With no speed-ups left, a toast is shown and no dialog or ad follows.
        if (ServantStatus.speedUpCount <= 0) {
            ToastUtils.show(com.idiom.qmxcy32bf01s.R.string.servant_energy_speed_up_disable)
            return
        }
        // The dialog gets the current cost and remaining count; the ad starts only after the user
        // confirms and the dialog closes.
        ServantEnergyDialog(this).showSpeedUp(ServantStatus.speedUpCost, ServantStatus.speedUpCount) {
            it.dismiss()
            lifecycleScope.launch {
                Analytics.instance.trackEvent("accelerate_ad", "page_show")
                MoneyFormat.showRewardAd(this@ServantHomeActivity, "accelerate_ad",
                    onReward = {
                        viewModel.onAccelerateRewarded()
                        Analytics.instance.trackEvent("accelerate_page", "reward_succ")
                    })
            }
        }
    }

    fun bindHomeData(homeData: ServantHomeData) {
        binding.tvEnergyAdd.text = getString(com.idiom.qmxcy32bf01s.R.string.energy_add_per_second, MoneyFormat.format(homeData.getEnergyPerSecondAdd()))
        binding.tvMaxLevel.text = getString(com.idiom.qmxcy32bf01s.R.string.max_servant_level, homeData.level)
        binding.tvLevelName.text = homeData.levelName
        binding.tvSpeedUpCount.text = homeData.energySpeedUpCount.toString()
        binding.servantsView.setServants(homeData.servants)
        // The offline dialog appears only on a reopen with a positive offline amount. The stored
        // amount is then cleared, so later home-data emissions do not show it again.
        if (homeData.reopen && homeData.getEnergyOffline() > 0) {
            showOfflineProfitDialog(homeData.getEnergyOffline())
            ServantStatus.clearOfflineEnergy()
        }
        binding.ibDividends.setVisible(homeData.showDividends)
        // The speed-up group is shown whenever a total speed-up count exists, even when the
        // remaining count in tvSpeedUpCount is zero.
        binding.groupSpeedUp.setVisible(homeData.totalEnergySpeedUpCount > 0)
    }

    fun showCompositeUpgrade(servant: CompositeServant) {
        // Composite results with no upgrade show no dialog. The non-null upgrade is captured so
        // its goldChangeAmount can be passed to the reward callback.
        val upgrade = servant.upgrade ?: return
        val upgradeDialog = ServantUpgradeDialog(this)
        upgradeDialog.showUpgrade(servant) { _, watchAdTask ->
            if (watchAdTask) {
                Analytics.instance.trackEvent("upgrade_page", "messenger_tutorial_show")
                startActivity(ServantGuideActivity.Companion().createIntent(this, 2))
            } else {
                lifecycleScope.launch {
                    Analytics.instance.trackEvent("upgrade_page_ad", "page_show")
                    MoneyFormat.showRewardAd(this@ServantHomeActivity, "upgrade_page_ad",
                        onReward = { rewardtask ->
                            Analytics.instance.trackEvent("upgrade_page", "reward_succ")
                            viewModel.upgradeRewarded(rewardtask.reward, upgrade.goldChangeAmount)
                        })
                }
            }
            // The dialog callback returns true on both branches.
            true
        }
    }

    fun onObtainEnergy(energy: ObtainEnergy) {
        // Only these three model names show an energy-change dialog; any other name is ignored.
        when (energy.modelName) {
            "energySpeedUp",
            "freeObtainEnergy",
            "offlineProfitDouble" -> {
                val energyDialog = ServantEnergyDialog(this)
                energyDialog.showEnergyChange(energy.energyChangeAmount)
            }
        }
    }

    fun updateCashText(cash: Long) {
        binding.tvCash.text = MoneyFormat.format(cash)
        // The animation restarts on every cash update, including the first value.
        binding.tvCash.animatorSet.start()
    }

    fun openRulePage(view: View) {
        Analytics.instance.trackEvent("jenga_page", "rule_show")
        startActivity(BrowserActivity.createIntent("http://rules.example/cms/idiom/page/ddl_hlccy.html"))
    }

    fun openShop(view: View) {
        Analytics.instance.trackEvent("jenga_page", "shop_click")
        ServantStoreActivity.start(this)
    }

    fun openDividends(view: View) {
        Analytics.instance.trackEvent("jenga_page", "dividend_messenger_click")
        ShareEnvoyActivity.start(this)
    }

    fun closeActivity(view: View) {
        onBackPressed()
    }

    fun quickPurchase(view: View?) {
        // When ServantStatus reports full energy, no purchase request is sent; only the toast and
        // a failure event follow.
        if (ServantStatus.isEnergyFull) {
            ToastUtils.show(com.idiom.qmxcy32bf01s.R.string.servant_full)
            Analytics.instance.trackEvent("jenga_page", "quick_purchase_click_fail")
        } else {
            Analytics.instance.trackEvent("jenga_page", "quick_purchase_click")
            // The purchase result comes back asynchronously through servantEvent and is handled in
            // handleServantEvent.
            viewModel.quickPurchase(0)
        }
    }

    fun handleServantEvent(event: ServantEvent) {
        when (event.type) {
            "buyServant" -> if (event.code == 201) {
                Analytics.instance.trackEvent("jenga_page", "quick_purchase_click_fail")
                showEnergyNotEnoughDialog()
            } else {
                ToastUtils.show(event.message)
            }

            "compositeServant", "recoveredServant" -> {
                // A failed merge or recycle resets the grid so dragged servants are put back
                // before the message shows.
                binding.servantsView.reset()
                ToastUtils.show(event.message)
            }

            "servantsHome" -> {
            }

            else -> {
                ToastUtils.show(event.message)
            }
        }
    }

    fun showGoldChangeDialog(change: GoldChange) {
        // The gold change is shown with the dialog's ad disabled.
        GoldChangeDialog(this, change.goldChangeAmount, showAd = false).show()
    }
}
