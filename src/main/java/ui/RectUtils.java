package ui;

import android.graphics.RectF;

/** Geometry helpers for drawing. */
public final class RectUtils {
  private RectUtils() {}

  /** A copy of rect scaled by scale around its own center. */
  public static RectF scaleRect(RectF rect, float scale) {
    float dx = rect.width() * (scale - 1f) / 2f;
    float dy = rect.height() * (scale - 1f) / 2f;
    return new RectF(rect.left - dx, rect.top - dy, rect.right + dx, rect.bottom + dy);
  }
}
