// Stand-in for the maker's SDK: answer of RequestGetVideo, one page of a category (Gson bean).
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class RespVideoBean {
    private String code;
    private String msg;
    private int total;
    private List<VideoInfoBean> rows;

    public String getCode() { return code; }
    public int getTotal() { return total; }
    public List<VideoInfoBean> getRows() { return rows; }
}
