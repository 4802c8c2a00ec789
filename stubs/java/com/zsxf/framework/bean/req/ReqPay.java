// Stand-in for the maker's SDK: request of RequestPay (a VIP purchase).
package com.zsxf.framework.bean.req;

public class ReqPay {
    private String appId;
    private String token;
    private String goodsId;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setToken(String token) { this.token = token; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
}
