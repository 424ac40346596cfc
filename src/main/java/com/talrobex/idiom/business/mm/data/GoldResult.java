package com.talrobex.idiom.business.mm.data;

/** What a claim paid: change yuan bao and cashChange yuan, each null when the claim paid none. */
public class GoldResult {
  public final Integer change;
  public final String cashChange;

  public GoldResult(Integer change, String cashChange) {
    this.change = change;
    this.cashChange = cashChange;
  }
}
