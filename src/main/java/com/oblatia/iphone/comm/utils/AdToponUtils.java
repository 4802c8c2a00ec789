/*
 * Shows TopOn ads for a screen. getPlatformAd asks the platform which ad this placement should
 * show and hands any served data to AdCommonUtils. showSplashAd loads a splash ad into a container
 * and reports each outcome through StartListener. Both use the activity, context and log tag given
 * to the constructor.
 */
package com.oblatia.iphone.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * TopOn ads: the splash ad of SplashActivity and the platform ad of a placement.
 */
public class AdToponUtils {

    /**
     * Host screen that ads are shown on.
     */
    private final Activity activity;
    private final Context context;
    /**
     * Log tag of the calling screen, so ad logs appear under its name.
     */
    private final String TAG;

    public AdToponUtils(Activity activity, Context context, String TAG) {
        this.activity = activity;
        this.context = context;
        this.TAG = TAG;
    }

    /**
     * Asks the platform for the ad of this placement and shows it when one is served.
     */
    public void getPlatformAd(String adsenseCode) {
        // An interstitial ("insert") request for this app, placement and channel.
        ReqPlatAdBean reqBean = new ReqPlatAdBean();
        reqBean.setAdType("insert");
        reqBean.setAppId(Config.MY_APP_ID);
        reqBean.setAdsenseCode(adsenseCode);
        // Falls back to "Umeng" when no channel number is stored.
        reqBean.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "Umeng"));
        reqBean.setAppCode("1.0.3");
        RequestPlatAd.getAdsenseData(reqBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getPlatformAd: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Unwraps the platform's envelope before the code check and the parse.
                String real = ResponseBaseUtils.getRealResponse(response);
                // A refused answer is logged and no ad is shown.
                if (!ResponseUtils.isSuccess(real)) {
                    Log.d(TAG, "getPlatformAd: " + real);
                    return;
                }
                RespPlatAdBean respBean = new Gson().fromJson(real, RespPlatAdBean.class);
                // Null data means the platform served no ad for this placement.
                if (respBean.getData() != null) {
                    // Only failures and errors are logged; success, timeout and close need no
                    // action here.
                    AdCommonUtils.sendAdRequest(respBean.getData(), context, activity, null, new AdCallBackListener() {
                        @Override
                        public void success(String result) {
                        }

                        @Override
                        public void fail(String result) {
                            Log.d(TAG, "fail: " + result);
                        }

                        @Override
                        public void error(String result) {
                            Log.d(TAG, "error: " + result);
                        }

                        @Override
                        public void onTimeout(String result) {
                        }

                        @Override
                        public void close(String result) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the splash ad of codeId into container; every outcome reaches listener once.
     */
    public void showSplashAd(String codeId, String position, ViewGroup container, String adSetting, StartListener listener) {
        Log.d(TAG, "showSplashAd: " + codeId + " position=" + position + " setting=" + adSetting);
        // A one-slot array lets the listener reach the ad object that is still being built, since
        // a local variable cannot be used in its own initializer.
        ATSplashAd[] holder = new ATSplashAd[1];
        holder[0] = new ATSplashAd(context, codeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load that finished after the timeout is reported as a timeout and not shown.
                if (isTimeout) {
                    listener.onAdLoadTimeout(holder[0]);
                    return;
                }
                // Shows the ad first, then tells the caller it loaded.
                holder[0].show(activity, container);
                listener.onAdLoaded(holder[0]);
            }

            @Override
            public void onAdLoadTimeout() {
                listener.onAdLoadTimeout(holder[0]);
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The AdError detail is dropped; the caller only learns that no ad came.
                listener.onNoAdError(holder[0]);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo) {
                // Lets the caller move on once the user closes the splash.
                listener.onAdDismiss(holder[0]);
            }
        });
        // Runs after holder[0] is set, so callbacks from the load never see a null ad.
        holder[0].loadAd();
    }

    /**
     * Outcomes of showSplashAd; each call passes the same ATSplashAd that was loaded.
     */
    public interface StartListener {
        void onAdLoaded(ATSplashAd splashAd);

        void onNoAdError(ATSplashAd splashAd);

        void onAdLoadTimeout(ATSplashAd splashAd);

        void onAdDismiss(ATSplashAd splashAd);
    }
}
