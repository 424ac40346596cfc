package com.talrobex.idiom.business.mine.data;

/** One idiom the user saved: its name and what it means (info), as myIdiomList sends them. */
public class MyIdiomData {
  private String name;
  private String info;

  public String getName() {
    return name;
  }

  public String getInfo() {
    return info;
  }
}
