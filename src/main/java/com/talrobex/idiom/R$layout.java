/*
 * Holds 289 public static final int constants, one per layout name, each in Android's 32-bit
 * resource-id form, for other code to pass where a layout id is expected. There are no methods, no
 * mutable state and no call order to keep; readers only fetch values. Every value shares the high
 * half 0x7f0b, and the low half rises strictly in the same order as the names sort alphabetically.
 * The values fall into two runs: the first 89 short names, with gaps between them, and a closing
 * block of 200 long names with consecutive numbers.
 */
package com.talrobex.idiom;

/**
 * Final, with only static constants, so it cannot be subclassed and carries no per-instance data.
 * No constructor is declared, so Java supplies a default one, but an instance would hold nothing
 * the static fields do not already give.
 */
public final class R$layout {
  /**
   * Each initializer is a constant expression, so javac copies the number into every class that
   * reads the field rather than loading it at run time. A value changed here reaches a reader only
   * after that reader is recompiled too. Here the low half is 0x001c.
   */
  public static final int activity_about_us = 0x7f0b001c;

  /**
   * Follows activity_about_us by exactly one (0x001c to 0x001d), but that is not a rule for this
   * run of names.
   */
  public static final int activity_account_and_security = 0x7f0b001d;

  /**
   * The jump from 0x001d to 0x0025 skips seven numbers, 0x001e through 0x0024. In this first run a
   * value therefore cannot be worked out from its neighbour by adding one; each has to be read
   * from its own line.
   */
  public static final int activity_browser = 0x7f0b0025;

  public static final int activity_cash_withdraw = 0x7f0b0026;

  public static final int activity_cash_withdraw_history = 0x7f0b0027;

  public static final int activity_contact_us = 0x7f0b002b;

  /**
   * Because every value in the class is distinct and a compile-time constant, these fields can
   * serve as case labels in one switch statement without a duplicate-label error.
   */
  public static final int activity_daily_idiom = 0x7f0b002c;

  public static final int activity_feed_back_web = 0x7f0b002e;

  public static final int activity_game_props = 0x7f0b002f;

  public static final int activity_invite_friend = 0x7f0b0033;

  public static final int activity_lock_screen = 0x7f0b0034;

  /**
   * Rises from activity_lock_screen (0x0034) to 0x0036, skipping one number, while the next name,
   * activity_myidiom, lands at 0x003d.
   */
  public static final int activity_main = 0x7f0b0036;

  /**
   * Sorts after activity_main because "mai" comes before "myi", and its value 0x003d is higher in
   * step with that order.
   */
  public static final int activity_myidiom = 0x7f0b003d;

  public static final int activity_servant_guide = 0x7f0b0046;

  public static final int activity_servant_home = 0x7f0b0047;

  public static final int activity_servant_store = 0x7f0b0048;

  public static final int activity_setting = 0x7f0b0049;

  public static final int activity_share_envoy = 0x7f0b004a;

  public static final int activity_share_envoy_explain = 0x7f0b004b;

  public static final int activity_sign_calendar = 0x7f0b004c;

  public static final int activity_splash = 0x7f0b004d;

  public static final int activity_wechat_login = 0x7f0b004e;

  public static final int activity_wrapper = 0x7f0b004f;

  public static final int activity_write_invite_code = 0x7f0b0050;

  /**
   * Opens the dialog names at 0x007d. The last activity name sits at 0x0050, and 0x7d minus 0x50
   * is 45, so 44 numbers lie between the two groups.
   */
  public static final int dialog_base_idiom = 0x7f0b007d;

  public static final int dialog_cash_withdraw = 0x7f0b007e;

  public static final int dialog_doll_upgrade = 0x7f0b0080;

  public static final int dialog_energy_empty = 0x7f0b0081;

  public static final int dialog_exit_app = 0x7f0b0082;

  public static final int dialog_general_ad_0 = 0x7f0b0084;

  /**
   * The name is used exactly as spelled. It sorts before dialog_idiom_gate_reward_guide because
   * "idia" comes before "idio", which matches its lower value, 0x0085 against 0x0086.
   */
  public static final int dialog_idiaom_save_idiom = 0x7f0b0085;

  public static final int dialog_idiom_gate_reward_guide = 0x7f0b0086;

  public static final int dialog_idiom_gold_num = 0x7f0b0087;

  public static final int dialog_idiom_guide = 0x7f0b0088;

  public static final int dialog_idiom_reward_cash = 0x7f0b0089;

  public static final int dialog_idiom_reward_cash_try_get = 0x7f0b008a;

  public static final int dialog_idiom_reward_gold = 0x7f0b008b;

  public static final int dialog_load_err = 0x7f0b008d;

  public static final int dialog_lottery_empty = 0x7f0b008f;

