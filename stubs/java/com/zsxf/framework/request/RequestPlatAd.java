// Stand-in for the maker's SDK: ad stand-in, the platform has no ad for any slot.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        PlatformServer.answer(callback, PlatformServer::noAd);
    }
}
