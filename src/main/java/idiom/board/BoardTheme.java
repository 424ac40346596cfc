/*
 * Supplies the colours, pixel sizes and state bitmaps used to draw the idiom board. Colours are
 * parsed from hex strings, and the text size and four bitmaps are produced in the constructor, so
 * creating an instance needs the application context from AppContextHolder to be ready. The border
 * width, gap, line width and padding are held in kotlin Lazy values instead. They are converted
 * from dp only on the first call to their getters, and later calls return the cached value.
 */
package idiom.board;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.idiom.qmxcy32bf01s.R;

import appcontext.AppContextHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import utils.DimenUtils;

public final class BoardTheme {
  public final float scale = 0.8F;
  public final int fillColor;
  /**
   * Lazy sizes are rounded to whole pixels by dpToPxInt and the float ones are then widened, so
   * getGap, getPadding and getBorderWidth return whole-number floats.
   */
  private final Lazy<Float> borderWidth;
  private final Lazy<Float> gap;
  private final Lazy<Integer> lineWidth;
  public final float textSize;
  public final int errorColor;
  public final Bitmap  emptyBitmap;
  public final Bitmap normalBitmap;
  public final int normalColor;
  public final Bitmap  finishBitmap;
  public final int finishColor;
  private final Lazy<Float> padding;
  public final int  textColor;
  public final Bitmap errBitmap;

  public final int getFillColor() {
    return this.fillColor;
  }

  public final float getBorderWidth() {
    // Unboxes the cached Float; the first call on an instance runs the dp conversion, so the
    // context must be available at that moment.
    return this.borderWidth.getValue();
  }

  public final Bitmap getEmptyBitmap() {
    return this.emptyBitmap;
  }

  public final Bitmap getErrBitmap() {
    return this.errBitmap;
  }

  public final Bitmap getFinishBitmap() {
    return this.finishBitmap;
  }

  public final Bitmap getNormalBitmap() {
    return this.normalBitmap;
  }

  public final int getLineWidth() {
    return this.lineWidth.getValue();
  }

  public final float getGap() {
    return this.gap.getValue();
  }

  public final float getScale() {
    return this.scale;
  }

  public final int getErrorColor() {
    return this.errorColor;
  }

  public final float getPadding() {
    return this.padding.getValue();
  }

  public final int getFinishColor() {
    return this.finishColor;
  }

  public final int getNormalColor() {
    return this.normalColor;
  }

  public final int getTextColor() {
    return this.textColor;
  }

  public final float getTextSize() {
    return this.textSize;
  }

  public BoardTheme() {
    this.fillColor = Color.parseColor("#E4CAA6");
    this.borderWidth = LazyKt.lazy(() -> (float) DimenUtils.dpToPxInt(AppContextHolder.getContext(), 6.0F));
    this.gap = LazyKt.lazy(() -> (float) DimenUtils.dpToPxInt(AppContextHolder.getContext(), 4.0F));
    this.lineWidth = LazyKt.lazy(() -> DimenUtils.dpToPxInt(AppContextHolder.getContext(), 1.0F));
    // Unlike the lazy sizes, the text size is converted eagerly with dpToPx and is not rounded to
    // whole pixels.
    this.textSize = DimenUtils.dpToPx(AppContextHolder.getContext(), 20.0F);

    this.errorColor = Color.parseColor("#D8000F"); // 错误
    this.padding = LazyKt.lazy(() -> (float) DimenUtils.dpToPxInt(AppContextHolder.getContext(), 6.0F));
    this.textColor = Color.parseColor("#836F63");
    // Fields take drawables by matching state: empty, normal, finish, err.
    this.emptyBitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.drawable.icon_idiom_st_empty);
    // Each constructor call decodes all four drawables again, so every BoardTheme instance holds
    // its own bitmaps.
    this.normalBitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.drawable.icon_idiom_st_normal);
    this.normalColor = Color.parseColor("#FFFFFF");
    this.finishBitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.drawable.icon_idiom_st_finish);
    this.finishColor = Color.parseColor("#FFFFFF");
    this.errBitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.drawable.icon_idiom_st_err);
  }
}
