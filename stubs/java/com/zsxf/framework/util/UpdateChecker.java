// Stand-in for the maker's SDK: update-check stand-in; there is no newer build, so nothing is shown.
package com.zsxf.framework.util;

import android.content.Context;
import android.util.Log;

import com.zsxf.framework.bean.req.ReqVersion;

public class UpdateChecker {

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion) {
        return new UpdateChecker();
    }

    public void checkForUpdates() {
        Log.d("UpdateChecker", "已是最新版本");
    }
}
