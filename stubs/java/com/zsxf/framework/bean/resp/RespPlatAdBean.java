// Stand-in for the maker's SDK: answer of RequestPlatAd, the ad slot settings (Gson bean).
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;

public class RespPlatAdBean {
    private String code;
    private String msg;
    private ReqAdParamBean data;

    public String getCode() { return code; }
    public ReqAdParamBean getData() { return data; }
}
