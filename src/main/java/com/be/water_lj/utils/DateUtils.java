package com.be.water_lj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times for queries, signatures and labels. Ranges are "start~end" in "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * True when more than 3 hours lie between the two times (always true for a never-set -1).
     */
    public static boolean isGapOver3Hours(long now, Long last) {
        return now - last > 3 * 60 * 60 * 1000L;
    }

    /**
     * Daytime is 06:00 to 18:00.
     */
    public static boolean isDaytime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    public static String getCurrentTime() {
        return formatDateTime(new Date());
    }

    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    public static String formatMillis(Long millis) {
        return formatDateTime(new Date(millis));
    }

    /**
     * The hydrological day so far: from the latest 08:00 (today's, or yesterday's before 08:00) to now.
     */
    public static String workDayRangeToNow() {
        Calendar start = Calendar.getInstance();
        if (start.get(Calendar.HOUR_OF_DAY) < 8) {
            start.add(Calendar.DATE, -1);
        }
        return formatDate(start.getTime()) + " 08:00:00~" + getCurrentTime();
    }

    /**
     * From 00:00 of the day that lies the given number of days from today (0 = today, -7 = a week ago) to now.
     */
    public static String rangeSinceDays(int days) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, days);
        return formatDate(start.getTime()) + " 00:00:00~" + getCurrentTime();
    }

    /**
     * Short label of a reading time relative to today: "HH:mm" today, "昨天 HH:mm" yesterday, else
     * "MM-dd HH:mm". Text that is not a full date-time (such as an earlier label) comes back unchanged.
     */
    public static String formatRelativeTime(String time) {
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time.trim().replace('/', '-'));
        } catch (ParseException e) {
            return time;
        }
        Calendar day = Calendar.getInstance();
        String today = formatDate(day.getTime());
        day.add(Calendar.DATE, -1);
        String dateDay = formatDate(date);
        if (dateDay.equals(today)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (dateDay.equals(formatDate(day.getTime()))) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
