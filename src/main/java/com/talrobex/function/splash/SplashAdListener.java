package com.talrobex.function.splash;

import adcore.AdInfo;
import admodel.RewardVideoAd;

/** Every event of a shown ad, as the ad layer reports it to the page that shows it. */
public interface SplashAdListener {
  void onAdLoadStart(String aid);

  void onAdLoaded(AdInfo ads);

  void onAdLoadFailed(AdInfo ads, int type, String errMsg);

  void onAdDataError(String aId);

  void onAdShow(AdInfo ads);

  void onAdClick(AdInfo ads);

  void onAdReward(RewardVideoAd video);

  void onAdComplete(AdInfo ads);

  void onAdError(AdInfo ads, String errCode);

  void onAdClose(AdInfo ads, boolean complete);

  void onAdFinish(AdInfo ads);
}
