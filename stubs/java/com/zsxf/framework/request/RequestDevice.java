// Stand-in for the maker's SDK: registers an install, answered by the in-process PlatformServer.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqDevice;

public class RequestDevice {

    public static void addDevice(ReqDevice req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.addDevice(req));
    }
}
