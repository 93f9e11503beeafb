package com.lk.zh.main.langkunzw.meeting.common.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text of the pickers: "yyyy-MM-dd HH:mm" with time, "yyyy-MM-dd" without.
 */
public class DateFormatUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean withTime) {
        return new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.CHINA).format(new Date(timestamp));
    }

    /** The time of the text, or 0 if it does not match the pattern. */
    public static long str2Long(String text, boolean withTime) {
        try {
            return new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
