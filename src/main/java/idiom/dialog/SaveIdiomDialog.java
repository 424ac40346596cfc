/*
 * Shows an idiom as one tile per character, with its info text and a button that toggles its saved
 * state through IdiomApi. isClearance picks the button label and which statistics events are sent
 * for show, close and click. When changeSaveState reports success, resultListener, if set,
 * receives true and the dialog closes. A false result leaves the dialog open with no callback.
 */
package idiom.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.idiom.BaseIdiomDialog;
import com.talrobex.idiom.business.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.databinding.DialogIdiaomSaveIdiomBinding;
import com.talrobex.idiom.databinding.LayoutIdiomWorldBinding;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import net.IdiomApi;

import stats.Analytics;

public final class SaveIdiomDialog extends BaseIdiomDialog {

    @NonNull
    public final GateIdiomBean idiom;
    public final boolean isClearance;
    @Nullable
    public Function1<? super Boolean, Unit> resultListener;

    // 带默认参数的构造：掩码第 3 位表示 isClearance 取默认值 true
    public SaveIdiomDialog(@NonNull Context context,
                           @NonNull GateIdiomBean idiom,
                           boolean isClearance,
                           int mask,
                           DefaultConstructorMarker marker) {
        // Bit value 4 forces true: mask 4 yields true, while mask 0 keeps the passed isClearance.
        this(context, idiom, (mask & 4) != 0 ? true : isClearance);
    }

    public SaveIdiomDialog(@NonNull Context context,
                           @NonNull GateIdiomBean idiom,
                           boolean isClearance) {
        super(context);
        this.idiom = idiom;
        this.isClearance = isClearance;
    }

    @Override
    public void onCreateContent(@NonNull FrameLayout dialogContent) {
        // Inflating with attach set to true places the layout directly inside dialogContent.
        final DialogIdiaomSaveIdiomBinding binding = DialogIdiaomSaveIdiomBinding.inflate(getLayoutInflater(), dialogContent, true);
        if (isClearance) {
            // 通关成语弹窗
            Analytics.getInstance().onEvent("clearance_idioms", "idiom_tanchuang_show");
        } else {
            // 我的成语弹窗
            Analytics.getInstance().onEvent("my_idiom", "tanchuang_show");
        }
        setOnDismissListener(e -> {
            if (isClearance) {
                Analytics.getInstance().onEvent("clearance_idioms", "idiom_tanchuang_close");
            } else {
                Analytics.getInstance().onEvent("my_idiom", "close");
            }
        });
        // 创建每个汉字的view
        final char[] chars = idiom.getName().toCharArray();
        // 每个字对应的绑定集合
        Collection<LayoutIdiomWorldBinding> boardViews = new ArrayList<>(chars.length);
        for (char aChar : chars) {
            // 初始化WorldView
            LayoutIdiomWorldBinding worldBinding = LayoutIdiomWorldBinding.inflate(getLayoutInflater(), binding.worldContainer, true);
            // 设置文字
            worldBinding.world.setText(String.valueOf(aChar));
            boardViews.add(worldBinding);
        }
        binding.idiomInfo.setText(getContext().getString(R.string.idiom_answer_save_details_rp, idiom.getInfo()));

        // True shows the save label and false shows the unsave label.
        binding.saveButton.setText(isClearance ? R.string.idiom_answer_save : R.string.idiom_answer_unsave);
        binding.saveButton.setOnClickListener(v -> {
            if (isClearance) {
                // 通关成语弹窗点击
                Analytics.getInstance().onEvent("clearance_idioms", "idiom_tanchuang_click");
            } else {
                // 我的成语弹窗点击
                Analytics.getInstance().onEvent("my_idiom", "cancel");
            }
            IdiomApi.INSTANCE.changeSaveState(idiom, saveResult -> {
                // Only a true result closes the dialog; a false result leaves it open for another
                // attempt.
                if (saveResult) {
                    if (resultListener != null) {
                        resultListener.invoke(true);
                    }
                    dismiss();
                }
                return Unit.INSTANCE;
            });
        });
    }

    @Nullable
    public final Function1<Boolean, Unit> getResultListener() {
        // The cast only changes the generic type of the stored listener.
        return (Function1<Boolean, Unit>) resultListener;
    }

    public final void setResultListener(@Nullable Function1<? super Boolean, Unit> resultListener) {
        this.resultListener = resultListener;
    }
}
