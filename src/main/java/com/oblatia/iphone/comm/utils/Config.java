/*
 * Shared constants: preference and configuration key strings, plus MY_APP_ID, which AdUtils sends
 * as the app id in ad requests.
 */
package com.oblatia.iphone.comm.utils;

public class Config {
    /**
     * Preference key whose stored value AdUtils reads as the channel number.
     */
    public static final String APP_CHANNEL_NO = "app_channel_no";

    /**
     * 付费协议
     */
    public static final String App_Renewal_Agreement = "app.renewal.agreement";

    /**
     * VIP 服务协议
     */
    public static final String App_Vip_Service_Protocol = "app.vip.service.protocol";

    /**
     * 优惠金额
     */
    public static final String App_Pay_Preferential = "app.pay.preferential";

    //plat_app
    public final static String MY_APP_ID = "phone_repair";

    public final static String COURSE_OTHRTS = "course_others";


    public final static String App_Wx_Group_Switch = "app.wx.group.switch";
    public final static String APP_QQ_GROUP_SWITCH = "app.qq.group.switch";
    public final static String APP_FREQUENTLY_SWITCH = "app.frequently.switch";
    public final static String App_Filing_Switch = "app.filing.switch";
}
