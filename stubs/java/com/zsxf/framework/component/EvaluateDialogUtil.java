// Stand-in for the maker's SDK: app-store stand-in for "rate this app"; no store is present, so it says so.
package com.zsxf.framework.component;

import android.app.Activity;
import android.widget.Toast;

public class EvaluateDialogUtil {

    public static void showEvaluateDialog(Activity activity, EvaluateListener listener) {
        Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.fail("未找到应用市场");
        }
    }

    public interface EvaluateListener {
        void fail(String msg);
    }
}
