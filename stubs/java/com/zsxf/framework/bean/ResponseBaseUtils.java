// Stand-in for the maker's SDK: unwraps a platform answer; the in-process platform sends it plain.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response == null ? "" : response;
    }
}
