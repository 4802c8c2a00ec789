/*
 * Holds the signed-in user in SPUtils: a stored token means logged in, and a stored VIP flag of
 * "1" means VIP. isSuccess is the shared success check for platform answers. updateLogin uses it
 * to refresh the VIP flag or to clear the login.
 */
package com.oblatia.iphone.comm.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;

import okhttp3.Call;

/**
 * Platform answers and the signed-in user: the token and the VIP flag are kept in SPUtils.
 */
public class ResponseUtils {

    /**
     * The three keys name the token, the VIP flag and the data update flag in the default SPUtils
     * store.
     */
    private static final String USER_TOKEN = "user_token";
    private static final String USER_VIP = "user_vip";
    private static final String USER_DATA_UPDATE = "user_data_update";

    /**
     * True when the answer is JSON whose "code" is "0".
     */
    public static boolean isSuccess(String json) {
        try {
            // Parses the text and reads the top-level "code" member; non-object JSON throws and is
            // caught below.
            JsonElement code = JsonParser.parseString(json).getAsJsonObject().get("code");
            // getAsString turns a numeric 0 into "0" as well, so {"code":0} and {"code":"0"} both
            // count as success.
            return code != null && !code.isJsonNull() && "0".equals(code.getAsString());
        } catch (Exception e) {
            // Any text that is not a JSON object, such as an error page, counts as failure.
            return false;
        }
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(USER_TOKEN);
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(USER_TOKEN, token);
    }

    public static boolean isLogin() {
        // An empty or missing token means logged out.
        return !StringUtils.isEmpty(getUserToken());
    }

    /**
     * Removing the token is what makes isLogin false; the data update flag is left as it is.
     */
    public static void loginOut() {
        SPUtils.getInstance().remove(USER_TOKEN);
        SPUtils.getInstance().remove(USER_VIP);
    }

    public static boolean isVipUser() {
        // A VIP flag left over from an earlier login counts only while a token is stored.
        return isLogin() && "1".equals(SPUtils.getInstance().getString(USER_VIP));
    }

    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(USER_DATA_UPDATE, flag);
    }

    /**
     * Refreshes the signed-in user's VIP flag from the platform; a refused token logs out.
     */
    public static void updateLogin() {
        // Without a token there is nothing to refresh and no request is sent.
        if (!isLogin()) {
            return;
        }
        ReqUser reqUser = new ReqUser();
        reqUser.setAppId(Config.MY_APP_ID);
        reqUser.setToken(getUserToken());
        RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String real = ResponseBaseUtils.getRealResponse(response);
                // For example, {"code":"0","data":{"vipFlag":"1"}} stores "1", so isVipUser
                // becomes true.
                if (isSuccess(real)) {
                    JsonObject data = JsonParser.parseString(real).getAsJsonObject().getAsJsonObject("data");
                    SPUtils.getInstance().put(USER_VIP, data.get("vipFlag").getAsString());
                    setUserDataUpdate("0");
                } else {
                    // Any non-success answer drops the token and the VIP flag; network errors
                    // above leave both in place.
                    loginOut();
                }
            }
        });
    }
}