  public static final int dialog_lottery_reward = 0x7f0b0090;

  public static final int dialog_lottery_ttlxj = 0x7f0b0091;

  /**
   * Takes 0x0092, directly after dialog_lottery_ttlxj at 0x0091, and the diamond variant on the
   * next field follows at 0x0093. These three are consecutive even though gaps appear elsewhere in
   * the run.
   */
  public static final int dialog_lottery_ttlxj_stub_cash = 0x7f0b0092;

  public static final int dialog_lottery_ttlxj_stub_diamond = 0x7f0b0093;

  public static final int dialog_new_user_suc = 0x7f0b0094;

  public static final int dialog_privacy_req = 0x7f0b0096;

  public static final int dialog_servant_energy = 0x7f0b0098;

  public static final int dialog_servant_recovered_warn = 0x7f0b0099;

  public static final int dialog_servant_upgrade = 0x7f0b009a;

  public static final int dialog_splash_privacy = 0x7f0b009b;

  public static final int dialog_task_event = 0x7f0b009c;

  public static final int dialog_tips = 0x7f0b009d;

  public static final int dialog_today_sign = 0x7f0b009e;

  public static final int dialog_treasure_box = 0x7f0b009f;

  public static final int dialog_welcome_back = 0x7f0b00a0;

  /**
   * The fragment names start at 0x00a4, three past dialog_welcome_back at 0x00a0.
   */
  public static final int fragment_idiom = 0x7f0b00a4;

  public static final int fragment_make_money = 0x7f0b00a5;

  public static final int fragment_mine = 0x7f0b00a6;

  public static final int function_activity_pop_ad = 0x7f0b00a7;

  /**
   * The item names start at 0x00ad. The last item name, item_withdraw_history, stops at 0x00b9.
   */
  public static final int item_game_props = 0x7f0b00ad;

  public static final int item_idiom_choose = 0x7f0b00af;

  public static final int item_idiom_gate_detail = 0x7f0b00b0;

  public static final int item_myidiom = 0x7f0b00b6;

  public static final int item_servant = 0x7f0b00b7;

  public static final int item_setting = 0x7f0b00b8;

  public static final int item_withdraw_history = 0x7f0b00b9;

  /**
   * Here the numbers leap from 0x00b9 to 0x01d0. That is 464 minus 185, or 279, so 278 values lie
   * between the two neighbours, the widest gap in the first run.
   */
  public static final int layout_base_ad_dialog = 0x7f0b01d0;

  public static final int layout_idiom_gate = 0x7f0b01d9;

  public static final int layout_idiom_gate_finish = 0x7f0b01da;

  public static final int layout_idiom_navibar = 0x7f0b01db;

  public static final int layout_idiom_world = 0x7f0b01dc;

  public static final int layout_make_money_sign = 0x7f0b01df;

  public static final int layout_make_money_sign_calendar = 0x7f0b01e0;

  /**
   * Sits one above layout_make_money_sign_calendar (0x01e0) because a longer name that shares a
   * prefix sorts after the shorter one.
   */
  public static final int layout_make_money_sign_calendar_item = 0x7f0b01e1;

  public static final int layout_make_money_sign_day = 0x7f0b01e2;

  public static final int layout_make_money_task_group = 0x7f0b01e3;

  public static final int layout_make_money_task_list = 0x7f0b01e4;

  public static final int layout_mine_fragment_item = 0x7f0b01e5;

  public static final int layout_servant_fastbuy_button = 0x7f0b01ed;

  public static final int layout_servant_store_item = 0x7f0b01ee;

  public static final int layout_splash_loading = 0x7f0b01f0;

  public static final int layout_splash_privacy_item = 0x7f0b01f2;

  public static final int layout_splash_privacy_law = 0x7f0b01f3;

  public static final int layout_task_list = 0x7f0b01f4;

  public static final int layout_toutiao_splash_ad = 0x7f0b01f5;

  public static final int layout_withdraw_item = 0x7f0b01f6;

  public static final int layout_withdraw_normal_item = 0x7f0b01f7;

  /**
   * Comes after every layout_ name because "la" sorts before "lo", and its value 0x01f8 is one
   * above layout_withdraw_normal_item.
   */
  public static final int loading_alert = 0x7f0b01f8;

  public static final int notification_app_service = 0x7f0b0230;

  /**
   * The last short name, at 0x0273. The next value, 0x029f, begins the long-name block 0x2c
   * numbers higher.
   */
  public static final int user_account_view = 0x7f0b0273;

