package com.oblatia.iphone.comm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.oblatia.iphone.main.bean.CategoryBean;
import com.oblatia.iphone.main.bean.InitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** J20: DateUtils, GetJsonDataUitls, InitBean (GetImgUtil: VideoLessonsTest). */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dates() {
        Date feb28 = DateUtils.parseDate("2024-02-28 08:30", "yyyy-MM-dd HH:mm");
        assertEquals(2, DateUtils.differentDays(feb28, DateUtils.parseDate("2024-03-01", "yyyy-MM-dd")));
        assertEquals(-2, DateUtils.differentDays(DateUtils.parseDate("2024-03-01", "yyyy-MM-dd"), feb28));
        assertEquals(0, DateUtils.differentDays(null, feb28));
        assertEquals("2012-01-05", DateUtils.dateToString("2012-1-5"));
        assertEquals("05.01.2012", DateUtils.dateToString("5.1.2012", "dd.MM.yyyy"));
        assertEquals("", DateUtils.dateToString("昨天"));
        assertEquals("", DateUtils.dateToString(null));
        assertEquals("日期转化错误", assertThrows(RuntimeException.class, () -> DateUtils.parseDate("昨天", "yyyy-MM-dd")).getMessage());
    }

    @Test
    public void assetImagesAndCategories() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("{  \"app\": \"phone_repair\"}", GetJsonDataUitls.getJson(context, "data.json"));
        assertEquals("", GetJsonDataUitls.getJson(context, "missing.json"));

        List<CategoryBean> one = InitBean.one();
        assertEquals("茶诗 茶道 茶书", one.get(0).getName() + " " + one.get(1).getName() + " " + one.get(2).getName());
        assertEquals("https://justtea.cn/category/mingcha", one.get(2).getUrl());
        one.clear();
        assertEquals(3, InitBean.one().size());
        assertEquals("红茶", InitBean.three().get(0).getName());
        assertEquals(InitBean.one().get(1).getUrl(), InitBean.two().get(1).getUrl());
    }
}
