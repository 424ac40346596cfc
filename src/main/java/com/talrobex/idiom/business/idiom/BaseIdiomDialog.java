/*
 * Frames the idiom screens' dialogs: each is built with the common_dialog theme, inflates
 * dialog_base_idiom on create and gives its dialog_content FrameLayout to the subclass to fill.
 */
package com.talrobex.idiom.business.idiom;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.R$layout;

/** The idiom screens' dialog frame (dialog_base_idiom); subclasses fill its content area. */
public abstract class BaseIdiomDialog extends BaseDialog {
  public BaseIdiomDialog(@NonNull Context context) {
    super(context, R.style.common_dialog);
  }

  public abstract void onCreateContent(@NonNull FrameLayout dialogContent);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R$layout.dialog_base_idiom);
    // This call has to follow setContentView, since the content frame can only be found once the
    // layout is set.
    onCreateContent(findViewById(R.id.dialog_content));
  }
}
