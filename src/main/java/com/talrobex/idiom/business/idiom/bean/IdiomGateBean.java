package com.talrobex.idiom.business.idiom.bean;

import java.util.List;

/** A gate: the idioms laid on one board. */
public class IdiomGateBean {
  private List<GateIdiomBean> idiom;

  public IdiomGateBean() {}

  public IdiomGateBean(List<GateIdiomBean> idiom) {
    this.idiom = idiom;
  }

  public List<GateIdiomBean> getIdiom() {
    return idiom;
  }
}
