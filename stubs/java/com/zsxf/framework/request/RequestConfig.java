// Stand-in for the maker's SDK: config rows of one keyword, answered by the in-process PlatformServer.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.config(req));
    }
}