  /**
   * Opens 200 constants running from 0x7f0b029f to 0x7f0b0366 with no gaps. The k-th entry counted
   * from zero here is 0x7f0b029f + k. For example, the sixth entry (k = 5) is
   * aupxsn13_activity_euysda0, and 0x029f + 5 gives 0x02a4, the value on its line.
   */
  public static final int whzg_a_x_x_yec_vii_adizjw22_activity_gkdfbe4 = 0x7f0b029f;

  public static final int whzg_a_x_x_yec_vii_adizjw22_activity_hkhudd3 = 0x7f0b02a0;

  public static final int whzg_a_x_x_yec_vii_adizjw22_activity_iiuufb1 = 0x7f0b02a1;

  /**
   * Within each group of five sharing a middle segment, entries follow the alphabetical order of
   * the last segment, not its trailing digit. So lnjkua0 is fourth in its group at 0x02a2, even
   * though its last segment ends in 0.
   */
  public static final int whzg_a_x_x_yec_vii_adizjw22_activity_lnjkua0 = 0x7f0b02a2;

  public static final int whzg_a_x_x_yec_vii_adizjw22_activity_wfffkc2 = 0x7f0b02a3;

  /**
   * Groups sort by their middle segment as text, not by the number at its end. aupxsn13 therefore
   * follows adizjw22, with 13 after 22, and this group begins at 0x02a4, five past the previous
   * group's start.
   */
  public static final int whzg_a_x_x_yec_vii_aupxsn13_activity_euysda0 = 0x7f0b02a4;

  public static final int whzg_a_x_x_yec_vii_aupxsn13_activity_nxuhmb1 = 0x7f0b02a5;

  public static final int whzg_a_x_x_yec_vii_aupxsn13_activity_sumdtc2 = 0x7f0b02a6;

  public static final int whzg_a_x_x_yec_vii_aupxsn13_activity_wyxbad3 = 0x7f0b02a7;

  public static final int whzg_a_x_x_yec_vii_aupxsn13_activity_zqyhme4 = 0x7f0b02a8;

  public static final int whzg_a_x_x_yec_vii_bbdqaa0_activity_cwwpxc2 = 0x7f0b02a9;

  public static final int whzg_a_x_x_yec_vii_bbdqaa0_activity_cxceya0 = 0x7f0b02aa;

  public static final int whzg_a_x_x_yec_vii_bbdqaa0_activity_kfgrhb1 = 0x7f0b02ab;

  public static final int whzg_a_x_x_yec_vii_bbdqaa0_activity_nzband3 = 0x7f0b02ac;

  public static final int whzg_a_x_x_yec_vii_bbdqaa0_activity_rshsue4 = 0x7f0b02ad;

  public static final int whzg_a_x_x_yec_vii_bgcyzt19_activity_bymzze4 = 0x7f0b02ae;

  public static final int whzg_a_x_x_yec_vii_bgcyzt19_activity_gqkgpb1 = 0x7f0b02af;

  public static final int whzg_a_x_x_yec_vii_bgcyzt19_activity_qzaira0 = 0x7f0b02b0;

  public static final int whzg_a_x_x_yec_vii_bgcyzt19_activity_vlswhc2 = 0x7f0b02b1;

  public static final int whzg_a_x_x_yec_vii_bgcyzt19_activity_xexasd3 = 0x7f0b02b2;

  public static final int whzg_a_x_x_yec_vii_bhihll11_activity_fqqpbe4 = 0x7f0b02b3;

  public static final int whzg_a_x_x_yec_vii_bhihll11_activity_lqzjdb1 = 0x7f0b02b4;

  public static final int whzg_a_x_x_yec_vii_bhihll11_activity_oueiyd3 = 0x7f0b02b5;

  public static final int whzg_a_x_x_yec_vii_bhihll11_activity_rmhxba0 = 0x7f0b02b6;

  public static final int whzg_a_x_x_yec_vii_bhihll11_activity_xkntlc2 = 0x7f0b02b7;

  /**
   * bofcdkb36 follows bhihll11 since "bh" comes before "bo". Its first entry, bjisbd3, is 0x02b8,
   * which is 0x029f plus 25, the first slot of the sixth group.
   */
  public static final int whzg_a_x_x_yec_vii_bofcdkb36_activity_bjisbd3 = 0x7f0b02b8;

  public static final int whzg_a_x_x_yec_vii_bofcdkb36_activity_dbaxte4 = 0x7f0b02b9;

  public static final int whzg_a_x_x_yec_vii_bofcdkb36_activity_igsixa0 = 0x7f0b02ba;

  public static final int whzg_a_x_x_yec_vii_bofcdkb36_activity_lomsgc2 = 0x7f0b02bb;

  public static final int whzg_a_x_x_yec_vii_bofcdkb36_activity_umfydb1 = 0x7f0b02bc;

  public static final int whzg_a_x_x_yec_vii_cynnpo14_activity_cpnthc2 = 0x7f0b02bd;

