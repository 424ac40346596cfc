/*
 * A plain bar that draws a dark background and then a gold fill from the left, whose width is the
 * progress fraction of the view's width. At width 200 and progress 0.5, the fill is 100 pixels.
 */
package com.talrobex.idiom.business.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The free yuan bao bar: each tap fills a quarter; full at 1. */
public final class FreeProgressBar extends View {
  private static final float STEP = 0.25f;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float progress;

  public FreeProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void addProgress() {
    // Capped at 1: from 0.75 one tap gives 1, and further taps leave it there. setProgress itself
    // does no clamping.
    setProgress(Math.min(1f, progress + STEP));
  }

  public float getProgress() {
    return progress;
  }

  public void setProgress(float progress) {
    this.progress = progress;
    // Asks for onDraw to run again with the new fill width.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    paint.setColor(0xFF705C51);
    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    paint.setColor(0xFFF0B400);
    canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
  }
}
