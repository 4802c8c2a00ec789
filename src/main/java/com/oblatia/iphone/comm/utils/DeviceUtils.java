/*
 * Registers this install with the platform under the device UUID and channel. A stored flag stops
 * later calls once the platform has accepted the device, so the method can be called on every
 * start.
 */
package com.oblatia.iphone.comm.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqDevice;
import com.zsxf.framework.request.RequestDevice;
import com.oblatia.iphone.comm.system.DeviceUuidFactory;

import okhttp3.Call;

/**
 * Reports this install to the platform once; the flag is kept after the platform accepts it.
 */
public class DeviceUtils {

    /**
     * Preferences key that becomes true after a successful registration; it is false when unset.
     */
    private static final String DEVICE_ADDED = "app.device.added";

    public static void addDevice(Context context) {
        if (SPUtils.getInstance().getBoolean(DEVICE_ADDED)) {
            return;
        }
        ReqDevice reqDevice = new ReqDevice();
        reqDevice.setAppId(Config.MY_APP_ID);
        // The per-install UUID from DeviceUuidFactory serves as the device number.
        reqDevice.setDeviceNo(String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid()));
        reqDevice.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "Umeng"));
        reqDevice.setAppCode("1.0.3");
        RequestDevice.addDevice(reqDevice, new StringCallback() {
            // Network errors are ignored; the flag stays false, so the next call tries again.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Only an answer whose code is "0" sets the flag; any other answer leaves a later
                // retry open.
                if (ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                    SPUtils.getInstance().put(DEVICE_ADDED, true);
                }
            }
        });
    }
}