  public static final int whzg_a_x_x_yec_vii_cynnpo14_activity_jahfda0 = 0x7f0b02be;

  public static final int whzg_a_x_x_yec_vii_cynnpo14_activity_jdfgre4 = 0x7f0b02bf;

  public static final int whzg_a_x_x_yec_vii_cynnpo14_activity_urzxgd3 = 0x7f0b02c0;

  public static final int whzg_a_x_x_yec_vii_cynnpo14_activity_uvicpb1 = 0x7f0b02c1;

  public static final int whzg_a_x_x_yec_vii_depcjab26_activity_cxciwe4 = 0x7f0b02c2;

  public static final int whzg_a_x_x_yec_vii_depcjab26_activity_hovtyc2 = 0x7f0b02c3;

  public static final int whzg_a_x_x_yec_vii_depcjab26_activity_pouvgd3 = 0x7f0b02c4;

  public static final int whzg_a_x_x_yec_vii_depcjab26_activity_vydxia0 = 0x7f0b02c5;

  public static final int whzg_a_x_x_yec_vii_depcjab26_activity_wukhpb1 = 0x7f0b02c6;

  public static final int whzg_a_x_x_yec_vii_egzfwib34_activity_atsdqa0 = 0x7f0b02c7;

  public static final int whzg_a_x_x_yec_vii_egzfwib34_activity_jtnhub1 = 0x7f0b02c8;

  public static final int whzg_a_x_x_yec_vii_egzfwib34_activity_nonyyc2 = 0x7f0b02c9;

  public static final int whzg_a_x_x_yec_vii_egzfwib34_activity_ocvjfd3 = 0x7f0b02ca;

  public static final int whzg_a_x_x_yec_vii_egzfwib34_activity_uewxpe4 = 0x7f0b02cb;

  /**
   * esmzyk10 sorts after egzfwib34 ("eg" before "es") despite the smaller trailing number. Its
   * group fills 0x02cc through 0x02d0.
   */
  public static final int whzg_a_x_x_yec_vii_esmzyk10_activity_gpxmkd3 = 0x7f0b02cc;

  public static final int whzg_a_x_x_yec_vii_esmzyk10_activity_mzbyyc2 = 0x7f0b02cd;

  public static final int whzg_a_x_x_yec_vii_esmzyk10_activity_qlpwoa0 = 0x7f0b02ce;

  public static final int whzg_a_x_x_yec_vii_esmzyk10_activity_sukeke4 = 0x7f0b02cf;

  public static final int whzg_a_x_x_yec_vii_esmzyk10_activity_urqfdb1 = 0x7f0b02d0;

  public static final int whzg_a_x_x_yec_vii_fcybpr17_activity_fgxpub1 = 0x7f0b02d1;

  public static final int whzg_a_x_x_yec_vii_fcybpr17_activity_pbbzze4 = 0x7f0b02d2;

  public static final int whzg_a_x_x_yec_vii_fcybpr17_activity_ppehta0 = 0x7f0b02d3;

  public static final int whzg_a_x_x_yec_vii_fcybpr17_activity_tyustc2 = 0x7f0b02d4;

  public static final int whzg_a_x_x_yec_vii_fcybpr17_activity_utqpod3 = 0x7f0b02d5;

  public static final int whzg_a_x_x_yec_vii_ficpwlb37_activity_dpziib1 = 0x7f0b02d6;

  public static final int whzg_a_x_x_yec_vii_ficpwlb37_activity_hxwnwc2 = 0x7f0b02d7;

  public static final int whzg_a_x_x_yec_vii_ficpwlb37_activity_nozuyd3 = 0x7f0b02d8;

  public static final int whzg_a_x_x_yec_vii_ficpwlb37_activity_tkrdze4 = 0x7f0b02d9;

  public static final int whzg_a_x_x_yec_vii_ficpwlb37_activity_txnqqa0 = 0x7f0b02da;

  public static final int whzg_a_x_x_yec_vii_gdumfeb30_activity_itxoma0 = 0x7f0b02db;

  public static final int whzg_a_x_x_yec_vii_gdumfeb30_activity_mzmwfb1 = 0x7f0b02dc;

  public static final int whzg_a_x_x_yec_vii_gdumfeb30_activity_qgnljc2 = 0x7f0b02dd;

  public static final int whzg_a_x_x_yec_vii_gdumfeb30_activity_rbtfxd3 = 0x7f0b02de;

  public static final int whzg_a_x_x_yec_vii_gdumfeb30_activity_tbydle4 = 0x7f0b02df;

  public static final int whzg_a_x_x_yec_vii_gtghqu20_activity_apwphb1 = 0x7f0b02e0;

