/*
 * Asks the server for a new-user reward and, when one is granted, shows a full-screen red-packet
 * dialog with the reward and an ad under it. talkServer is the entry point: it skips the request
 * if the user already holds cash or the same uid was already tried, runs the request on the IO
 * dispatcher, stores the reward amount, updates the shared coin balance and then calls show().
 * show() triggers onCreate, which reads the stored amount, hides the reward texts behind a pulsing
 * packet and loads the ad. Tapping the packet reveals the texts once, and onDetachedFromWindow
 * stops the animation and releases the ad loader.
 */
package app.newuser

import net.JsonParser
import net.ServerResult
import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import anim.AnimatorUtils
import ui.RectUtils
import com.idiom.qmxcy32bf01s.R
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.framework.dialog.BaseDialog
import com.talrobex.idiom.business.idiom.bean.RewardBean
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import com.talrobex.idiom.databinding.DialogNewUserSucBinding
import net.HttpClient
import net.RequestParams
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import logging.Logger
import account.UserSession
import stats.Analytics
import idiom.dialog.AnimationHelper
import config.ServerConfig

class NewUserDialog(val activity: Activity, rewardAmount: Int = 0) : BaseDialog(activity, R.style.common_dialog) {

    private val binding by lazy {
        DialogNewUserSucBinding.inflate(layoutInflater)
    }

    /**
     * Auto-load is off and auto-show is on, so the ad appears in adContainer only after the
     * explicit load() at the end of onCreate.
     */
    private val adBridgeLoader: AdBridgeLoader by lazy {
        AdBridgeLoader.Builder().setActivity(activity).setContext(activity).setAutoLoad(false).setAutoShow(true)
            .setPosition("new_user_b").setContainer(binding.adContainer).setBackgroundColor(R.color.white).build()
    }

    private var cashAnimator: Animator? = null

    private var rewardAmount: Int = rewardAmount

    companion object {
        /**
         * Shared by every instance in the process, so each uid gets at most one request per
         * process lifetime.
         */
        var lastUserId = ""
    }

    suspend fun talkServer(): Boolean {
        // 已有现金余额，不请求新人奖励
        try {
            // A missing config counts as 0.0 and lets the request go ahead; a balance string that
            // cannot be parsed throws, and the empty catch then skips this check.
            val moneyData = (MakeMoneyCenter.makeMoneyData().value?.luBiConfig?.moneyBalance?.toDouble() ?: 0.0)
            if (moneyData > 0.0) {
                Logger.log("MakeMoneyCenter", "hold cash > 0 ,no request newUser")
                return false
            }
        } catch (e: Exception) {
        }

        if (UserSession.uid() == lastUserId) {
            Logger.log("MakeMoneyCenter", "same uid no request newUser")
            return false
        }
        // The uid is recorded before the request, so a failed request or a destroyed activity
        // still blocks a second attempt for this uid.
        lastUserId = UserSession.uid()
        val params = JSONObject().apply {
            put("user_id", UserSession.uid())
        }
        val response = withContext(Dispatchers.IO) {
            val url = "newUserHongbao"
            // A network exception becomes a null response, which later yields errno -1 and a
            // Failure.
            val response = try {
                HttpClient.request(url, ServerConfig.apiUrl,
                    object : RequestParams() {
                        override fun requestParams(): JSONObject {
                            return params
                        }

                        override fun requestName(): String {
                            return url
                        }
                    })
            } catch (e: Exception) {
                null
            }
            // The reply nests its payload under a key equal to the request name.
            val data = response?.optJSONObject(url)
            Logger.log("TalkWithServer", "${url}: ${data}")
            val errno = if (data == null) -1 else data.optInt("errno")
            val msg = data?.optString("msg") ?: ""
            val result = data?.optJSONObject("data")?.let {
                JsonParser.fromJson(it.toString(), RewardBean::class.java)
            }
            // Success needs both errno 0 and a data object that parsed into a RewardBean.
            if (errno == 0 && result != null) {
                ServerResult.Success(errno, msg, result)
            } else {
                ServerResult.Failure(errno, msg)
            }
        }
        if (response is ServerResult.Success<*>) {
            val reward = response.data
            if (reward is RewardBean) {
                // Must be set before show(), because onCreate reads it to fill the amount text.
                this.rewardAmount = reward.jinbi_change_amount ?: 0

                reward.jinbi_balance?.toInt()?.let { newCash ->
                    MakeMoneyCenter.updateJinbiBalance(newCash)
                }

                if (!activity.isDestroyed) {
                    show()
                    return true
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back press and outside taps are ignored, so only the close button dismisses.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        Analytics.getInstance().logEvent("newcash_reward", "newcash_reward_show")

        val textViews = listOf(binding.cashAmount, binding.cashUnit, binding.cashTip)
        textViews.forEach {
            RectUtils.setInvisible(it)
        }

        binding.cashOpen.setImageResource(R.drawable.icon_new_user_red)
        binding.cashOpen.setOnClickListener {
            AnimatorUtils.cancel(cashAnimator)

            RectUtils.hide(binding.cashKai)

            // Clearing the listener makes the reveal run only once.
            binding.cashOpen.setOnClickListener(null)
            binding.cashOpen.setImageResource(R.drawable.icon_new_user)

            textViews.forEach {
                RectUtils.show(it)
            }
        }
        cashAnimator = AnimationHelper.createAnimator(binding.cashKai)
        cashAnimator?.start()

        binding.close.setOnClickListener {
            dismiss()
        }

        var cashRate = MakeMoneyCenter.makeMoneyData().value?.luBiConfig?.goldRate ?: 0
        if (cashRate > 0) {
            binding.cashAmount.text = BigDecimal(rewardAmount.toDouble() / cashRate).setScale(2, BigDecimal.ROUND_HALF_DOWN).toDouble().toString()
        } else {
            // With no positive rate the raw coin amount is shown and the unit label is switched.
            binding.cashAmount.text = rewardAmount.toString()
            binding.cashUnit.setText(R.string.cash_yuan_bao)
        }

        adBridgeLoader.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AnimatorUtils.cancel(cashAnimator)
        // Paired with the load in onCreate so the ad is released when the dialog leaves the
        // window.
        adBridgeLoader.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setBackgroundDrawableResource(R.color.color_bg_dialog)
            val params = it.attributes
            // Stretches the dialog window over the whole screen behind the dialog background
            // color.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
    }
}
