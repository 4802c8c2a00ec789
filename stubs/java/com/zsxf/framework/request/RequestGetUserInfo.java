// Stand-in for the maker's SDK: sign-in stand-in (user info never VIP, log-off forgets the token), in the in-process PlatformServer.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.userInfo(req));
    }

    public static void userLogOff(ReqUser req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.logOff(req));
    }
}