  public static final int whzg_a_x_x_yec_vii_gtghqu20_activity_iigqed3 = 0x7f0b02e1;

  public static final int whzg_a_x_x_yec_vii_gtghqu20_activity_nhroce4 = 0x7f0b02e2;

  public static final int whzg_a_x_x_yec_vii_gtghqu20_activity_obkyic2 = 0x7f0b02e3;

  public static final int whzg_a_x_x_yec_vii_gtghqu20_activity_rtygna0 = 0x7f0b02e4;

  public static final int whzg_a_x_x_yec_vii_jgpjmnb39_activity_bjhvob1 = 0x7f0b02e5;

  public static final int whzg_a_x_x_yec_vii_jgpjmnb39_activity_ectbie4 = 0x7f0b02e6;

  public static final int whzg_a_x_x_yec_vii_jgpjmnb39_activity_hrqojd3 = 0x7f0b02e7;

  public static final int whzg_a_x_x_yec_vii_jgpjmnb39_activity_klrjua0 = 0x7f0b02e8;

  public static final int whzg_a_x_x_yec_vii_jgpjmnb39_activity_oftnkc2 = 0x7f0b02e9;

  public static final int whzg_a_x_x_yec_vii_jpnejjb35_activity_ingkoe4 = 0x7f0b02ea;

  public static final int whzg_a_x_x_yec_vii_jpnejjb35_activity_pokzad3 = 0x7f0b02eb;

  public static final int whzg_a_x_x_yec_vii_jpnejjb35_activity_uvounc2 = 0x7f0b02ec;

  public static final int whzg_a_x_x_yec_vii_jpnejjb35_activity_uynjzb1 = 0x7f0b02ed;

  public static final int whzg_a_x_x_yec_vii_jpnejjb35_activity_zpcdia0 = 0x7f0b02ee;

  /**
   * kldnrb1 lands after jpnejjb35 at 0x02ef. Its trailing 1 plays no part in placing it; the
   * leading "k" alone decides.
   */
  public static final int whzg_a_x_x_yec_vii_kldnrb1_activity_ccihkb1 = 0x7f0b02ef;

  public static final int whzg_a_x_x_yec_vii_kldnrb1_activity_chxsga0 = 0x7f0b02f0;

  public static final int whzg_a_x_x_yec_vii_kldnrb1_activity_ifwsjc2 = 0x7f0b02f1;

  public static final int whzg_a_x_x_yec_vii_kldnrb1_activity_kgrnee4 = 0x7f0b02f2;

  public static final int whzg_a_x_x_yec_vii_kldnrb1_activity_rxnsfd3 = 0x7f0b02f3;

  public static final int whzg_a_x_x_yec_vii_kvycahb33_activity_civvqe4 = 0x7f0b02f4;

  public static final int whzg_a_x_x_yec_vii_kvycahb33_activity_dmbtrd3 = 0x7f0b02f5;

  public static final int whzg_a_x_x_yec_vii_kvycahb33_activity_icpzob1 = 0x7f0b02f6;

  public static final int whzg_a_x_x_yec_vii_kvycahb33_activity_lbmmea0 = 0x7f0b02f7;

  public static final int whzg_a_x_x_yec_vii_kvycahb33_activity_tvaojc2 = 0x7f0b02f8;

  public static final int whzg_a_x_x_yec_vii_lljgnp15_activity_ksqjtc2 = 0x7f0b02f9;

  public static final int whzg_a_x_x_yec_vii_lljgnp15_activity_lqolud3 = 0x7f0b02fa;

  public static final int whzg_a_x_x_yec_vii_lljgnp15_activity_qgjpnb1 = 0x7f0b02fb;

  public static final int whzg_a_x_x_yec_vii_lljgnp15_activity_revfra0 = 0x7f0b02fc;

  public static final int whzg_a_x_x_yec_vii_lljgnp15_activity_wzzhpe4 = 0x7f0b02fd;

  public static final int whzg_a_x_x_yec_vii_lxerjmb38_activity_ejwvae4 = 0x7f0b02fe;

  public static final int whzg_a_x_x_yec_vii_lxerjmb38_activity_ftdbba0 = 0x7f0b02ff;

  public static final int whzg_a_x_x_yec_vii_lxerjmb38_activity_padbyc2 = 0x7f0b0300;

  public static final int whzg_a_x_x_yec_vii_lxerjmb38_activity_uqvycb1 = 0x7f0b0301;

  public static final int whzg_a_x_x_yec_vii_lxerjmb38_activity_wzxogd3 = 0x7f0b0302;

  /**
   * lxwxbv21 follows lxerjmb38 because "lxe" comes before "lxw". Its first entry, ainxca0, is
   * 0x0303, exactly 100 past 0x029f, so it opens the second half of the block.
   */
  public static final int whzg_a_x_x_yec_vii_lxwxbv21_activity_ainxca0 = 0x7f0b0303;

