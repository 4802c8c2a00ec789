package com.oblatia.iphone.comm.config;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.comm.utils.Config;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng statistics and sharing once the user has agreed to the privacy dialog.
 */
public class InitUmConfig {

    public static final String UM_APP_KEY = "phone_repair";

    public static void init(Context context) {
        String channel = SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "Umeng");
        UMConfigure.init(context, UM_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
