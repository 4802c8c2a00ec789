/*
 * Shows a rewarded video ad from a platform ad service before a feature runs, and calls
 * VideoListener.onSuccess when the caller may go ahead. There are two asynchronous steps.
 * RequestPlatAd first fetches an ad configuration, then AdCommonUtils.sendAdRequest plays the
 * returned ReqAdParamBean. If the configuration can't be fetched, the feature is unlocked without
 * an ad. If the ad itself reports fail, error or timeout, the user only sees a toast.
 */
package com.oblatia.iphone.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

public class AdUtils {

    /**
     * Returns at once and the outcome arrives later through videoListener. When videoListener is
     * null the ad still plays, but nothing is unlocked. activity and context go unchanged to the
     * ad call, and TAG only labels log lines.
     */
    public static void getPlatformAdVideo(final Activity activity, final Context context, final String TAG, final VideoListener videoListener) {

        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("video");
            reqPlatAdBean.setAppId(Config.MY_APP_ID);
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            // The channel comes from the stored APP_CHANNEL_NO preference, with a fixed default
            // used when none has been saved.
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "huawei"));
            reqPlatAdBean.setAppCode("1.0.3");

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure counts as no ad being available. The user is told the
                    // feature will be used directly and onSuccess fires, so a failing ad service
                    // does not block the feature.
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    ToastUtils.showShort("获取广告失败，功能直接使用");
                    if (videoListener != null) {
                        videoListener.onSuccess();
                    }
                }

                @Override
                public void onResponse(String result, int id) {
                    result = ResponseBaseUtils.getRealResponse(result);
                    Log.d(TAG, "返回" + result);
                    if (ResponseUtils.isSuccess(result)) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(result, RespPlatAdBean.class);
                        // A successful status with no data object takes the same unlock-without-ad
                        // path as a failed status.
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {

                            final ReqAdParamBean retparams = respPlatAdBean.getData();
                            AdCommonUtils.sendAdRequest(retparams, context, activity, null, new AdCallBackListener() {
                                @Override
                                public void success(String msg) {
                                    // Playing the ad is not enough on its own: onSuccess also
                                    // needs isRewardValid on the returned parameters to be true.
                                    Log.d(TAG, "----------- success:----------- ");
                                    Log.d(TAG, "----------- isRewardValid:----------- " + retparams.isRewardValid());
                                    //激励分发
                                    if (videoListener != null && retparams.isRewardValid()) {
                                        videoListener.onSuccess();
                                    }
                                }

                                @Override
                                public void fail(String message) {
                                    Log.d(TAG, "----------- fail:----------- ");
                                    // Unlike the fetch-failure paths, failure, error and timeout
                                    // here only ask the user to retry and never call onSuccess.
                                    ToastUtils.showShort("广告调用失败，请重试");
                                }

                                @Override
                                public void error(String message) {
                                    Log.d(TAG, "----------- error:----------- ");
                                    Log.d(TAG, "----------- isRewardValid:----------- " + retparams.isRewardValid());
                                    ToastUtils.showShort("广告调用失败，请重试");
                                }

                                @Override
                                public void onTimeout(String message) {
                                    Log.d(TAG, "----------- onTimeout:----------- ");
                                    ToastUtils.showShort("广告调用超时，请重试");
                                }

                                @Override
                                public void close(String message) {
                                    // Closing only logs; whether a reward is granted is decided in
                                    // success.
                                    Log.d(TAG, "----------- close:----------- ");
                                }
                            });
                        } else {
                            ToastUtils.showShort("获取广告失败，功能直接使用");
                            if (videoListener != null) {
                                videoListener.onSuccess();
                            }
                        }
                    } else {
                        ToastUtils.showShort("获取广告失败，功能直接使用");
                        if (videoListener != null) {
                            videoListener.onSuccess();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged, and
            // videoListener is not called.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * A single callback with one meaning: the caller may run the gated feature, either after a
     * valid reward or because no ad could be fetched.
     */
    public interface VideoListener {
        void onSuccess();
    }
}
