/*
 * Resolves playable links for a list of videos through RequestBilibili and keeps them in a
 * process-wide static cache, so switching videos within a list does not refetch them. getLink
 * answers from the cache when it can. If the cache is empty, lacks the id or is over two hours
 * old, it requests every video in the list, and getUrl stores each result while forwarding only
 * the most recently requested one. update fetches a single link outside the cache.
 */
package com.oblatia.iphone.comm.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.bilibili.BilibiliCallBackListener;
import com.zsxf.framework.request.bilibili.RequestBilibili;

import java.util.HashMap;
import java.util.Map;

public class BiliUtil {

    private static final String TAG = "BiliUtil";

    /**
     * Maps videoId to its resolved link. getUrl fills it and only clearMap empties it.
     */
    private static Map<String, String> map = new HashMap<>();

    /**
     * Time of the last full reload; 0 means none has happened yet, and getLink treats that as not
     * expired.
     */
    private static long clickTime = 0;

    //在有效时间内不用重复获取
    private static final long pastTime = 1000 * 60 * 60 * 2;

    private static String currVideoId = "";

    //清除缓存的视频链接
    public static void clearMap() {

        if (map != null && map.size() > 0) {
            map.clear();
            Log.d(TAG, "已清除");
        }
    }

    //更新集合中所有视频链接，需要注意全局更新
    public static void getLink(String videoId, Map<String, String> vList, BiliListener listener) {

        if (vList == null || vList.size() == 0) {
            listener.error("视频列表不存在");
            return;
        }


        //判断当前时间是否过期
        long millis = System.currentTimeMillis();
        // pastTime is 7,200,000 ms. For example, clickTime 1,000 and now 7,201,000 differ by
        // exactly 7,200,000, so the cache counts as expired.
        boolean expired = millis - clickTime >= pastTime && clickTime != 0;


        // Set before any request starts, so later replies for other ids are cached but not passed
        // to the listener.
        currVideoId = videoId;

        if (map.size() > 0) {
            //查询是否存在，不存在进行加载
            boolean haveId = map.containsKey(videoId);
            if (!expired && haveId) {
                listener.success(map.get(videoId));
                Log.d(TAG, "已存在---集合取");
                return;
            }
        }

        // The expiry clock restarts when requests are sent, not when they finish.
        clickTime = System.currentTimeMillis();

        //集合不存在或已过期进行并发加载
        for (String vId : vList.keySet()) {
            // Every entry in vList is reloaded, not just videoId, and all requests share one
            // listener, so an error for any video reaches it.
            getUrl(vId, vList.get(vId), listener);
        }
        Log.d(TAG, "第一次加载---");
    }

    /**
     * 加载
     *
     * @param videoId
     * @param sourceLink
     * @param listener
     */
    private static void getUrl(String videoId, String sourceLink, BiliListener listener) {

        try {
            RequestBilibili.getPlayUrl(sourceLink, new BilibiliCallBackListener() {
                @Override
                public void success(String result) {

                    RespLoginBean respPlatLoginBean = new Gson().fromJson(result, RespLoginBean.class);

                    // Only code "0" is cached and delivered. Any other code is an error, as a failed
                    // request is.
                    if ("0".equals(respPlatLoginBean.getCode())) {

                        // Stale entries are overwritten here as fresh replies arrive; expiry
                        // itself never clears the map.
                        map.put(videoId, respPlatLoginBean.getData());

                        //如果是当前的视频，返回给UI
                        if (currVideoId.equals(videoId)) {
                            listener.success(respPlatLoginBean.getData());
                        }
                    } else {
                        listener.error(respPlatLoginBean.getMsg());
                    }
                }

                @Override
                public void fail(String msg) {
                    listener.error(msg);
                }
            });
        } catch (Exception e) {
            listener.error("数据异常、请联系客服");
        }
    }

    //更新单个视频链接
    public static void update(String sourceLink, BiliListener listener) {

        try {
            // Unlike getUrl, the result is neither cached nor filtered by currVideoId.
            RequestBilibili.getPlayUrl(sourceLink, new BilibiliCallBackListener() {
                @Override
                public void success(String result) {

                    RespLoginBean respPlatLoginBean = new Gson().fromJson(result, RespLoginBean.class);

                    if ("0".equals(respPlatLoginBean.getCode())) {
                        listener.success(respPlatLoginBean.getData());
                    } else {
                        listener.error(respPlatLoginBean.getMsg());
                    }
                }

                @Override
                public void fail(String msg) {
                    listener.error(msg);
                }
            });
        } catch (Exception e) {
            listener.error("数据异常、请联系客服");
        }
    }

    public interface BiliListener {
        void error(String msg);

        void success(String msg);
    }
}
