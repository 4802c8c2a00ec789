/*
 * Shows a consent dialog, fetches remote settings, optionally shows a splash ad, then opens
 * MainActivity and finishes. Accepting the dialog starts app and analytics setup, fires several
 * keyed config requests that cache their values in SPUtils, and calls initSplashConfig, which
 * alone decides where to go next. initSplashConfig reads the ad switch and calls getPlatformAd
 * only when the switch is "0". getPlatformAd picks an ad path from the platform reply, and its ad
 * callbacks, like the error paths, end in goToMainActivity. The splashAd field carries the loaded
 * ad to onDestroy so its listeners can be cleared.
 */
package com.oblatia.iphone.main.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.App;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.config.InitUmConfig;
import com.oblatia.iphone.comm.system.DeviceUuidFactory;
import com.oblatia.iphone.comm.utils.AdToponUtils;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.view.YsDialog;
import com.oblatia.iphone.databinding.ActivitySplashBinding;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

/**
 * Entry screen whose outcome is always either leaving the app or starting MainActivity; the layout
 * is inflated by BaseActivity from getLayoutId and handed over through getBinding.
 */
public class SplashActivity extends BaseActivity {

    private final String TAG = "SplashActivity";
    private ActivitySplashBinding binding;
    /**
     * Set by each ATSDK listener callback so onDestroy can detach listeners from the ad after the
     * screen is gone; stays null on the other ad paths.
     */
    private ATSplashAd splashAd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    public boolean canJump = false;

    /**
     * Empty body, so nothing is adjusted for the status bar on this screen.
     */
    @Override
    protected void initStatusBarHeight() {
    }

