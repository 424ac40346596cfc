package com.talrobex.idiom.business.idiom.bean;

/** What filling a blank into the highlighted cell gave. */
public enum FillResult {
  Right,
  Wrong,
  Fail
}
