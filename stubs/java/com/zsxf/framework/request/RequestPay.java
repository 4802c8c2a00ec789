// Stand-in for the maker's SDK: billing stand-in, answers unpaid unless a test called setPaid(true).
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPay;

public class RequestPay {

    public static void pay(ReqPay req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.pay(req));
    }

    public static void setPaid(boolean paid) {
        PlatformServer.setPaid(paid);
    }
}
