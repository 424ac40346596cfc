/*
 * Drives the idiom game's home screen. Observed LiveData for servant, cash, user and tasks is
 * bound to views, and taps on reward buttons become login checks, analytics events and
 * TaskRewardHelper claims whose results show toasts or reward dialogs. Task buttons appear as
 * MakeMoneyCenter publishes matching task keys. The red-envelope tree is redrawn both from that
 * observer and from onTasksChanged. Looping animations start in onActivityCreate and stop
 * restarting once the activity is destroyed, and back presses either show a sign or task prompt or
 * need a second press within two seconds before exitApp runs.
 */
package com.talrobex.idiom.business.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import activitystack.AppManager
import login.LoginManager
import ui.RectUtils
import ui.ToastUtils
import com.bumptech.glide.Glide
import com.idiom.qmxcy32bf01s.R
import com.talrobex.framework.dialog.BaseDialog
import com.talrobex.idiom.business.mine.WechatLoginActivity
import com.talrobex.idiom.business.mm.data.BaseTask
import com.talrobex.idiom.business.mm.data.GoldResult
import com.talrobex.idiom.business.mm.data.ListTask
import com.talrobex.idiom.business.mm.data.NormalTask
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import com.talrobex.idiom.business.servant.ui.ServantHomeActivity
import com.talrobex.idiom.business.splash.SplashActivity
import com.talrobex.idiom.databinding.ActivityMainBinding
import exitdialog.ConfirmDialog
import rewarddialog.CashRewardDialog
import idiom.dialog.SimpleRewardDialog as YuanbaoRewardDialog
import org.apache.commons.lang3.RandomUtils
import statusbar.StatusBarUtils
import java.util.Locale
import taskreward.TaskRefresher
import taskreward.TaskRewardHelper
import taskdialog.LimitTaskDialog
import taskdialog.TaskPopup
import logging.Logger
import helper.MoneyFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import servantdata.ServantRepository
import exitconfig.ExitConfig
import appcontext.AppContextHolder
import account.UserSession
import stats.Analytics
import androidx.lifecycle.lifecycleScope

/**
 * Implements TaskRefresher.Callback so that onTasksChanged can redraw the red-envelope tree when
 * task data changes.
 */
class MainActivity : IdiomBaseActivity(), TaskRefresher.Callback {
    /**
     * Time in milliseconds of the last back press that showed the quit hint; it starts at 0, so
     * the first press always falls outside the window.
     */
    var lastBackPressTime: Long = 0
    /**
     * Double-press window in milliseconds: a hint at t=10000 followed by a press at t=11500
     * (difference 1500) exits, while a press at t=12500 (difference 2500) shows the hint again and
     * restarts the window.
     */
    private val backPressInterval = 2000
    /**
     * Inflated lazily on first access, which is setContentView in onActivityCreate, so every later
     * binding use refers to that same view tree.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    private var taskRewardHelper: TaskRewardHelper? = null
    /**
     * Holds the popup only when it actually showed; otherwise it stays null.
     */
    private var taskPopup: TaskPopup? = null

    companion object {
        @JvmStatic
        fun createIntent() = Intent(AppContextHolder.getContext(), MainActivity::class.java)

        /**
         * Adds the cur_tab_index extra; handleIntent only checks that the key is present and never
         * reads the index value.
         */
        @JvmStatic
        fun createIntent(curTabIndex: Int) =
            createIntent().putExtra("cur_tab_index", curTabIndex)
    }

