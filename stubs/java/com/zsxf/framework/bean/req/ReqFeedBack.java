// Stand-in for the maker's SDK: request of RequsetFeedBack.addFeedBack (one new entry).
package com.zsxf.framework.bean.req;

public class ReqFeedBack {
    private String appId;
    private String imei;
    private String phone;
    private String opinion;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getOpinion() { return opinion; }
    public void setOpinion(String opinion) { this.opinion = opinion; }
}
