/*
 * Date helpers built on SimpleDateFormat: parse with a pattern, reformat a date string, and count
 * calendar-day differences.
 */
package com.oblatia.iphone.comm.utils;

import com.zsxf.framework.util.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    /**
     * 根据日期格式，将日期字符串转换成日期对象
     *
     * @param dateStr 日期字符串
     * @param pattern 日期格式
     * @return 日期对象，转化失败，抛出异常
     */
    public static Date parseDate(String dateStr, String pattern) {
        SimpleDateFormat parser = new SimpleDateFormat(pattern);
        try {
            // Failures surface as an unchecked RuntimeException, not ParseException.
            return parser.parse(dateStr);
        } catch (ParseException e) {
            throw new RuntimeException("日期转化错误");
        }
    }

    public static String dateToString(String date) {
        return dateToString(date, "yyyy-MM-dd");
    }


    /**
     * 将日期字符串转为指定的字符串
     * 如：2012-12-12 日期按照要求的格式进行返回
     *
     * @param date    日期
     * @param pattern 格式
     * @return 返回经过转换的日期字符串
     */
    public static String dateToString(String date, String pattern) {
        String m = "";
        try {
            if (EmptyUtils.isNotEmpty(date)) {
                if (EmptyUtils.isEmpty(pattern)) {
                    pattern = "yyyy-MM-dd";
                }
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                // Parsing and formatting use the same pattern, which normalizes the input. For
                // example, "2012-12-12 08:30" with yyyy-MM-dd parses its leading date and returns
                // "2012-12-12". Empty or unparsable input yields "".
                m = sdf.format(sdf.parse(date));
            }
        } catch (ParseException e) {
        }
        return m;
    }

    /**
     * 计算两个日期之间的天数。
     *
     * @param smdate
     * @param bdate
     * @return
     */
    public static long differentDays(Date smdate, Date bdate) {
        long betweenDays = 0L;
        try {
            // Each instant is floored to whole UTC days since the epoch before subtracting. So
            // 86,399,000 ms and 86,401,000 ms, two seconds apart, differ by 1. A null date yields
            // 0.
            long time1 = bdate.getTime() / 1000L / 3600L / 24L;
            long time2 = smdate.getTime() / 1000L / 3600L / 24L;
            betweenDays = time1 - time2;
        } catch (Exception e) {
        }

        return betweenDays;
    }
}
