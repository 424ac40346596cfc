package ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talrobex.ad.config.AdLoadParam;

import java.util.List;

import adcallback.AdLoadCallback;
import admodel.ExpressFullScreenVideoAd;
import admodel.FeedAd;
import admodel.FullScreenVideoAd;
import admodel.NativeExpressAd;
import admodel.RewardVideoAd;
import admodel.SplashAd;
import adwrapper.ExpressFullScreenVideoAdWrapper;
import adwrapper.FeedAdWrapper;
import adwrapper.FullScreenVideoAdWrapper;
import adwrapper.NativeExpressAdWrapper;
import adwrapper.RewardVideoAdWrapper;
import adwrapper.SplashAdWrapper;
import collection.CollectionUtils;
import logging.Logger;

public class TtAdLoader implements AdLoader {
    @Override
    public void loadFeedAd(final AdLoadParam param, final AdLoadCallback<FeedAd> callback) {
        final String sourceName = param.getSourceName();
        Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " try, id = " + param.getCodeId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(param.getCodeId())
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(param.getContext());
        ttAdNative.loadStream(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load error, id = " + param.getCodeId() + ", errorCode = " + i + ", errorMsg: " + s);
                if (null != callback) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> adList) {
                if (CollectionUtils.isEmpty(adList)) {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc but result is empty, id = " + param.getCodeId());
                    if (null != callback) {
                        callback.onFailed(0, "load suc but result is empty");
                    }
                } else {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc, id = " + param.getCodeId());
                    FeedAdWrapper adWrapper = new FeedAdWrapper(adList.get(0));
                    if (null != callback) {
                        callback.onSuccess(adWrapper);
                    }
                }
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd2(final AdLoadParam param, final AdLoadCallback<FullScreenVideoAd> callback) {
        final String sourceName = param.getSourceName();
        Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " try, id = " + param.getCodeId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(param.getCodeId())
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(param.getContext());
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load error, id = " + param.getCodeId() + ", errorCode = " + i + ", errorMsg: " + s);
                if (null != callback) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (null == ttFullScreenVideoAd) {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc but result is null, id = " + param.getCodeId());
                    if (null != callback) {
                        callback.onFailed(0, "load suc but result is null");
                    }
                } else {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc, id = " + param.getCodeId());
                    FullScreenVideoAdWrapper adWrapper = new FullScreenVideoAdWrapper(ttFullScreenVideoAd);
                    if (null != callback) {
                        callback.onSuccess(adWrapper);
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    public void loadSplashAd2(final AdLoadParam param, final AdLoadCallback<SplashAd> callback) {
        final String sourceName = param.getSourceName();
        Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " try, id = " + param.getCodeId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(param.getCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(param.getContext());
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load error, id = " + param.getCodeId() + ", errorCode = " + i + ", errorMsg: " + s);
                if (null != callback) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onTimeout() {
                Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load timeout, id = " + param.getCodeId());
                if (null != callback) {
                    callback.onFailed(0, "time out");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (null == ttSplashAd) {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc but result is null, id = " + param.getCodeId());
                    if (null != callback) {
                        callback.onFailed(0, "load suc but result is null");
                    }
                } else {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc, id = " + param.getCodeId());
                    SplashAdWrapper adWrapper = new SplashAdWrapper(ttSplashAd);
                    if (null != callback) {
                        callback.onSuccess(adWrapper);
                    }
                }
            }
        });
    }

    @Override
    public void loadNativeExpressAd2(AdLoadParam param, AdLoadCallback<NativeExpressAd> callback) {
        final String sourceName = param.getSourceName();
        Logger.info("ad_log", "tt " + sourceName + " try, id = " + param.getCodeId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(param.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(500, 500)
                .setExpressViewAcceptedSize(param.getExpressWidth(), 0)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(param.getContext());
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.info("ad_log", "tt " + sourceName + " load error, id = " + param.getCodeId() + ", errorCode = " + i + ", errorMsg: " + s);
                if (null != callback) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                if (CollectionUtils.isEmpty(adList)) {
                    Logger.info("ad_log", "tt " + sourceName + " load suc but result is empty, id = " + param.getCodeId());
                    if (null != callback) {
                        callback.onFailed(0, "load suc but result is empty");
                    }
                } else {
                    Logger.info("ad_log", "tt " + sourceName + " load suc, id = " + param.getCodeId());
                    NativeExpressAdWrapper adWrapper = new NativeExpressAdWrapper(adList.get(0), param.getSourceName());
                    if (null != callback) {
                        callback.onSuccess(adWrapper);
                    }
                }
            }
        });
    }

    @Override
    public void loadExpressFullScreenVideoAd(final AdLoadParam param, final AdLoadCallback<ExpressFullScreenVideoAd> callback) {
        final String sourceName = param.getSourceName();
        Logger.info("ad_log", param.getLabel() + ": tt " + param.getSourceName() + " try, id = " + param.getCodeId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(param.getCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(param.getContext());
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load error, id = " + param.getCodeId() + ", errorCode = " + i + ", errorMsg: " + s);
                if (null != callback) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (null == ttFullScreenVideoAd) {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc but result is null, id = " + param.getCodeId());
                    if (null != callback) {
                        callback.onFailed(0, "load suc but result is null");
                    }
                } else {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc, id = " + param.getCodeId());
                    ExpressFullScreenVideoAdWrapper adWrapper = new ExpressFullScreenVideoAdWrapper(ttFullScreenVideoAd, param.getSourceName());
                    if (null != callback) {
                        callback.onSuccess(adWrapper);
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    public void loadRewardVideoAd2(final AdLoadParam param, final AdLoadCallback<RewardVideoAd> callback) {
        final String sourceName = param.getSourceName();
        Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " try, id = " + param.getCodeId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(param.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(param.getContext());
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load error, id = " + param.getCodeId() + ", errorCode = " + i + ", errorMsg: " + s);
                if (null != callback) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                if (null == ttRewardVideoAd) {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc but result is null, id = " + param.getCodeId());
                    if (null != callback) {
                        callback.onFailed(0, "load suc but result is null");
                    }
                } else {
                    Logger.info("ad_log", param.getLabel() + ": tt " + sourceName + " load suc, id = " + param.getCodeId());
                    RewardVideoAdWrapper adWrapper = new RewardVideoAdWrapper(ttRewardVideoAd);
                    if (null != callback) {
                        callback.onSuccess(adWrapper);
                    }
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }
}
