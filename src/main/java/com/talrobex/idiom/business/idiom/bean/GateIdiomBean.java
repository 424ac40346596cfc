package com.talrobex.idiom.business.idiom.bean;

/**
 * One idiom of a gate: its letters start at (x, y) and run along x (orientation 0) or y (1); hide
 * holds the 1-based positions to hide; replace_word is a distractor for replace_pos; info explains
 * the idiom.
 */
public class GateIdiomBean {
  private String name;
  private int x;
  private int y;
  private int orientation;
  private String hide;
  private String replace_word;
  private int replace_pos;
  private String info;

  public GateIdiomBean() {}

  public GateIdiomBean(String name, int x, int y, int orientation, String hide, String replaceWord, int replacePos) {
    this.name = name;
    this.x = x;
    this.y = y;
    this.orientation = orientation;
    this.hide = hide;
    this.replace_word = replaceWord;
    this.replace_pos = replacePos;
  }

  public String getName() {
    return name;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getOrientation() {
    return orientation;
  }

  public String getHide() {
    return hide;
  }

  public String getReplace_word() {
    return replace_word;
  }

  public int getReplace_pos() {
    return replace_pos;
  }

  public String getInfo() {
    return info;
  }
}