  public static final int whzg_a_x_x_yec_vii_lxwxbv21_activity_htszzb1 = 0x7f0b0304;

  public static final int whzg_a_x_x_yec_vii_lxwxbv21_activity_ipyvce4 = 0x7f0b0305;

  public static final int whzg_a_x_x_yec_vii_lxwxbv21_activity_qjcwqd3 = 0x7f0b0306;

  public static final int whzg_a_x_x_yec_vii_lxwxbv21_activity_tzjqpc2 = 0x7f0b0307;

  public static final int whzg_a_x_x_yec_vii_mdvagy24_activity_hlxyua0 = 0x7f0b0308;

  public static final int whzg_a_x_x_yec_vii_mdvagy24_activity_rfkgib1 = 0x7f0b0309;

  public static final int whzg_a_x_x_yec_vii_mdvagy24_activity_slmfpd3 = 0x7f0b030a;

  public static final int whzg_a_x_x_yec_vii_mdvagy24_activity_xvgoee4 = 0x7f0b030b;

  public static final int whzg_a_x_x_yec_vii_mdvagy24_activity_yojvyc2 = 0x7f0b030c;

  public static final int whzg_a_x_x_yec_vii_pchyrfb31_activity_ehadse4 = 0x7f0b030d;

  public static final int whzg_a_x_x_yec_vii_pchyrfb31_activity_hwnpla0 = 0x7f0b030e;

  public static final int whzg_a_x_x_yec_vii_pchyrfb31_activity_kdvlwd3 = 0x7f0b030f;

  public static final int whzg_a_x_x_yec_vii_pchyrfb31_activity_taptub1 = 0x7f0b0310;

  public static final int whzg_a_x_x_yec_vii_pchyrfb31_activity_ttsbfc2 = 0x7f0b0311;

  /**
   * qdfrhf5 sorts after pchyrfb31 on the first letter. Its five entries occupy 0x0312 through
   * 0x0316 in last-segment order, with wtdsfa0 last at 0x0316.
   */
  public static final int whzg_a_x_x_yec_vii_qdfrhf5_activity_evgtzc2 = 0x7f0b0312;

  public static final int whzg_a_x_x_yec_vii_qdfrhf5_activity_hsibie4 = 0x7f0b0313;

  public static final int whzg_a_x_x_yec_vii_qdfrhf5_activity_jvjqvb1 = 0x7f0b0314;

  public static final int whzg_a_x_x_yec_vii_qdfrhf5_activity_qytwjd3 = 0x7f0b0315;

  public static final int whzg_a_x_x_yec_vii_qdfrhf5_activity_wtdsfa0 = 0x7f0b0316;

  public static final int whzg_a_x_x_yec_vii_qwsrks18_activity_gfaezb1 = 0x7f0b0317;

  public static final int whzg_a_x_x_yec_vii_qwsrks18_activity_hrkffc2 = 0x7f0b0318;

  public static final int whzg_a_x_x_yec_vii_qwsrks18_activity_remjga0 = 0x7f0b0319;

  public static final int whzg_a_x_x_yec_vii_qwsrks18_activity_rgcuqe4 = 0x7f0b031a;

  public static final int whzg_a_x_x_yec_vii_qwsrks18_activity_ugzhwd3 = 0x7f0b031b;

  public static final int whzg_a_x_x_yec_vii_rkxqngb32_activity_dsqmma0 = 0x7f0b031c;

  public static final int whzg_a_x_x_yec_vii_rkxqngb32_activity_jyhbdb1 = 0x7f0b031d;

  public static final int whzg_a_x_x_yec_vii_rkxqngb32_activity_sdxndc2 = 0x7f0b031e;

  public static final int whzg_a_x_x_yec_vii_rkxqngb32_activity_tcoaje4 = 0x7f0b031f;

  public static final int whzg_a_x_x_yec_vii_rkxqngb32_activity_xdodkd3 = 0x7f0b0320;

  public static final int whzg_a_x_x_yec_vii_rqthxj9_activity_brjubd3 = 0x7f0b0321;

  public static final int whzg_a_x_x_yec_vii_rqthxj9_activity_jjmtsc2 = 0x7f0b0322;

  public static final int whzg_a_x_x_yec_vii_rqthxj9_activity_qerwyb1 = 0x7f0b0323;

  public static final int whzg_a_x_x_yec_vii_rqthxj9_activity_thjxge4 = 0x7f0b0324;

  public static final int whzg_a_x_x_yec_vii_rqthxj9_activity_wktvea0 = 0x7f0b0325;

