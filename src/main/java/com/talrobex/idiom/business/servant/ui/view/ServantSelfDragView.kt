/*
 * Shows one servant slot that can be dragged onto another slot, and reports a merge when a dropped
 * servant has the same level as this one; it can also serve as an exhibition slot. Touches are
 * forwarded with screen coordinates to a ServantDragViewManager. The view answers the DragView
 * callbacks onDragStarted, onDragDrop and onDragEnd, each of which first checks whether this view
 * is the one being dragged. Setting servant refreshes the layout and the max-level flag. That flag
 * starts or stops a looping animator that lifts the energy label, and release stops the loop.
 */
package com.talrobex.idiom.business.servant.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.servant.bean.PlayerServant
import com.talrobex.idiom.databinding.ItemServantBinding
import helper.MoneyFormat
import logging.Logger
import servantstate.ServantStatus
import ui.hide
import ui.show

/**
 * 可拖拽的怪灵格子，同等级拖放时回调合并，也可作为展览位使用
 */
class ServantSelfDragView : FrameLayout, DragView {
    /**
     * Receives the dragged servant first and this slot's servant second; when null, equal-level
     * drops are still accepted but nothing is reported.
     */
    private var mergeListener: ((playerServant: PlayerServant, toServant: PlayerServant) -> Unit)?
    private val binding: ItemServantBinding

    /**
     * Kept so touches can be forwarded; it stays null until setDragViewManager is called.
     */
    private var dragViewManager: ServantDragViewManager? = null

    /**
     * Only changed through setMaxLevel, so the animator is touched only when the flag actually
     * flips.
     */
    private var maxLevel = false

    private val energyAnimator: ObjectAnimator

    /**
     * Gates both touch handling and updateAnimation; changing it does not stop an animation that
     * is already running.
     */
    var dragEnable = false
        private set

    //动画是否被取消
    private var animationCancelled = false

    /**
     * 是否是展览位
     */
    private var exhibition = false


    //展览位掉落回调
    var exhibitionDropListener: () -> Unit = {}

    var servant: PlayerServant? = null
        /**
         * setMaxLevel runs before the equality check, so assigning the same servant again still
         * refreshes the max-level state and the animation.
         */
        @JvmName("updateServant") set(value) {
            setMaxLevel(value?.let {
                ServantStatus.isMaxLevel(it.servantLevel)
            } ?: false)
            if (field == value) {
                return
            }
            field = value
            updateView()
        }

    /**
     * The slot starts enabled for dragging, with its content and energy label invisible until a
     * servant is set.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        mergeListener: ((playerServant: PlayerServant, toServant: PlayerServant) -> Unit)? = null
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mergeListener = mergeListener
        val layoutInflater = LayoutInflater.from(context)
        binding = ItemServantBinding.inflate(layoutInflater, this, true)
        // Moves the label from 0 to -50 px over 500 ms after a 3000 ms delay, and restarts itself
        // from onAnimationEnd.
        energyAnimator = ObjectAnimator.ofFloat(
            binding.tvServantEnergyAddPerCecond,
            "translationY",
            0f,
            -50f
        )
        dragEnable = true
        binding.dragLayout.visibility = View.INVISIBLE
        binding.tvServantEnergyAddPerCecond.visibility = View.INVISIBLE

        energyAnimator.apply {
            duration = 500
            startDelay = 3000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.tvServantEnergyAddPerCecond.hide()
                }

                // cancel() on an Animator calls onAnimationCancel and then onAnimationEnd, so this
                // flag is what tells a natural end (restart the loop) apart from a cancel (stop).
                override fun onAnimationEnd(animation: Animator) {
                    Logger.d("anim", "objectAnimatorCanceledEnd:$animationCancelled")
                    binding.tvServantEnergyAddPerCecond.show()

                    if (!animationCancelled) {
                        animationCancelled = false
                        start()
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                    //取消的时候也会走end?
                    Logger.d("anim", "objectAnimatorCanceledCancel:$animationCancelled")
                    animationCancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /** Setters by name, as the screens call them from Kotlin and Java. */
    fun setDragEnable(enable: Boolean) {
        dragEnable = enable
    }

    fun setServant(value: PlayerServant?) {
        servant = value
    }

    private fun setMaxLevel(maxLevel: Boolean) {
        Logger.d("isMaxLevel", "iaMaxLevel:$maxLevel")
        if (this.maxLevel == maxLevel) {
            return
        }
        this.maxLevel = maxLevel
        updateAnimation()
    }


    /**
     * Both edges are inclusive: a view at screen (100, 200) that is 50 wide and 40 high contains x
     * from 100 to 150 and y from 200 to 240.
     */
    override fun containsScreenPoint(x: Int, y: Int): Boolean {
        val locations = IntArray(2)
        getLocationOnScreen(locations)
        val left: Int = locations[0]
        val top: Int = locations[1]
        val right: Int = left + width
        val bottom: Int = top + height
        return top <= y && y <= bottom && left <= x && x <= right
    }

    /**
     * Only the dragged view hides its own content and stops its label loop; the other views ignore
     * the start.
     */
    override fun onDragStarted(dragView: DragView) {
        if (dragView == this) {
            binding.dragLayout.visibility = View.INVISIBLE
            binding.tvServantEnergyAddPerCecond.visibility = View.INVISIBLE
            energyAnimator.cancel()
        }
    }

