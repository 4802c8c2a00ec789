// Stand-in for the maker's SDK: play URL of a bilibili source link, from the in-process PlatformServer's table.
package com.zsxf.framework.request.bilibili;

import com.zsxf.framework.request.PlatformServer;

public class RequestBilibili {

    public static void getPlayUrl(String sourceLink, BilibiliCallBackListener listener) {
        PlatformServer.playUrl(sourceLink, listener);
    }
}
