package com.oblatia.iphone.comm.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * Reads the switches SplashActivity stores from the remote config. "0" means on for the ad and pay
 * switches; the recommend switch is on unless the user stored "1".
 */
public class InitAdConfig {

    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }

    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch"));
    }

    public static boolean isOpenRecommendFlag() {
        return !"1".equals(SPUtils.getInstance().getString("app.recommend.switch"));
    }
}
