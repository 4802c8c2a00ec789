/*
 * Checks the date helpers and asset reading; Robolectric supplies the application Context that
 * getJson needs. The date checks cover parsing with a given pattern, counting days between dates,
 * and rewriting loosely written dates into a fixed zero-padded form. They also cover the failure
 * answers: an empty string from dateToString and an exception with a fixed message from parseDate.
 */
package com.oblatia.iphone.comm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** DateUtils, GetJsonDataUitls (GetImgUtil: VideoLessonsTest). */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dates() {
        Date feb28 = DateUtils.parseDate("2024-02-28 08:30", "yyyy-MM-dd HH:mm");
        // Days are counted by calendar date, not by 24-hour spans. From 08:30 on the 28th to
        // midnight on the 1st after a leap-year February gives 2, because the 29th lies between; a
        // null first date gives 0.
        assertEquals(2, DateUtils.differentDays(feb28, DateUtils.parseDate("2024-03-01", "yyyy-MM-dd")));
        assertEquals(0, DateUtils.differentDays(null, feb28));
        assertEquals("2012-01-05", DateUtils.dateToString("2012-1-5"));
        assertEquals("05.01.2012", DateUtils.dateToString("5.1.2012", "dd.MM.yyyy"));
        assertEquals("", DateUtils.dateToString("昨天"));
        assertEquals("", DateUtils.dateToString(null));
        assertEquals("日期转化错误", assertThrows(RuntimeException.class, () -> DateUtils.parseDate("昨天", "yyyy-MM-dd")).getMessage());
    }

    @Test
    public void assetJson() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("{  \"app\": \"phone_repair\"}", GetJsonDataUitls.getJson(context, "data.json"));
        assertEquals("", GetJsonDataUitls.getJson(context, "missing.json"));
    }
}
