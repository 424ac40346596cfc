/*
 * Runs a full-screen tutorial that cannot be cancelled. It loads the single given idiom into the
 * board view and pulses a finger over a candidate-character button. When the button is tapped, the
 * button slides onto the board's selected cell and fills that blank. The anonymous board adapter
 * stores the first blank it is given in selectedCell, and both the slide animation and the final
 * success callback read that field. When the board calls onReset, the blank's answer goes to
 * guideSuccessCallback and the dialog closes half a second later. Every dismissal, skip included,
 * marks the guide as shown and runs onDismissCallback.
 */
package idiom.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.business.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.business.idiom.view.GuessIdiomView;
import com.talrobex.idiom.databinding.DialogIdiomGuideBinding;

import java.util.List;

import idiom.board.IdiomBoard;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import stats.Analytics;

import ui.RectUtils;
import anim.AnimatorUtils;
import prefs.SharedPrefsUtils;
import thread.ThreadUtils;

/**
 * 游戏引导弹窗（“世界” 题目的拖动引导）。
 */
public final class IdiomGuideDialog extends BaseDialog {

    @NonNull
    public final GateIdiomBean idiom;
    @NonNull
    public final Function0<Unit> onDismissCallback;
    @NonNull
    public final Function1<String, Unit> guideSuccessCallback;

    /**
     * Inflated on the first getValue, so every later access in this class works on one shared view
     * tree.
     */
    public final Lazy<DialogIdiomGuideBinding> binding = LazyKt.lazy(() -> DialogIdiomGuideBinding.inflate(getLayoutInflater()));

    /**
     * Set by startFingerAnimation and cancelled when the button is tapped or the window detaches;
     * it repeats forever until then.
     */
    @Nullable
    public ValueAnimator fingerAnimator;
    /**
     * Stays null until the button is tapped and playFingerToCell builds the slide.
     */
    @Nullable
    public AnimatorSet animatorSet;
    /** 引导中要填入的候选字. */
    @Nullable
    public IdiomBoard.Blank selectedCell;

    public IdiomGuideDialog(@NonNull Context context,
                            @NonNull GateIdiomBean idiom,
                            @NonNull Function0<Unit> onDismiss,
                            @NonNull Function1<? super String, Unit> guideSuccess) {
        super(context, R.style.common_dialog);
        this.idiom = idiom;
        this.onDismissCallback = onDismiss;
        // The cast only narrows the generic parameter type; the stored function is the one passed
        // in.
        this.guideSuccessCallback = (Function1<String, Unit>) guideSuccess;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getValue().getRoot());
        // 禁止取消
        setCancelable(false);
        // With both flags off, back presses and outside touches do not close the dialog; it closes
        // through the skip button or the delayed dismiss in onReset.
        setCanceledOnTouchOutside(false);

        // 跳过
        binding.getValue().guideSkip.setOnClickListener(v -> {
            // 跳过引导直接关闭弹窗
            dismiss();
            Analytics.getInstance().onEvent("guidance_new", "guidance_skip");
        });

        // Posting waits for layout, because createFingerAnimator reads the finger view's width and
        // height to place its pivot, and both are 0 before layout.
        binding.getValue().guideWorldFinger.post(() -> {
            // 用来引导的手指动画
            startFingerAnimation();
        });

        // “世界”按钮点击事件
        binding.getValue().guideWorld.setOnClickListener(v -> {
            // 停止动画
            if (fingerAnimator != null) {
                // The finger animation repeats infinitely, so it must be cancelled or it keeps
                // rotating the hidden view.
                fingerAnimator.cancel();
            }

            // 隐藏引导控件
            RectUtils.hide(binding.getValue().guideWorldFinger);
            RectUtils.hide(binding.getValue().guideWorldBg);
            RectUtils.hide(binding.getValue().guideWorldSelect);
            // 播放拖动动画
            playFingerToCell();

            Analytics.getInstance().onEvent("guidance_new", "answer_click");

            RectUtils.hide(binding.getValue().guideWorldTip);
            RectUtils.hide(binding.getValue().guideWorldTipTrig);
        });

        // 关闭时，标记新手引导 + 回调
        setOnDismissListener(dialog -> {
            // This runs on every dismiss, so a skipped guide is recorded as shown just like a
            // completed one.
            companion.markGuideShown();
            onDismissCallback.invoke();
        });

