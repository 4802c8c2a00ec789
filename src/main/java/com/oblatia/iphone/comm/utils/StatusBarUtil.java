package com.oblatia.iphone.comm.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * Gives the placeholder view at the top of a screen the height of the status bar.
 */
public class StatusBarUtil {

    public static void setMyBarHeight(View view, Context context) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
