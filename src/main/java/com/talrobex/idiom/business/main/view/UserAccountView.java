package com.talrobex.idiom.business.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import helper.MoneyFormat;

/** The user's yuan bao balance on the main screen, following the money data while lifecycle is alive. */
public final class UserAccountView extends AppCompatTextView {
  public UserAccountView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void bind(Context context, Lifecycle lifecycle) {
    MakeMoneyCenter.instance.getMoneyLiveData().observe(() -> lifecycle, data ->
        setText(MoneyFormat.format(data.getJinbi_balance()) + context.getString(R.string.cash_yuan_bao)));
    MakeMoneyCenter.instance.refreshData(false);
  }
}