        // 创建临时棋盘适配器
        IdiomBoard idiomBoard = new IdiomBoard() {

            @Override
            public void redrawBoard() {
            }

            @Override
            public void layoutBlanks(float cellSize, @NonNull List<IdiomBoard.Blank> fillList) {
                // Only the first blank is used. An empty list leaves selectedCell null and the
                // button text unchanged.
                final IdiomBoard.Blank blank = CollectionsKt.firstOrNull(fillList);
                if (blank == null) {
                    return;
                }
                selectedCell = blank;
                // 动态更新按钮的字与大小
                binding.getValue().guideWorld.setText(blank.getAnswer());
                ViewGroup.LayoutParams layoutParams = binding.getValue().guideWorld.getLayoutParams();
                // The button is sized as a square of one cell so it matches the cell it slides
                // onto; a cellSize of 96.7 truncates to 96 px.
                layoutParams.height = layoutParams.width = (int) cellSize;
                binding.getValue().guideWorld.setLayoutParams(layoutParams);
            }

            @Override
            public void updateProgress() {
            }

            @Override
            public void onReset() {
                // 引导结束
                ThreadUtils.postDelayed(() -> {
                    final IdiomBoard.Blank blank = selectedCell;
                    if (blank != null) {
                        guideSuccessCallback.invoke(blank.getAnswer());
                    }
                    IdiomGuideDialog.this.dismiss();
                }, 500L);
            }

            @Override
            public void moveErrorTip(float left, float top) {
                // 引导时不处理错误提示
            }
        };

        // 设置棋盘适配器，并加载临时题目
        binding.getValue().idiomView.setAdapter(idiomBoard);
        // The board is loaded with a one-element list, and its layoutBlanks call is what fills
        // selectedCell and the button text before the user can tap.
        idiomBoard.loadGate(CollectionsKt.listOf(idiom));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both animators are cancelled so they stop driving views after the dialog has left the
        // window.
        AnimatorUtils.cancel(fingerAnimator);
        AnimatorUtils.cancel(animatorSet);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A transparent background plus MATCH_PARENT in both directions makes the overlay
            // cover the whole screen.
            window.setBackgroundDrawableResource(R.color.color_trans);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public final DialogIdiomGuideBinding getBinding() {
        return binding.getValue();
    }

    public final void playFingerToCell() {
        final IdiomBoard.Cell cell = binding.getValue().idiomView.findSelectedCell();
        // With no selected cell, nothing animates; the finger and tip views are already hidden by
        // the click handler, and the button stays where it is.
        if (cell == null) return;

        RectF focusRect = cell.getDrawRect();

        // 计算偏移量
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(binding.getValue().guideWorld, "translationX", 0, binding.getValue().idiomView.getLeft() + focusRect.left - (binding.getValue().guideWorld.getLeft()));
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(binding.getValue().guideWorld, "translationY", 0, binding.getValue().idiomView.getTop() + focusRect.top - (binding.getValue().guideWorld.getTop()));

        animatorSet = new AnimatorSet();
        // The set's 800 ms duration overrides both child animators.
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            // Android calls onAnimationEnd after a cancel too, so a detach during the slide still
            // hides the button and fills the blank.
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // 动画结束，让“世界”按钮消失
                RectUtils.hide(binding.getValue().guideWorld);

                // 将选中的字填入棋盘
                final IdiomBoard.Blank blank = selectedCell;
                if (blank != null) {
                    // Fills the stored blank with false as the second argument; the tutorial
                    // finishes when the board then calls the adapter's onReset.
                    binding.getValue().idiomView.fillBlank(blank, false);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(translationXAnim, translationYAnim);
        animatorSet.start();
    }

    /**
     * 开始动画.
     */
    public final void startFingerAnimation() {
        // The animator is kept in the field so the tap handler and onDetachedFromWindow can cancel
        // it.
        ValueAnimator animator = companion.createFingerAnimator(binding.getValue().guideWorldFinger);
        animator.start();
        fingerAnimator = animator;
    }

    public static final class Companion {

        public Companion() {
        }

        @NonNull
        public final ValueAnimator createFingerAnimator(@NonNull View fingerView) {
            // 1. 设置旋转中心（通常将中心设为手指的按压点）
            fingerView.setPivotX(fingerView.getWidth() * 0.6f); // 假设支点在指尖
            fingerView.setPivotY(fingerView.getHeight() * 0.6f);

            // 2. 创建基础旋转动画（模拟点按）
            ValueAnimator animator = ObjectAnimator.ofFloat(fingerView, "rotation", 0f, -30f, 0f);

            // 3. 配置循环参数
            animator.setDuration(800); // 点按速度
            animator.setRepeatMode(ValueAnimator.RESTART);
            // With INFINITE repeats, the animator never ends on its own and needs an explicit
            // cancel.
            animator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环

            return animator;
        }

        public final boolean isFirstGuide() {
            // Defaults to true, so until markGuideShown writes false the guide counts as not yet
            // shown.
            return SharedPrefsUtils.getBoolean("sp_idiom_guide_first", true);
        }

        public final void markGuideShown() {
            SharedPrefsUtils.putBoolean("sp_idiom_guide_first", false);
        }
    }

    public static final Companion companion = new Companion();
}