  public static final int whzg_a_x_x_yec_vii_rtlnrg6_activity_aiajbd3 = 0x7f0b0326;

  public static final int whzg_a_x_x_yec_vii_rtlnrg6_activity_mzutbc2 = 0x7f0b0327;

  public static final int whzg_a_x_x_yec_vii_rtlnrg6_activity_qhqtxe4 = 0x7f0b0328;

  public static final int whzg_a_x_x_yec_vii_rtlnrg6_activity_sfoeca0 = 0x7f0b0329;

  public static final int whzg_a_x_x_yec_vii_rtlnrg6_activity_txtpfb1 = 0x7f0b032a;

  /**
   * In rygcbc2_activity_yapgbc2 the middle and last segments end alike, but the field is as
   * distinct as any other. It is the group's fifth entry at 0x032f, because "y" sorts after
   * liikvb1, mqizse4, ucbeka0 and wczfsd3.
   */
  public static final int whzg_a_x_x_yec_vii_rygcbc2_activity_liikvb1 = 0x7f0b032b;

  public static final int whzg_a_x_x_yec_vii_rygcbc2_activity_mqizse4 = 0x7f0b032c;

  public static final int whzg_a_x_x_yec_vii_rygcbc2_activity_ucbeka0 = 0x7f0b032d;

  public static final int whzg_a_x_x_yec_vii_rygcbc2_activity_wczfsd3 = 0x7f0b032e;

  public static final int whzg_a_x_x_yec_vii_rygcbc2_activity_yapgbc2 = 0x7f0b032f;

  public static final int whzg_a_x_x_yec_vii_sehmtcb28_activity_btwnzc2 = 0x7f0b0330;

  public static final int whzg_a_x_x_yec_vii_sehmtcb28_activity_umhrvd3 = 0x7f0b0331;

  public static final int whzg_a_x_x_yec_vii_sehmtcb28_activity_vknzdb1 = 0x7f0b0332;

  public static final int whzg_a_x_x_yec_vii_sehmtcb28_activity_xkkjba0 = 0x7f0b0333;

  public static final int whzg_a_x_x_yec_vii_sehmtcb28_activity_ykxhze4 = 0x7f0b0334;

  /**
   * syrihe4 follows sehmtcb28 ("se" before "sy"). Inside it, hhgixd3 precedes hislce4 because "hh"
   * comes before "hi", giving 0x0335 and 0x0336.
   */
  public static final int whzg_a_x_x_yec_vii_syrihe4_activity_hhgixd3 = 0x7f0b0335;

  public static final int whzg_a_x_x_yec_vii_syrihe4_activity_hislce4 = 0x7f0b0336;

  public static final int whzg_a_x_x_yec_vii_syrihe4_activity_itjfoa0 = 0x7f0b0337;

  public static final int whzg_a_x_x_yec_vii_syrihe4_activity_tmnssc2 = 0x7f0b0338;

  public static final int whzg_a_x_x_yec_vii_syrihe4_activity_vnkopb1 = 0x7f0b0339;

  public static final int whzg_a_x_x_yec_vii_taiisx23_activity_jlhyed3 = 0x7f0b033a;

  public static final int whzg_a_x_x_yec_vii_taiisx23_activity_opmqmc2 = 0x7f0b033b;

  public static final int whzg_a_x_x_yec_vii_taiisx23_activity_usbwna0 = 0x7f0b033c;

  public static final int whzg_a_x_x_yec_vii_taiisx23_activity_znfwnb1 = 0x7f0b033d;

  public static final int whzg_a_x_x_yec_vii_taiisx23_activity_zoswte4 = 0x7f0b033e;

  public static final int whzg_a_x_x_yec_vii_uduwlz25_activity_gauscb1 = 0x7f0b033f;

  public static final int whzg_a_x_x_yec_vii_uduwlz25_activity_isapza0 = 0x7f0b0340;

  public static final int whzg_a_x_x_yec_vii_uduwlz25_activity_oadqee4 = 0x7f0b0341;

  public static final int whzg_a_x_x_yec_vii_uduwlz25_activity_orlrld3 = 0x7f0b0342;

  public static final int whzg_a_x_x_yec_vii_uduwlz25_activity_vusxzc2 = 0x7f0b0343;

  /**
   * Within uvcsvd3, unpzva0 is third at 0x0346, between trpkoe4 at 0x0345 and wzgifb1 at 0x0347.
   * The letter order of the last segment alone sets those positions.
   */
  public static final int whzg_a_x_x_yec_vii_uvcsvd3_activity_gsuozc2 = 0x7f0b0344;

  public static final int whzg_a_x_x_yec_vii_uvcsvd3_activity_trpkoe4 = 0x7f0b0345;

