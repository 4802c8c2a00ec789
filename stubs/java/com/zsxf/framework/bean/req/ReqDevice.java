// Stand-in for the maker's SDK: request of RequestDevice.addDevice (one install).
package com.zsxf.framework.bean.req;

public class ReqDevice {
    private String appId;
    private String deviceNo;
    private String channelNumber;
    private String appCode;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getDeviceNo() { return deviceNo; }
    public void setDeviceNo(String deviceNo) { this.deviceNo = deviceNo; }
    public void setChannelNumber(String channelNumber) { this.channelNumber = channelNumber; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
}
