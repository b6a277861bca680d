/*
 * Parses and formats dates with SimpleDateFormat in the device's default locale, making a new
 * formatter on each call.
 */
package com.torteren.secondmoveliveproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            // Unparseable text gives null, which callers must check.
            return null;
        }
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** A yyyy-MM-dd date as {year, month (1-12), day}. */
    public static int[] getDateForString(String date) {
        String[] parts = date.split("-");
        // 1-07-09 gives {1, 7, 9}. Fewer than three parts throws ArrayIndexOutOfBoundsException,
        // and a non-number part throws NumberFormatException.
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }
}
