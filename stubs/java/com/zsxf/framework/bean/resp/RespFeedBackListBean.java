// Stand-in for the maker's SDK: answer of RequsetFeedBack.getData, one page of a device's feedback (Gson bean).
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class RespFeedBackListBean {
    private String code;
    private String msg;
    private int total;
    private List<FeedBackBean> rows;

    public String getCode() { return code; }
    public List<FeedBackBean> getRows() { return rows; }
}
