package ui;

import android.graphics.RectF;
import android.view.View;

/** Geometry helpers for drawing, and showing or hiding views. */
public final class RectUtils {
  private RectUtils() {}

  /** A copy of rect scaled by scale around its own center. */
  public static RectF scaleRect(RectF rect, float scale) {
    float dx = rect.width() * (scale - 1f) / 2f;
    float dy = rect.height() * (scale - 1f) / 2f;
    return new RectF(rect.left - dx, rect.top - dy, rect.right + dx, rect.bottom + dy);
  }

  /** Takes the view out of sight and out of the layout. */
  public static void hide(View view) {
    view.setVisibility(View.GONE);
  }

  public static void show(View view) {
    view.setVisibility(View.VISIBLE);
  }

  public static void setVisible(View view) {
    show(view);
  }

  /** Shown, or hidden (gone) when visible is false. */
  public static void setVisible(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** Out of sight, keeping its place in the layout. */
  public static void setInvisible(View view) {
    view.setVisibility(View.INVISIBLE);
  }
}
