package com.talrobex.idiom.business.idiom.bean;

/** A cell position on the 8x8 board. */
public final class Point {
  private final int x;
  private final int y;

  public Point(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }
}