    override fun setDragViewManager(dragViewManager: ServantDragViewManager?) {
        this.dragViewManager = dragViewManager
        dragViewManager?.registerView(this)
    }


    /**
     * Returning true marks the drop as consumed. Dropping a view on itself never counts.
     */
    override fun onDragDrop(dragView: DragView): Boolean {
        if (dragView == this) {
            return false
        }
        // 展览位处理
        if (exhibition) {
            // An exhibition slot accepts any drop without checking servants and switches its label
            // to level "2".
            showExhibition("2")
            exhibitionDropListener()
            return true
        }

        val toServant = dragView.getPlayerServant()
        val selfServant = servant
        // 不可合并的情况处理
        if (toServant == null || selfServant == null) {
            return false
        }
        // For example, a level 3 servant dropped on a level 3 slot merges, but a level 3 servant
        // dropped on a level 4 slot is refused.
        if (toServant.servantLevel != selfServant.servantLevel) {
            return false
        }
        mergeListener?.invoke(toServant, selfServant)

        return true
    }

    override fun onDragEnd(dragView: DragView, dropSuccess: Boolean) {
        if (dragView == this) {
            Logger.d("onDragEnd", "isExhibition: $exhibition, consumed: $dropSuccess")
            if (exhibition) {
                if (dropSuccess) {
                    binding.dragLayout.show()
                    binding.tvServantEnergyAddPerCecond.show()
                } else {
                    binding.dragLayout.hide()
                    binding.tvServantEnergyAddPerCecond.hide()
                }
                return
            }

            // After a consumed drop the source slot empties itself; the servant setter then calls
            // updateView, which hides the content. A refused drop restores the content and, at max
            // level, restarts the label loop.
            if (dropSuccess) {
                servant = null
            } else {
                if (maxLevel) {
                    animationCancelled = false
                    energyAnimator.start()
                }
                binding.dragLayout.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Create bitmap from view
     */
    override fun getBitmapFromSelf(): Bitmap? {
        // Captures only the drag layout, not the whole frame.
        return binding.dragLayout.drawToBitmap()
    }

    fun getMyHeight(): Int {
        return this.height
    }

    fun getMyWidth(): Int {
        return this.width
    }

    override fun getPlayerServant(): PlayerServant? {
        return servant
    }

    fun updateAnimation() {
        if (!dragEnable) {
            return
        }
        Logger.d("anim", "isMaxLevel2 : $maxLevel")
        if (maxLevel) {
            // The animator is cancelled before start so it replays from the beginning. The flag is
            // cleared afterwards because cancel sets it to true.
            energyAnimator.cancel()
            animationCancelled = false
            energyAnimator.start()
        } else {
            energyAnimator.cancel()
        }
    }


    /**
     * An empty slot also clears the max-level flag, which stops the label loop through
     * setMaxLevel.
     */
    fun updateView() {
        if (servant == null) {
            setMaxLevel(false)
            binding.dragLayout.visibility = View.INVISIBLE
            binding.tvServantEnergyAddPerCecond.visibility = View.INVISIBLE
            return
        }
        val s = servant!!
        binding.levelText.text = s.servantLevel.toString()

        Glide.with(context).load(s.icon).into(binding.servantIcon)
        Logger.d("icon", s.icon)

        // The shown amount is energyPerSecondAdd multiplied by 3, so a value of 7 is formatted as
        // 21.
        binding.tvServantEnergyAddPerCecond.text = context.getString(
            R.string.servant_energy_add_per_second,
            MoneyFormat.format(s.energyPerSecondAdd * 3L)
        )

        binding.dragLayout.visibility = View.VISIBLE
    }

    /**
     * 展览位展示数据
     *
     * @param levelStr 等级
     * @param profit 收益
     */
    @JvmOverloads
    fun showExhibition(levelStr: String = "1", profit: String = "+105") {
        // Nothing resets this flag, so once set the slot keeps handling drops as an exhibition
        // slot.
        exhibition = true
        binding.apply {
            dragLayout.show()
            tvServantEnergyAddPerCecond.text = profit
            tvServantEnergyAddPerCecond.hide()
            // The label offset is set directly to -30, outside the 0 to -50 range the energy
            // animator uses.
            tvServantEnergyAddPerCecond.translationY = -30f

            servantIcon.setImageResource(R.drawable.icon_servant_exhibition)
            bottomImg.show()
            levelText.text = levelStr
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!dragEnable) {
            return super.onTouchEvent(event)
        }
        if (event == null) {
            return false
        }
        val screenX = event.rawX.toInt()
        val screenY = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 已经消费掉了则不回调
                if (binding.dragLayout.visibility == View.INVISIBLE) {
                    return false
                }
                dragViewManager?.onDragDown(this, screenX, screenY)
            }
            MotionEvent.ACTION_MOVE -> {
                dragViewManager?.onDragMove(this, screenX, screenY)
            }
            MotionEvent.ACTION_UP -> {
                dragViewManager?.onDragUp(this, screenX, screenY)
            }
        }
        // Only down, move and up are forwarded, but every other action is still consumed once the
        // down event was accepted.
        return true
    }

    override fun release() {
        // Cancelling sets animationCancelled, so onAnimationEnd does not restart the loop.
        energyAnimator.cancel()
    }

    companion object
}