    @Override
    protected void getBinding() {
        // dataBinding comes from BaseActivity and must already be inflated; every later use of
        // binding.splashContainer depends on this cast.
        binding = (ActivitySplashBinding) dataBinding;
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void initView() {
        // All setup and network work waits for the user's choice in this dialog; declining closes
        // the app without sending any request.
        YsDialog.showYsDialog(this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                // App and analytics setup run before the requests below, which read the saved
                // channel number.
                App.initConfig();
                InitUmConfig.init(SplashActivity.this);
                // Only this request leads to the next screen; the getConfig calls after it just
                // cache values and may finish after this activity has finished.
                initSplashConfig();
                getConfig(Config.APP_QQ_GROUP_SWITCH);
                getConfig(Config.APP_FREQUENTLY_SWITCH);
                getConfig(Config.App_Wx_Group_Switch);
                getConfig(Config.App_Pay_Preferential);
                getConfig(Config.App_Filing_Switch);
                getConfig(Config.App_Vip_Service_Protocol);
                getConfig(Config.App_Renewal_Agreement);
            }

            @Override
            public void error() {
                App.exitAPP();
            }
        });
    }

    /**
     * Asks the config service for the "app.ad.switch" key and caches the switch, ad type and pay
     * type in SPUtils. Each error, failed response or thrown exception goes straight to
     * MainActivity.
     */
    public void initSplashConfig() {
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId(Config.MY_APP_ID);
            // Uses the saved channel number, or the given default string when none has been saved.
            reqBean.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "Umeng"));
            reqBean.setAppCode("1.0.3");
            reqBean.setKeyword("app.ad.switch");
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app.aoid");
            // The device number is the saved "app.aoid" when it is non-empty, otherwise the device
            // UUID; for example an empty aoid sends the UUID string.
            reqBean.setDeviceNo(StringUtils.isEmpty(aoid) ? deviceUuid : aoid);
            RequestConfig.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "onError: " + e);
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {

                    // Unwraps the raw body before the success check and parsing; the same unwrap
                    // step is used by every callback in this file.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        ConfigBean respBean = gson.fromJson(realResponse, ConfigBean.class);
                        // Defaults saved when the reply has no data: switch "-1", ad type "csjad",
                        // pay type "-1", so an empty list never shows an ad.
                        String result = "-1";
                        String adType = "csjad";
                        String payManagerType = "-1";
                        // Only the first entry counts. An empty or null ad type from the server
                        // keeps "csjad", but the pay type is copied even when it is null.
                        if (respBean != null && respBean.getData() != null && respBean.getData().size() > 0) {
                            result = respBean.getData().get(0).getConfigValue();
                            String adTypeRes = respBean.getData().get(0).getAdType();
                            payManagerType = respBean.getData().get(0).getPayType();
                            if (!EmptyUtils.isEmpty(adTypeRes)) {
                                adType = adTypeRes;
                            }
                        }
                        // Cached before branching so later screens can read the switch and types
                        // whether or not an ad is shown.
                        SPUtils.getInstance().put("app.ad.switch", result);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        SPUtils.getInstance().put("app.pay.switch", payManagerType);
                        Log.d(TAG, "getAppAdSwitch resutl= " + payManagerType);
                        // Only the exact string "0" requests an ad; "-1", "1" or null all skip to
                        // MainActivity.
                        if ("0".equals(result)) {
                            getPlatformAd();
                        } else {
                            Log.e(TAG, "goToMainActivity: >>>>>>>" );
                            goToMainActivity();
                        }
                    } else {
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "initSplashConfig: " + e);
            goToMainActivity();
        }
    }

    /**
     * Clears all three listeners so no ad callback reaches this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }


    /**
     * 获取广告位；
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean reqBean = new ReqPlatAdBean();
            reqBean.setAdType("splash");
            reqBean.setAppId(Config.MY_APP_ID);
            reqBean.setAdsenseCode("1120663456882622464");
            reqBean.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "Umeng"));
            reqBean.setAppCode("1.0.3");
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app.aoid");
            reqBean.setDeviceNo(StringUtils.isEmpty(aoid) ? deviceUuid : aoid);
            RequestPlatAd.getAdsenseData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespPlatAdBean respBean = gson.fromJson(realResponse, RespPlatAdBean.class);
                        if (respBean != null && respBean.getData() != null) {
                            ReqAdParamBean bean = respBean.getData();
                            // Download prompt and permission request are turned off before the
                            // settings are handed to either ad path.
                            bean.setDownloadPopup(false);
                            bean.setReqPermission(false);
                            // Platform name is compared ignoring case, so "TopOnAd" also takes the
                            // ATSDK path; any other value, including null, goes to AdCommonUtils.
                            if (StringUtils.equalsIgnoreCase(respBean.getData().getAdPlatform(), "toponad")) {
                                //设置是否允许个性化推荐
                                ATSDK.setPersonalizedAdStatus(1);
                                // The key passed to ATSDK is adKey, or the remark field when adKey
                                // is empty; for example adKey "" and remark "k1" initialise with
                                // "k1".
                                ATSDK.init(SplashActivity.this, respBean.getData().getAdAppId(), StringUtils.isEmpty(respBean.getData().getAdKey()) ? respBean.getData().getRemark() : respBean.getData().getAdKey());
                                // The ad is drawn inside splashContainer; each of the four
                                // listener outcomes stores the ad, clears the container and moves
                                // on.
                                new AdToponUtils(SplashActivity.this, SplashActivity.this, TAG).showSplashAd(respBean.getData().getAdCodeId(), respBean.getData().getAdPosition(), binding.splashContainer, respBean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                    @Override
                                    public void onAdLoaded(ATSplashAd splashAd) {
                                        SplashActivity.this.splashAd = splashAd;
                                        // Clearing the container before navigating removes the ad
                                        // view; goToMainActivity clears it again, so the double
                                        // call is harmless.
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onNoAdError(ATSplashAd splashAd) {
                                        SplashActivity.this.splashAd = splashAd;
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdLoadTimeout(ATSplashAd splashAd) {
                                        SplashActivity.this.splashAd = splashAd;
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdDismiss(ATSplashAd splashAd) {
                                        SplashActivity.this.splashAd = splashAd;
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }
                                });
                            } else {
                                //接入三方平台
                                AdCommonUtils.sendAdRequest(bean, SplashActivity.this, SplashActivity.this, binding.splashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String result) {
                                        // Every AdCommonUtils outcome, even success, ends the
                                        // splash, so the ad is shown only until the SDK reports
                                        // back.
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String result) {
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String result) {
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String s) {
                                        binding.splashContainer.removeAllViews();
                                        goToMainActivity();
                                    }
                                });

                            }
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        // An unsuccessful reply is parsed again only to read its code; the code
                        // selects a fallback ad or direct navigation.
                        RespPlatAdBean respBeanError = new Gson().fromJson(realResponse, RespPlatAdBean.class);

                        // Code "66" builds local splash settings with platform "customad" instead
                        // of using any server data.
                        if ("66".equals(respBeanError.getCode())) {
                            ReqAdParamBean bean = new ReqAdParamBean();
                            bean.setDownloadPopup(false);
                            bean.setReqPermission(false);
                            bean.setAdType("splash");
                            bean.setAdPlatform("customad");
                            // These callbacks do not clear the container themselves;
                            // goToMainActivity removes the views before starting the next screen.
                            AdCommonUtils.sendAdRequest(bean, SplashActivity.this, SplashActivity.this, binding.splashContainer, new AdCallBackListener() {
                                @Override
                                public void success(String result) {
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String result) {
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String result) {
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String s) {
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String s) {
                                    goToMainActivity();
                                }
                            });
                        } else if ("77".equals(respBeanError.getCode())) {
                            // Code "77" parses the same body again and uses its data as sent,
                            // without turning off the download prompt or permission request.
                            Gson gson = new Gson();
                            RespPlatAdBean respBean = gson.fromJson(realResponse, RespPlatAdBean.class);
                            if (respBean != null && respBean.getData() != null) {
                                ReqAdParamBean bean = respBean.getData();
                                //接入三方平台
                                AdCommonUtils.sendAdRequest(bean, SplashActivity.this, SplashActivity.this, binding.splashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String result) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String result) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String result) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String s) {
                                        goToMainActivity();
                                    }
                                });

                            } else {
                                // A "77" reply without data cannot show an ad, so it falls through
                                // to MainActivity.
                                goToMainActivity();
                            }
                        } else {
                            // Any other error code skips the ad.
                            goToMainActivity();
                        }
                    }

                }
            });


        } catch (Exception e) {
            // Catches only failures while building or sending the request; exceptions inside the
            // callbacks are not handled here.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            goToMainActivity();
        }
    }

    /**
     * Fetches one config key and caches its first value in SPUtils under that key, or "" when the
     * list is empty. Request errors and exceptions are ignored, so an earlier cached value stays
     * in place.
     */
    private void getConfig(String keyword) {
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId(Config.MY_APP_ID);
            reqBean.setKeyword(keyword);
            reqBean.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "Umeng"));
            reqBean.setAppCode("1.0.3");
            RequestConfig.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {

                        Gson gson = new Gson();
                        ConfigBean respBean = gson.fromJson(realResponse, ConfigBean.class);
                        boolean hasData = respBean != null && respBean.getData() != null && respBean.getData().size() > 0;
                        String result = hasData ? respBean.getData().get(0).getConfigValue() : "";
                        SPUtils.getInstance().put(keyword, result);
                        // The frequently switch also saves the first entry's remark under
                        // "frequently" in addition to its value.
                        if (StringUtils.equals(keyword, Config.APP_FREQUENTLY_SWITCH) && hasData) {
                            SPUtils.getInstance().put("frequently", respBean.getData().get(0).getRemark());
                        }
                        // For App_Pay_Preferential the remark replaces the value just saved under
                        // the same key; a value "1" with remark "0.8" leaves "0.8".
                        if (StringUtils.equals(keyword, Config.App_Pay_Preferential) && hasData) {
                            SPUtils.getInstance().put(keyword, respBean.getData().get(0).getRemark());
                        }
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Same request as getConfig, but errors are logged and nothing is written when the data list
     * is empty, so the old cached value is kept.
     */
    public void setConfig(String keyword) {
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId(Config.MY_APP_ID);
            reqBean.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "huawei"));
            reqBean.setAppCode("1.0.3");
            reqBean.setKeyword(keyword);
            RequestConfig.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Log.d(TAG, realResponse);
                        Gson gson = new Gson();
                        ConfigBean respBean = gson.fromJson(realResponse, ConfigBean.class);
                        String result = "";
                        if (respBean != null && respBean.getData() != null && respBean.getData().size() > 0) {
                            result = respBean.getData().get(0).getConfigValue();
                            SPUtils.getInstance().put(keyword, result);
                            Log.e(TAG, "onResponse: " + result);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setConfig: " + e);
        }
    }

    /**
     * Shared exit of the splash: clears any ad views, starts MainActivity, then finishes so Back
     * cannot return here.
     */
    private void goToMainActivity() {
        if (binding.splashContainer != null) {
            binding.splashContainer.removeAllViews();
        }
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home key events during the splash, so the user cannot
        // leave while the dialog, config or ad is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
    }
}
