// Stand-in for the maker's SDK: a device's feedback (list, add), answered by the in-process PlatformServer.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.req.ReqFeedBackList;

public class RequsetFeedBack {

    public static void getData(ReqFeedBackList req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.feedbackList(req));
    }

    public static void addFeedBack(ReqFeedBack req, StringCallback callback) {
        PlatformServer.answer(callback, () -> PlatformServer.addFeedback(req));
    }
}
