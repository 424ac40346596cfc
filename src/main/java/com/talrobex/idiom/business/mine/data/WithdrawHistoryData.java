package com.talrobex.idiom.business.mine.data;

/** One withdrawal of the user's cash: the amount in yuan and when it was made, as tixianLiushui sends them. */
public class WithdrawHistoryData {
  private String amount;
  private String time;

  public String getAmount() {
    return amount;
  }

  public String getTime() {
    return time;
  }
}