    // Sends the app to the background when the "task_to_back_action" broadcast arrives
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            if ("task_to_back_action" == intent.action) {
                // Runs in lifecycleScope, so the job is cancelled when the activity is destroyed;
                // a thrown exception is caught and only logged.
                lifecycleScope.launch(Dispatchers.Default) {
                    try {
                        moveTaskToBack(true)
                        moveTaskToBack(true)
                        moveTaskToBack(true)
                        moveTaskToBack(true)
                        Logger.log("general_ad", "moveTaskToBack  尝试退到后台")
                    } catch (e: Exception) {
                        Logger.log("general_ad", "moveTaskToBack  尝试退到后台失败")
                    }
                }
            }
        }
    }

    /**
     * The receiver registered here is removed in onDestroy, so the two calls must stay paired;
     * handleIntent may start SplashActivity on top of this screen.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        registerReceiver(receiver, IntentFilter("task_to_back_action"))
        setContentView(binding.root)
        StatusBarUtils.setColor(this, R.color.color_99cef0)
        handleIntent(intent)

        binding.userAccountView.bind(this, lifecycle)
        // The servant figure and its energy view are shown only when the home data holds a
        // maxLevelServant, and dragging is turned off on every update.
        ServantRepository.homeData().observe(this) {
            binding.servant.setDragEnable(false)
            binding.servant.setServant(it.maxLevelServant)
            RectUtils.setVisible(binding.servant, it.maxLevelServant != null)
            RectUtils.setVisible(binding.servantEnergy, it.maxLevelServant != null)
        }
        ServantRepository.cashBalance().observe(this) {
            binding.moneyText.text = MoneyFormat.format(it)
        }
        UserSession.userLiveData().observe(this) { user ->
            binding.headImage.setBackgroundResource(if (user.logo.isNotEmpty()) R.drawable.shape_904035_27 else 0)
            Glide.with(this).load(user.logo).circleCrop()
                .placeholder(R.drawable.icon_mine_default_head)
                .error(R.drawable.icon_mine_default_head)
                .centerCrop().into(binding.headImage)
            RectUtils.setVisible(binding.loginText, user.isLogin.not())
        }

        // Each emission checks task keys one by one. A found task only makes its views visible,
        // and nothing here hides them again if the task later disappears. The safe casts on the
        // last three keys treat a task of another subtype as missing.
        MakeMoneyCenter.taskLiveData().observe(this) {
            if (MakeMoneyCenter.findTask("mianfeilingqian") != null) {
                RectUtils.setVisible(binding.freeButton)
                RectUtils.setVisible(binding.freeBar)
            }

            MakeMoneyCenter.findTask("hongbaoshu")?.let {
                RectUtils.setVisible(binding.treeContainer)
                updateRedEnvelopeTree(it)
            }
            (MakeMoneyCenter.findTask("dailinghongbao") as? NormalTask)?.let {
                RectUtils.setVisible(binding.redButton)
                RectUtils.setVisible(binding.redCountText)
                binding.redCountText.text = getString(R.string.time_remain, it.times())
            }

            (MakeMoneyCenter.findTask("xianshifuli") as? NormalTask)?.let {
                RectUtils.setVisible(binding.benefitButton)
                RectUtils.setVisible(binding.benefitCountText)
                binding.benefitCountText.text = getString(R.string.time_remain, it.times())
            }
            (MakeMoneyCenter.findTask("time_idiom_task") as? ListTask)?.let {
                RectUtils.setVisible(binding.limitTaskButton)
            }
        }

        // Must be created before loadTaskPopup, which hands it to TaskPopup; creating it later
        // would pass null.
        taskRewardHelper = TaskRewardHelper(this)
        loadTaskPopup()

        // Posted so the pulse loop starts only after the button is attached and laid out.
        binding.signButton.post {
            startScale0Animation()
        }
        // The staggered 100, 300 and 500 ms starts keep the three envelopes from floating in step;
        // each floatAnimation also has its own random duration.
        binding.treeRed0.postDelayed({
            binding.treeRed0.startAnimation(floatAnimation1)
        }, 100L)
        binding.treeRed1.postDelayed({
            binding.treeRed1.startAnimation(floatAnimation2)
        }, 300L)
        binding.treeRed2.postDelayed({
            binding.treeRed2.startAnimation(floatAnimation3)
        }, 500L)
        // The sign, task and head buttons pass 1, 2 and 3 to WrapperActivity.start; the back-press
        // prompts reuse 2, like the task button.
        binding.signButton.setOnClickListener {
            if (!needLogin()) {
                WrapperActivity.start(this, 1)
            }
        }
        binding.taskButton.setOnClickListener {
            Analytics.getInstance().event("servant_page", "task_click")
            if (!needLogin()) {
                WrapperActivity.start(this, 2)
                binding.taskButton.startAnimation(pulseAnimation)
            }
        }
        binding.headImage.setOnClickListener {
            if (!needLogin()) {
                WrapperActivity.start(this, 3)
            }
        }
        binding.treeContainer.setOnClickListener {
            openTreeEnvelope()
        }
        binding.redButton.setOnClickListener {
            claimRedEnvelope()
        }
        binding.freeButton.setOnClickListener {
            claimFreeYuanbao()
        }
        binding.limitTaskButton.setOnClickListener {
            openLimitTask()
        }
        binding.benefitButton.setOnClickListener {
            claimLimitBenefit()
        }
        binding.servantEntrance.setOnClickListener {
            openServantEntrance(2)
            Analytics.getInstance().event("jenga_page", "page_show")
        }
        binding.servant.setOnClickListener {
            openServantEntrance(1)
            Analytics.getInstance().event("servant_page", "page_show")
        }
        // The refresher is bound to this activity's lifecycleScope, and attach receives this
        // activity, which implements TaskRefresher.Callback.
        MakeMoneyCenter.bindRefresher(TaskRefresher(this.lifecycleScope))
        MakeMoneyCenter.attach(this)
    }

    /**
     * Returns true after starting WechatLoginActivity whenever LoginManager reports that login is
     * required, so callers must stop their action on true.
     */
    private fun needLogin(): Boolean {
        if (LoginManager.shouldLogin()) {
            startActivity(WechatLoginActivity.createIntent(this, true))
            return true
        }
        return false
    }

    /**
     * Shared by several buttons. repeatCount 1 with REVERSE plays scale2 forward once and then
     * back once.
     */
    private val pulseAnimation by lazy {
        val anim =
            AnimationUtils.loadAnimation(this, R.anim.scale2)
        anim.repeatCount = 1
        anim.repeatMode = Animation.REVERSE
        anim
    }

    // scale0 and scale1 start each other when they end, so the sign button keeps pulsing
    private val scale0Animation by lazy {
        val anim =
            AnimationUtils.loadAnimation(this, R.anim.scale0)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                startScale1Animation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        anim
    }

    private val scale1Animation by lazy {
        val anim = AnimationUtils.loadAnimation(this, R.anim.scale1)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                startScale0Animation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        anim
    }
    private val floatAnimation1 by lazy {
        val anim = AnimationUtils.loadAnimation(this, R.anim.floating)
        // RandomUtils.nextInt excludes the upper bound, so the duration lies in 1750..2249 ms.
        // Each of the three lazies draws once, which fixes its duration for the activity's
        // lifetime.
        anim.duration = RandomUtils.nextInt(1750, 2250).toLong()
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        anim
    }
    private val floatAnimation2 by lazy {
        val anim = AnimationUtils.loadAnimation(this, R.anim.floating)
        anim.duration = RandomUtils.nextInt(1750, 2250).toLong()
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        anim
    }
    private val floatAnimation3 by lazy {
        val anim = AnimationUtils.loadAnimation(this, R.anim.floating)
        anim.duration = RandomUtils.nextInt(1750, 2250).toLong()
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        anim
    }

    /**
     * Offered only while MakeMoneyCenter reports no sign-in. The popup gets the full task list and
     * the helper, and the field keeps it only when tryShow returns true.
     */
    private fun loadTaskPopup() {
        if (!MakeMoneyCenter.isSignedIn()) {
            val popup = TaskPopup(
                this,
                MakeMoneyCenter.getTasks(),
                taskRewardHelper
            )
            if (popup.tryShow()) {
                taskPopup = popup
            }
        }
    }

    /**
     * The isActivityDestroyed check ends the scale0/scale1 ping-pong; without it, each end
     * callback would restart an animation after destruction.
     */
    private fun startScale1Animation() {
        if (isActivityDestroyed()) {
            return
        }
        binding.signButton.startAnimation(scale1Animation)
    }

    private fun startScale0Animation() {
        if (isActivityDestroyed()) {
            return
        }
        binding.signButton.startAnimation(scale0Animation)
    }

    /**
     * Both reward kinds in one GoldResult are handled independently, so a result carrying both
     * change and cashChange opens two dialogs. A String result is shown as a toast instead.
     */
    private fun claimLimitBenefit() {
        Analytics.getInstance().event("servant_page", "tlimit_bene_click")
        if (needLogin()) {
            return
        }
        binding.benefitButton.startAnimation(pulseAnimation)
        taskRewardHelper?.claim(MakeMoneyCenter.findTask("xianshifuli"), onSuccess = { it ->
            when (it) {
                is String -> ToastUtils.showToast(it)
                is GoldResult -> {
                    it.change?.let {
                        Analytics.getInstance().event("tlimit_bene", "yuanbao_reward_show")
                        YuanbaoRewardDialog(this, it, 0, false).show()
                    }
                    it.cashChange?.let {
                        Analytics.getInstance().event("tlimit_bene", "crash_reward_show")
                        CashRewardDialog(this, it.toString()).show()
                    }
                }
            }
        })
    }

    private fun claimFreeYuanbao() {
        Analytics.getInstance().event("servant_page", "free_yuanbao")
        if (needLogin()) {
            return
        }
        // Each tap advances the bar. Only a tap that brings progress to 1 or above resets it to 0
        // and claims, and the reset happens before the claim result arrives.
        binding.freeBar.addProgress()
        if (binding.freeBar.getProgress() >= 1) {
            binding.freeBar.setProgress(0f)
            taskRewardHelper?.claim(MakeMoneyCenter.findTask("mianfeilingqian"), onSuccess = { it ->
                when (it) {
                    is String -> ToastUtils.showToast(it)
                    is GoldResult -> {
                        it.change?.let {
                            YuanbaoRewardDialog(this, it, 0, false).show()
                        }
                    }
                }
            })
        }
        // Runs on every logged-in tap, including taps that only advance the bar.
        binding.freeButton.startAnimation(pulseAnimation)
    }

    private fun claimRedEnvelope() {
        Analytics.getInstance().event("servant_page", "receive_envel_click")
        if (needLogin()) {
            return
        }
        taskRewardHelper?.claim(MakeMoneyCenter.findTask("dailinghongbao"), onSuccess = { it ->
            when (it) {
                is String -> ToastUtils.showToast(it)
                is GoldResult -> {
                    it.change?.let {
                        Analytics.getInstance().event("receive_envel", "yuanbao_reward_show")
                        YuanbaoRewardDialog(this, it, 0, false).show()
                    }
                }
            }
        })
        // The pulse starts right after the claim call rather than in onSuccess, so it plays
        // whatever the claim outcome.
        binding.redButton.startAnimation(pulseAnimation)
    }

    /**
     * Entrance 1 is the servant figure and any other value is the entrance button. The click event
     * is sent before the login check, so it also counts taps that end on the login screen. The
     * pulse always plays on servantEntrance, even for entrance 1.
     */
    private fun openServantEntrance(entrance: Int) {
        if (entrance == 1) {
            Analytics.getInstance().event("servant_page", "entrance1_click")
        } else {
            Analytics.getInstance().event("servant_page", "entrance2_click")
        }
        if (needLogin()) {
            return
        }
        binding.servantEntrance.startAnimation(pulseAnimation)
        ServantHomeActivity.start(this)
    }

    private fun openLimitTask() {
        Analytics.getInstance().event("servant_page", "tlimit_act_click")
        if (needLogin()) {
            return
        }
        (MakeMoneyCenter.findTask("time_idiom_task") as? ListTask)?.let {
            // Results -1 and 1 only show a toast built with startHour(); every other value opens
            // LimitTaskDialog with the helper and lifecycleScope.
            when (it.checkTime()) {
                -1 -> {
                    ToastUtils.showToast(getString(R.string.event_no_start,it.startHour()))
                }
                1 -> {
                    ToastUtils.showToast(getString(R.string.event_end,it.startHour()))
                }
                else -> {
                    LimitTaskDialog(
                        this,
                        it,
                        taskRewardHelper,
                        lifecycleScope
                    ).show()
                }
            }
        }
    }

    private fun openTreeEnvelope() {
        Analytics.getInstance().event("servant_page", "tree_envel_click")
        if (needLogin()) {
            return
        }
        // A missing task, a task of another type, or a running countdown each end the tap without
        // any message.
        val task = MakeMoneyCenter.findTask("hongbaoshu") as? NormalTask ?: return
        if (task.getCountDown() > 0) {
            return
        }
        taskRewardHelper?.claim(task, onSuccess = { it ->
            when (it) {
                is String -> ToastUtils.showToast(it)
                is GoldResult -> {
                    it.change?.let {
                        Analytics.getInstance().event("receive_envel", "yuanbao_reward_show")
                        YuanbaoRewardDialog(this, it, 0, false).show()
                    }
                }
            }
        })
    }

    /**
     * Called from the task observer and from onTasksChanged, and a non-NormalTask input changes
     * nothing. While the countdown runs, the button looks disabled and the envelopes are hidden
     * with their animations cleared. At zero or below, the envelopes reappear and start floating
     * again.
     */
    private fun updateRedEnvelopeTree(baseTask: BaseTask?) {
        if (baseTask !is NormalTask) {
            return
        }
        if (baseTask.getCountDown() > 0) {
            val countDown = baseTask.getCountDown()
            // Splits the countdown into two-digit minutes and seconds: 125 gives 125/60 = 2 and
            // 125 % 60 = 5, shown as "02:05". From 6000 on, the minutes take three digits.
            val timeStr = String.format(Locale.getDefault(), "%02d:%02d", countDown / 60, countDown % 60)
            binding.treeButton.text = timeStr
            binding.treeButton.setBackgroundResource(R.drawable.icon_game_prop_button_disable)
            binding.treeButton.setTextColor(Color.parseColor("#705C51"))
            RectUtils.setInvisible(binding.treeRed0)
            RectUtils.setInvisible(binding.treeRed1)
            RectUtils.setInvisible(binding.treeRed2)
            binding.treeRed0.clearAnimation()
            binding.treeRed1.clearAnimation()
            binding.treeRed2.clearAnimation()
        } else {
            binding.treeButton.setText(R.string.get_red)
            binding.treeButton.setBackgroundResource(R.drawable.icon_mine_wx_button)
            binding.treeButton.setTextColor(Color.WHITE)
            RectUtils.setVisible(binding.treeRed0)
            RectUtils.setVisible(binding.treeRed1)
            RectUtils.setVisible(binding.treeRed2)
            // Each call posts new delayed starts, and startAnimation replaces an animation still
            // running on a view, so repeated refreshes restart the float.
            binding.treeRed0.postDelayed({
                binding.treeRed0.startAnimation(floatAnimation1)
            }, 100L)
            binding.treeRed1.postDelayed({
                binding.treeRed1.startAnimation(floatAnimation2)
            }, 300L)
            binding.treeRed2.postDelayed({
                binding.treeRed2.startAnimation(floatAnimation3)
            }, 500L)
        }
    }

    /**
     * Redraws only the tree. Button visibility and remaining-count texts are refreshed by the
     * taskLiveData observer.
     */
    override fun onTasksChanged() {
        MakeMoneyCenter.findTask("hongbaoshu")?.let {
            updateRedEnvelopeTree(it)
        }
    }

    /**
     * With the exit dialog disabled, only the double-press rule applies. Otherwise a user who has
     * not signed in gets the sign prompt, and a signed-in user with a receivable task gets the
     * task prompt. With neither, the double-press rule runs, and in both prompts cancel exits at
     * once.
     */
    override fun onBackPressed() {
        if (ExitConfig.isExitDialogEnabled().not()) {
            val curBackPressTime = System.currentTimeMillis()
            if (curBackPressTime - lastBackPressTime < backPressInterval) {
                exitApp()
            } else {
                lastBackPressTime = curBackPressTime
                ToastUtils.showToast(R.string.quit_hint)
                Analytics.getInstance().event("quit_tanchuang", "toast_show")
            }
            return
        }
        var dialog: BaseDialog? = null
        // Confirm action for both prompts: after the login check, it opens WrapperActivity with 2.
        val sign = {
            if (!needLogin()) {
                WrapperActivity.start(this@MainActivity, 2)
            }
        }
        val cancel = { exitApp() }
        if (!MakeMoneyCenter.isSignedIn()) {
            dialog = ConfirmDialog(this, R.string.sign_receivable, R.string.go_sign, sign, cancel)
        } else if (MakeMoneyCenter.hasReceivableTask()) {
            dialog = ConfirmDialog(this, R.string.task_receivable, R.string.go_task, sign, cancel)
        }

        if (dialog != null) {
            dialog.show()
        } else {
            val curBackPressTime = System.currentTimeMillis()
            if (curBackPressTime - lastBackPressTime < backPressInterval) {
                exitApp()
            } else {
                lastBackPressTime = curBackPressTime
                ToastUtils.showToast(R.string.quit_hint)
                Analytics.getInstance().event("quit_tanchuang", "toast_show")
            }
        }
    }

    /**
     * Closes everything AppManager.finishAll covers, then this activity itself.
     */
    private fun exitApp() {
        AppManager.getInstance().finishAll()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in onActivityCreate; leaving it out would leak the receiver.
        unregisterReceiver(receiver)
    }

    /**
     * A reused instance gets the same cur_tab_index handling as a freshly created one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs on every resume. A fresh infinite shake animation is loaded each time the limited
     * task's checkTime is 0, any other value clears it, and a missing task leaves the button
     * untouched.
     */
    override fun onResume() {
        super.onResume()
        (MakeMoneyCenter.findTask("time_idiom_task") as? ListTask)?.let { task ->
            if (task.checkTime() ==0 ){
                AnimationUtils.loadAnimation(this, R.anim.shake).let {
                    it.repeatCount = Animation.INFINITE
                    binding.limitTaskButton.startAnimation(it)
                }
            }else {
                binding.limitTaskButton.clearAnimation()
            }
        }
    }

    /**
     * Only intents built with createIntent(curTabIndex) pass the first check. SplashActivity is
     * started with false on top of this activity, which is not finished.
     */
    private fun handleIntent(intent: Intent) {
        if (!intent.hasExtra("cur_tab_index")) {
            return
        }
        // Go through the splash screen again when login state or task data is not loaded yet
        if (LoginManager.loginState().value != null && MakeMoneyCenter.taskLiveData().value != null) {
            return
        }
        startActivity(SplashActivity.createIntent(false))
    }
}
