/*
 * Shows the loading_alert layout in a dialog; when built with cancelable false, back presses and
 * outside touches do not close it.
 */
package idiom.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.framework.dialog.BaseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingDialog extends BaseDialog {

    public final boolean cancelable;

    // 带默认参数的构造：掩码第 2 位表示 cancelable 取默认值 true
    public LoadingDialog(@NonNull Context context,
                         boolean cancelable,
                         int mask,
                         DefaultConstructorMarker marker) {
        // Bit value 2 forces true: mask 3 yields true whatever was passed, while mask 1 keeps the
        // passed value.
        this(context, (mask & 2) != 0 ? true : cancelable);
    }

    public LoadingDialog(@NonNull Context context,
                         boolean cancelable) {
        super(context, R.style.common_dialog);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_alert);
        // When cancelable is true neither setter is called, so the dialog keeps its default
        // cancel behaviour.
        if (!cancelable) {
            // Only the non-cancelable case touches these setters.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

}
