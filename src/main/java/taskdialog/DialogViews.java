/*
 * Builds dialog and page content in code, with no layout files. column makes a padded white
 * vertical LinearLayout, text adds a styled TextView to a column, and button is text with a
 * coloured background and a click listener, so each call both creates a view and attaches it.
 * showResult turns what a claim returns into feedback: a String becomes a toast, and a GoldResult
 * opens up to two reward dialogs.
 */
package taskdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.mm.data.GoldResult;

import idiom.dialog.SimpleRewardDialog;
import rewarddialog.CashRewardDialog;
import ui.ToastUtils;
import utils.DimenUtils;

/** Plain dialog and page contents built in code (a white column of texts and buttons), and claim results. */
public final class DialogViews {
  private DialogViews() {}

  public static LinearLayout column(Context context) {
    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    column.setGravity(Gravity.CENTER_HORIZONTAL);
    column.setBackgroundColor(Color.WHITE);
    // 16 dp is converted with rounding to the nearest pixel; at density 2 that gives 32 px on
    // every side.
    int padding = DimenUtils.dpToPxInt(context, 16);
    column.setPadding(padding, padding, padding, padding);
    return column;
  }

  public static TextView text(LinearLayout parent, int id, CharSequence text) {
    TextView view = new TextView(parent.getContext());
    view.setId(id);
    view.setText(text);
    view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_text));
    view.setTextSize(16);
    int padding = DimenUtils.dpToPxInt(parent.getContext(), 8);
    // Horizontal padding is three times the vertical: 8 dp gives 24 dp left and right and 8 dp top
    // and bottom.
    view.setPadding(padding * 3, padding, padding * 3, padding);
    parent.addView(view);
    return view;
  }

  public static TextView button(LinearLayout parent, int id, int textRes, View.OnClickListener listener) {
    // getText returns the resource as a CharSequence, so styled resource text keeps its spans; the
    // CharSequence overload then does the work.
    return button(parent, id, parent.getContext().getText(textRes), listener);
  }

  public static TextView button(LinearLayout parent, int id, CharSequence text, View.OnClickListener listener) {
    TextView button = text(parent, id, text);
    button.setBackgroundColor(0xFFF0B400);
    button.setOnClickListener(listener);
    return button;
  }

  /** Shows a claim's result: a message as a toast, paid yuan bao and cash each in its dialog. */
  public static void showResult(ComponentActivity activity, Object result) {
    // Any other result, including null, shows nothing.
    if (result instanceof String) {
      ToastUtils.showToast((String) result);
    } else if (result instanceof GoldResult) {
      GoldResult gold = (GoldResult) result;
      // Each non-null amount opens its own dialog, so a result that carries both yuan bao and cash
      // shows two dialogs.
      if (gold.change != null) {
        new SimpleRewardDialog(activity, gold.change, 0, false).show();
      }
      if (gold.cashChange != null) {
        new CashRewardDialog(activity, gold.cashChange).show();
      }
    }
  }
}
