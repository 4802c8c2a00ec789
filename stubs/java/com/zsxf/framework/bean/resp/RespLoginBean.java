// Stand-in for the maker's SDK: an answer whose data is one string, e.g. a bilibili play URL (Gson bean).
package com.zsxf.framework.bean.resp;

public class RespLoginBean {
    private String code;
    private String msg;
    private String data;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getData() { return data; }
}
