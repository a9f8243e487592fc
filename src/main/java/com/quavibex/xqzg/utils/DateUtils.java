/*
 * Turns second or millisecond timestamps into display strings and parses one date pattern back.
 * Most patterns come from per-thread SimpleDateFormat holders read with get(), while parseDate and
 * formatDate share the single static dateFormat. formatRelativeDay picks a time-only, yesterday,
 * this-year or full-date form by measuring from yesterday's midnight.
 */
package com.quavibex.xqzg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utility for handling dates.
 */
public class DateUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    private static ThreadLocal<SimpleDateFormat> monthDayFormat = new MonthDayFormatHolder();

    private static ThreadLocal<SimpleDateFormat> shortYearDateFormat = new ShortYearDateFormatHolder();

    private static ThreadLocal<SimpleDateFormat> compactDateFormat = new CompactDateFormatHolder();

    private static ThreadLocal<SimpleDateFormat> timestampFormat = new DateStampFormatHolder();

    private static ThreadLocal<SimpleDateFormat> monthDayDashFormat = new MonthDayDashFormatHolder();

    private static ThreadLocal<SimpleDateFormat> epochFormat = new EpochFormatHolder();

    private static ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatHolder();

    private static ThreadLocal<SimpleDateFormat> hourMinuteFormat = new HourMinuteFormatHolder();

    private static ThreadLocal<SimpleDateFormat> monthDayTimeFormat = new MonthDayTimeFormatHolder();

    private static ThreadLocal<SimpleDateFormat> yearMinuteFormat = new YearMinuteFormatHolder();


    public static String formatEpochSeconds(Long epochSeconds) {
        // Null in gives null out; the value is in seconds and is multiplied by 1000 before
        // formatting.
        return epochSeconds == null ? null : epochFormat.get().format(epochSeconds * 1000);
    }

    /**
     * Returns 0 when the string does not match the yyyy年MM月dd日 pattern, after printing the stack
     * trace.
     */
    public static long parseDate(String dateStr) {
        long longDate = 0;
        try {
            Date date = dateFormat.parse(dateStr);
            longDate = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }

    public static String formatDate(long datetime) {
        return dateFormat.format(datetime);
    }

    /**
     * 将毫秒时间转换为 几月几日 几点的 这样的string
     */
    public static String formatRelativeDay(long millis) {
        GregorianCalendar calendar = new GregorianCalendar();
        // The three-argument constructor sets the time to midnight, so this is the start of
        // yesterday; on the first of a month the day becomes 0, which the lenient calendar rolls
        // back to the last day of the previous month.
        GregorianCalendar calendarDay = new GregorianCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), (calendar.get(Calendar.DATE) - 1));

        String s = null;
        long differTime = millis - calendarDay.getTimeInMillis();

        // Between 24 and 48 hours after yesterday's midnight is today: 09:30 today lies 33.5 h =
        // 120,600,000 ms after it and prints " 09:30 ". Up to 24 hours after it is yesterday,
        // shown with the 昨天 prefix.
        if (differTime > 86400000 && differTime <= 172800000) {
            s = " " + hourMinuteFormat.get().format(millis) + " ";
        } else if (differTime > 0 && differTime <= 86400000) {
            s = " 昨天 " + hourMinuteFormat.get().format(millis) + " ";
        } else {
            GregorianCalendar newDate = new GregorianCalendar();
            newDate.setTimeInMillis(millis);

            // Anything outside those two days shows month, day and time within the current year,
            // and the full year otherwise.
            if (calendar.get(Calendar.YEAR) == newDate.get(Calendar.YEAR)) {
                s = monthDayTimeFormat.get().format(millis);
            } else {
                s = " " + yearMinuteFormat.get().format(millis) + " ";
            }
        }

        return s;
    }

    /**
     * Also takes seconds, multiplied by 1000, but formats with the pattern held in
     * timestampFormat.
     */
    public static String formatEpochSecondsShort(long epochSeconds) {
        return timestampFormat.get().format(1000 * epochSeconds);
    }
}
