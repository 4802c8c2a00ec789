// Stand-in for the maker's SDK: outcome of a bilibili play-URL lookup.
package com.zsxf.framework.request.bilibili;

public interface BilibiliCallBackListener {
    void success(String json);

    void fail(String msg);
}
