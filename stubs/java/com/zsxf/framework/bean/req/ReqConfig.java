// Stand-in for the maker's SDK: request of RequestConfig (config rows of one keyword).
package com.zsxf.framework.bean.req;

public class ReqConfig {
    private String appId;
    private String keyword;
    private String channelNumber;
    private String appCode;
    private String deviceNo;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setChannelNumber(String channelNumber) { this.channelNumber = channelNumber; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
    public void setDeviceNo(String deviceNo) { this.deviceNo = deviceNo; }
}
