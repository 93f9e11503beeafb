/*
 * Formats millisecond timestamps as date strings and checks whether a slash-separated day string
 * has already been reached. It uses shared static SimpleDateFormat instances in the device's
 * default time zone.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static final SimpleDateFormat minuteFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dayFormat =  new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat slashDayFormat = new SimpleDateFormat("yyyy/MM/dd");

    public static final SimpleDateFormat minuteFormatUs =  new SimpleDateFormat("MM-dd-yyyy HH:mm");

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static final SimpleDateFormat compactTimeFormat = new SimpleDateFormat("HHmmss");

    private static final SimpleDateFormat dotTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");

    public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    // 斜杠日期格式
    public static final SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm", so seconds are dropped.
     */
    public static String currentMinute() {
        return minuteFormat.format(System.currentTimeMillis());
    }

    /**
     * 格式化日
     */
    public static String formatDay(long time) {
        return dayFormat.format(new Date(time));
    }

    /**
     * 获取今天的日期，与传入的日期字符串比较，判断时间是否过期
     */
    public static boolean isNotAfterNow(String timestamp) {
        // The string must match "yyyy/MM/dd" and parses to midnight at the start of that day.
        // Today's date therefore gives true, because that midnight is not after now, and
        // tomorrow's gives false. A string that fails to parse, such as one with dashes, is logged
        // and yields false.
        try {
            Date timestampDate = slashDayFormat.parse(timestamp);
            Date now = new Date();
            return isNotAfter(timestampDate, now);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断提供的时间是否不晚于参考时间 提供的时间是否已过期
     */
    private static boolean isNotAfter(Date targetTime, Date referenceTime) {
        // Yields true when targetTime is earlier than or equal to referenceTime, compared in
        // milliseconds.
        if (targetTime.getTime() < referenceTime.getTime()) {
            return true;
        }
        return targetTime.getTime() <= referenceTime.getTime();
    }

    /**
     * 格式化分钟
     */
    public static String formatMinute(long timeMiles) {
        return minuteFormat.format(timeMiles);
    }

}
