package com.talrobex.idiom.business.idiom.bean;

/** A reward the game server paid: the coins it paid and the coin balance after it. */
public class RewardBean {
  public Integer jinbi_change_amount;
  public Integer jinbi_balance;
}
