// Stand-in for the maker's SDK: one page of a video category, answered by the in-process PlatformServer.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.videos(req));
    }
}
