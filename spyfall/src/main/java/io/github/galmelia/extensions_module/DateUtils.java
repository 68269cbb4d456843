/*
 * Formats timestamps with UK-locale patterns and splits the absolute gap between two calendars
 * into whole hours and leftover minutes, both derived from sumMinutesBetween.
 */
package io.github.galmelia.extensions_module;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateUtils {

    public static String PATTERN_FULL = "yyyy-MM-dd HH:mm";
    public static String PATTERN_FULL_TEXT = "dd MMMM yy HH:mm";
    public static String PATTERN_DAY = "dd MMMM yyyy";
    public static long FIRST_JAN_2018 = 1514754000000L;
    public static String HOUR_MIN = "HH:mm";

    public static String getCurrentFormattedDate(String pattern) {
        return getFormattedDate(pattern, getCurrentTimeMillis());
    }

    public static String getFormattedDate(String pattern, long date) {
        // Locale.UK fixes the month names produced by the MMMM patterns.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.UK);
        return simpleDateFormat.format(date);
    }

    public static long minutesBetween(Calendar today, Calendar lastTime) {
        // Leftover minutes after whole hours, e.g. 135 total minutes gives 2 hours, so 135 - 120 =
        // 15.
        return sumMinutesBetween(today, lastTime) - (hoursBetween(today, lastTime) * 60);
    }

    public static long hoursBetween(Calendar today, Calendar lastTime) {
        // Integer division drops the remainder, e.g. 135 minutes gives 2 hours.
        return sumMinutesBetween(today, lastTime) / 60;
    }

    public static long sumMinutesBetween(Calendar today, Calendar lastTime) {
        // Math.abs makes argument order irrelevant; toMinutes truncates, so 119 seconds count as 1
        // minute.
        return TimeUnit.MILLISECONDS.toMinutes(Math.abs(lastTime.getTimeInMillis() - today.getTimeInMillis()));
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Date getDate() {
        return new Date(getCurrentTimeMillis());
    }
}
