package com.talrobex.framework.dialog;

import android.app.Dialog;
import android.content.Context;

/** The app's dialogs start here, each with its own theme (usually R.style.common_dialog). */
public class BaseDialog extends Dialog {
  public BaseDialog(Context context, int themeResId) {
    super(context, themeResId);
  }
}
