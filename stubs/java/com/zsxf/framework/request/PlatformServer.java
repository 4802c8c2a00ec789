// Stand-in for the maker's platform server, run in process: answers every Request* call from the data
// file zsxf-platform.json (read once from the class path) plus what was added since (feedback, devices,
// logged-off tokens). Answers are JSON strings, code "0" = success, delivered on the main looper.
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqDevice;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.req.ReqPay;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.request.bilibili.BilibiliCallBackListener;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class PlatformServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static Data data;
    private static final Map<String, ReqDevice> devices = new HashMap<>();
    private static final Set<String> loggedOff = new HashSet<>();
    private static boolean paid;

    /** The data file's shape. */
    private static class Data {
        String appId;
        List<VideoInfoBean> videos;
        List<ConfigBean.DataBean> configs;
        List<Feedback> feedback;
        Map<String, String> bilibili;
    }

    private static class Feedback {
        String imei, phone, opinion, reply, createTime;
    }

    private PlatformServer() {
    }

    private static synchronized Data data() throws Exception {
        if (data == null) {
            InputStream in = PlatformServer.class.getClassLoader().getResourceAsStream("zsxf-platform.json");
            if (in == null) {
                throw new IllegalStateException("zsxf-platform.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = GSON.fromJson(reader, Data.class);
            }
        }
        return data;
    }

    /** Computes the answer now and hands it (or the failure) to the callback on the main looper. */
    static void answer(StringCallback callback, Callable<String> handler) {
        // The handler runs right away on the calling thread, and only the callback is moved to the
        // main looper. okhttp-utils instead makes the request on its own background thread.
        // onError here always gets a null Call, while okhttp-utils passes the Call that failed.
        try {
            String body = handler.call();
            post(() -> callback.onResponse(body, 0));
        } catch (Exception e) {
            post(() -> callback.onError(null, e, 0));
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String reply(String code, String msg, Object... keyValues) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return GSON.toJson(body);
    }

    private static boolean knownApp(String appId) throws Exception {
        return data().appId.equals(appId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Page pageIndex (from 1) of pageSize rows; bad numbers fall back to page 1 of 20. */
    private static <T> List<T> page(List<T> all, String pageIndex, String pageSize) {
        long index = 1, size = 20;
        try {
            index = Math.max(1, Long.parseLong(pageIndex.trim()));
        } catch (Exception ignored) {
        }
        try {
            size = Math.max(1, Long.parseLong(pageSize.trim()));
        } catch (Exception ignored) {
        }
        int from = (int) Math.min(all.size(), (index - 1) * size);
        int to = (int) Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }

    static synchronized String config(ReqConfig req) throws Exception {
        if (!knownApp(req.getAppId())) {
            return reply("1", "应用不存在");
        }
        List<ConfigBean.DataBean> rows = new ArrayList<>();
        for (ConfigBean.DataBean row : data().configs) {
            if (row.getKeyword().equals(req.getKeyword())) {
                rows.add(row);
            }
        }
        return reply("0", "成功", "data", rows);
    }

    static synchronized String videos(ReqVideoBean req) throws Exception {
        if (!knownApp(req.getAppId())) {
            return reply("1", "应用不存在");
        }
        List<VideoInfoBean> rows = new ArrayList<>();
        for (VideoInfoBean video : data().videos) {
            if (video.getCategoryId().equals(req.getCategoryId())) {
                rows.add(video);
            }
        }
        return reply("0", "成功", "total", rows.size(), "rows", page(rows, req.getPageIndex(), req.getPageSize()));
    }

    static synchronized String feedbackList(ReqFeedBackList req) throws Exception {
        if (!knownApp(req.getAppId())) {
            return reply("1", "应用不存在");
        }
        List<Feedback> rows = new ArrayList<>();
        for (Feedback entry : data().feedback) {
            if (entry.imei.equals(req.getImei())) {
                rows.add(0, entry);
            }
        }
        // Newest first; entries of the same second keep "later added first".
        Collections.sort(rows, (a, b) -> b.createTime.compareTo(a.createTime));
        return reply("0", "成功", "total", rows.size(), "rows", page(rows, req.getPageIndex(), req.getPageSize()));
    }

    static synchronized String addFeedback(ReqFeedBack req) throws Exception {
        if (!knownApp(req.getAppId())) {
            return reply("1", "应用不存在");
        }
        if (isEmpty(req.getOpinion())) {
            return reply("1", "反馈内容不能为空");
        }
        if (isEmpty(req.getImei())) {
            return reply("1", "设备号不能为空");
        }
        Feedback entry = new Feedback();
        entry.imei = req.getImei();
        entry.phone = req.getPhone() == null ? "" : req.getPhone();
        entry.opinion = req.getOpinion();
        entry.reply = "";
        entry.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        data().feedback.add(entry);
        return reply("0", "成功");
    }

    static synchronized String addDevice(ReqDevice req) throws Exception {
        if (!knownApp(req.getAppId())) {
            return reply("1", "应用不存在");
        }
        if (isEmpty(req.getDeviceNo())) {
            return reply("1", "设备号不能为空");
        }
        devices.put(req.getDeviceNo(), req);
        return reply("0", "成功");
    }

    static synchronized String logOff(ReqUser req) {
        if (isEmpty(req.getToken()) || loggedOff.contains(req.getToken())) {
            return reply("401", "未登录");
        }
        loggedOff.add(req.getToken());
        return reply("0", "成功");
    }

    /** Sign-in stand-in: any token not logged off is a user, never a VIP. */
    static synchronized String userInfo(ReqUser req) {
        String token = req.getToken();
        if (isEmpty(token) || loggedOff.contains(token)) {
            return reply("401", "登录已失效");
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("token", token);
        user.put("nickName", "用户" + token.substring(Math.max(0, token.length() - 4)));
        user.put("vipFlag", "0");
        return reply("0", "成功", "data", user);
    }

    /** Billing stand-in: unpaid unless a test called setPaid(true). */
    static synchronized String pay(ReqPay req) throws Exception {
        if (!knownApp(req.getAppId())) {
            return reply("1", "应用不存在");
        }
        return paid ? reply("0", "支付成功") : reply("1", "未支付");
    }

    static synchronized void setPaid(boolean value) {
        paid = value;
    }

    static String noAd() {
        return reply("1", "暂无广告");
    }

    /**
     * Play URL of a bilibili source link from the data file's table; unknown link → fail("视频不存在"),
     * a link whose URL is empty (taken down) → code "1".
     */
    public static void playUrl(String sourceLink, BilibiliCallBackListener listener) {
        String url;
        try {
            synchronized (PlatformServer.class) {
                url = sourceLink == null ? null : data().bilibili.get(sourceLink);
            }
        } catch (Exception e) {
            post(() -> listener.fail("数据异常"));
            return;
        }
        if (url == null) {
            post(() -> listener.fail("视频不存在"));
        } else if (url.isEmpty()) {
            String body = reply("1", "视频已下架");
            post(() -> listener.success(body));
        } else {
            String body = reply("0", "成功", "data", url);
            post(() -> listener.success(body));
        }
    }
}
