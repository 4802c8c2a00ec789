package com.oblatia.iphone.comm.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The play-URL cache over the platform's bilibili table. */
@RunWith(RobolectricTestRunner.class)
public class BiliUtilTest {

    private static final String LINK = "http://127.0.0.1:8080/bilibili/", URL = "http://127.0.0.1:8080/video/bilibili/";
    private final List<String> heard = new ArrayList<>();
    private final BiliUtil.BiliListener listener = new BiliUtil.BiliListener() {
        public void error(String msg) {
            heard.add("error:" + msg);
        }

        public void success(String msg) {
            heard.add(msg);
        }
    };

    @Before
    public void empty() {
        BiliUtil.clearMap();
    }

    /** Asks for id, checks what came at once, then what came after the platform answered. */
    private void getLink(String id, Map<String, String> list, String atOnce, String later) {
        heard.clear();
        BiliUtil.getLink(id, list, listener);
        assertEquals(atOnce, String.join(",", heard));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(atOnce + later, String.join(",", heard));
    }

    @Test
    public void getLinkLoadsEveryEntryCachesAndReloads() throws Exception {
        Map<String, String> list = new LinkedHashMap<>();
        list.put("v1", LINK + "BV1Ab4y1c7Q2");
        list.put("v2", LINK + "BV1Cd4y1e7R3");
        getLink("v2", list, "", URL + "BV1Cd4y1e7R3.mp4");
        // v1 was loaded with the list: answered at once, nothing more.
        getLink("v1", list, URL + "BV1Ab4y1c7Q2.mp4", "");
        // BiliUtil reads the JVM's clock, which Robolectric doesn't move: start the load 2 hours back instead.
        Field clickTime = BiliUtil.class.getDeclaredField("clickTime");
        clickTime.setAccessible(true);
        clickTime.setLong(null, System.currentTimeMillis() - Duration.ofHours(2).toMillis());
        getLink("v1", list, "", URL + "BV1Ab4y1c7Q2.mp4");
        BiliUtil.clearMap();
        getLink("v2", list, "", URL + "BV1Cd4y1e7R3.mp4");
    }

    @Test
    public void errorsAndUpdate() {
        getLink("v1", new HashMap<>(), "error:视频列表不存在", "");
        getLink("v9", Map.of("v9", LINK + "BV0"), "", "error:视频不存在");
        // The platform refuses a video that was taken down.
        getLink("v8", Map.of("v8", LINK + "BV1Ef4y1g7T5"), "", "error:视频已下架");

        heard.clear();
        BiliUtil.update(LINK + "BV1Ab4y1c7Q2", listener);
        BiliUtil.update(LINK + "BV0", listener);
        BiliUtil.update(LINK + "BV1Ef4y1g7T5", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(URL + "BV1Ab4y1c7Q2.mp4", "error:视频不存在", "error:视频已下架"), heard);
    }
}
