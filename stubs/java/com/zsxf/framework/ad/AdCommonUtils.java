// Stand-in for the maker's SDK: ad stand-in, there is never an ad; the listener hears fail on the main looper.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity, ViewGroup container, AdCallBackListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.fail("暂无广告"));
    }
}
