// Stand-in for the maker's SDK: answer of RequestConfig, the config rows of one keyword (Gson bean).
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String keyword;
        private String configValue;
        private String remark;
        private String adType;
        private String payType;

        public String getKeyword() { return keyword; }
        public String getConfigValue() { return configValue; }
        public String getRemark() { return remark; }
        public String getAdType() { return adType; }
        public String getPayType() { return payType; }
    }
}