  public static final int whzg_a_x_x_yec_vii_uvcsvd3_activity_unpzva0 = 0x7f0b0346;

  public static final int whzg_a_x_x_yec_vii_uvcsvd3_activity_wzgifb1 = 0x7f0b0347;

  public static final int whzg_a_x_x_yec_vii_uvcsvd3_activity_zpflpd3 = 0x7f0b0348;

  public static final int whzg_a_x_x_yec_vii_wzildbb27_activity_lgkfqb1 = 0x7f0b0349;

  public static final int whzg_a_x_x_yec_vii_wzildbb27_activity_mwcsle4 = 0x7f0b034a;

  public static final int whzg_a_x_x_yec_vii_wzildbb27_activity_rhqkqc2 = 0x7f0b034b;

  public static final int whzg_a_x_x_yec_vii_wzildbb27_activity_vaqpea0 = 0x7f0b034c;

  public static final int whzg_a_x_x_yec_vii_wzildbb27_activity_zeqpid3 = 0x7f0b034d;

  public static final int whzg_a_x_x_yec_vii_xpslkq16_activity_buudxa0 = 0x7f0b034e;

  public static final int whzg_a_x_x_yec_vii_xpslkq16_activity_rpucpe4 = 0x7f0b034f;

  public static final int whzg_a_x_x_yec_vii_xpslkq16_activity_sepjzc2 = 0x7f0b0350;

  public static final int whzg_a_x_x_yec_vii_xpslkq16_activity_xipzcb1 = 0x7f0b0351;

  public static final int whzg_a_x_x_yec_vii_xpslkq16_activity_xoftpd3 = 0x7f0b0352;

  public static final int whzg_a_x_x_yec_vii_yfrboi8_activity_ginswd3 = 0x7f0b0353;

  public static final int whzg_a_x_x_yec_vii_yfrboi8_activity_inyeqa0 = 0x7f0b0354;

  public static final int whzg_a_x_x_yec_vii_yfrboi8_activity_vbrmle4 = 0x7f0b0355;

  public static final int whzg_a_x_x_yec_vii_yfrboi8_activity_ymiacb1 = 0x7f0b0356;

  public static final int whzg_a_x_x_yec_vii_yfrboi8_activity_zsgkec2 = 0x7f0b0357;

  /**
   * ywcpum12 opens at 0x0358. It is followed by zbrxgh7, where "z" outranks "y" whatever the
   * trailing numbers say.
   */
  public static final int whzg_a_x_x_yec_vii_ywcpum12_activity_jdivkc2 = 0x7f0b0358;

  public static final int whzg_a_x_x_yec_vii_ywcpum12_activity_luplwe4 = 0x7f0b0359;

  public static final int whzg_a_x_x_yec_vii_ywcpum12_activity_saztib1 = 0x7f0b035a;

  public static final int whzg_a_x_x_yec_vii_ywcpum12_activity_vpqnyd3 = 0x7f0b035b;

  public static final int whzg_a_x_x_yec_vii_ywcpum12_activity_wjhvha0 = 0x7f0b035c;

  /**
   * zbrxgh7 comes before zhsmjdb29 since "zb" sorts before "zh". Its entries run from 0x035d to
   * 0x0361.
   */
  public static final int whzg_a_x_x_yec_vii_zbrxgh7_activity_afcmrb1 = 0x7f0b035d;

  public static final int whzg_a_x_x_yec_vii_zbrxgh7_activity_ajuumd3 = 0x7f0b035e;

  public static final int whzg_a_x_x_yec_vii_zbrxgh7_activity_fupyce4 = 0x7f0b035f;

  public static final int whzg_a_x_x_yec_vii_zbrxgh7_activity_ipnyac2 = 0x7f0b0360;

  public static final int whzg_a_x_x_yec_vii_zbrxgh7_activity_uqexea0 = 0x7f0b0361;

  public static final int whzg_a_x_x_yec_vii_zhsmjdb29_activity_akklbb1 = 0x7f0b0362;

  public static final int whzg_a_x_x_yec_vii_zhsmjdb29_activity_ephgcc2 = 0x7f0b0363;

  public static final int whzg_a_x_x_yec_vii_zhsmjdb29_activity_fpxwee4 = 0x7f0b0364;

  public static final int whzg_a_x_x_yec_vii_zhsmjdb29_activity_ptpgid3 = 0x7f0b0365;

  /**
   * The highest value in the class, 0x7f0b0366. Subtracting the block's start gives 0x0366 minus
   * 0x029f, or 0xc7, which is 199. Across 200 entries that confirms each long-name constant is
   * exactly one above the one before it.
   */
  public static final int whzg_a_x_x_yec_vii_zhsmjdb29_activity_rxfsva0 = 0x7f0b0366;
}
