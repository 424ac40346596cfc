package com.talrobex.idiom.business.main;

import com.talrobex.framework.activity.BaseActivity;

/** The base of the idiom app's own screens. */
public class IdiomBaseActivity extends BaseActivity {}
