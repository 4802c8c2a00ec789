// Stand-in for the maker's SDK: request of RequsetFeedBack.getData (one page of a device's feedback).
package com.zsxf.framework.bean.req;

public class ReqFeedBackList {
    private String appId;
    private String imei;
    private String pageIndex;
    private String pageSize;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getPageIndex() { return pageIndex; }
    public void setPageIndex(String pageIndex) { this.pageIndex = pageIndex; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
}
