// Stand-in for the maker's SDK: request of RequestGetVideo (one page of a category).
package com.zsxf.framework.bean.req;

public class ReqVideoBean {
    private String appId;
    private String categoryId;
    private String pageIndex;
    private String pageSize;
    private String orderBy;
    private String videoType;
    private String token;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getPageIndex() { return pageIndex; }
    public void setPageIndex(String pageIndex) { this.pageIndex = pageIndex; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public void setOrderBy(String orderBy) { this.orderBy = orderBy; }
    public void setVideoType(String videoType) { this.videoType = videoType; }
    public void setToken(String token) { this.token = token; }
}
