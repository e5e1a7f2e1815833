/*
 * Looks up localized strings from the app's resources and formats dates relative to today. A
 * lookup failure yields a marker string rather than an exception, and formatted strings pass
 * through that same lookup.
 */
package org.telegram.messenger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LocaleController {

    public static boolean isRTL = false;

    public static String getString(String key, int res) {
        try {
            return ApplicationLoader.applicationContext.getString(res);
        } catch (Exception e) {
            FileLog.e(e);
            // A missing resource gives "LOC_ERR:" followed by the key, which makes the failure
            // visible on screen.
            return "LOC_ERR:" + key;
        }
    }

    public static String formatString(String key, int res, Object... args) {
        // The resource text is used as a java.util format pattern filled from args.
        return String.format(getString(key, res), args);
    }

    /**
     * A date given in seconds since the epoch, as "today at 14:05", "yesterday at 14:05" or
     * "Mar 5, 2020 at 14:05".
     */
    public static String formatLocationUpdateDate(long date) {
        Calendar calendar = Calendar.getInstance();
        // The date is in seconds, so it is multiplied by 1000 to get milliseconds.
        calendar.setTimeInMillis(date * 1000);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is worked out from the current time, so a date at 23:59 yesterday matches it.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
        if (isSameDay(calendar, today)) {
            return formatString("TodayAtFormatted", R.string.TodayAtFormatted, time);
        } else if (isSameDay(calendar, yesterday)) {
            return formatString("YesterdayAtFormatted", R.string.YesterdayAtFormatted, time);
        }
        String day = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(calendar.getTime());
        return formatString("formatDateAtTime", R.string.formatDateAtTime, day, time);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Only the year and the day of the year are compared, so 31 Dec 2020 and 31 Dec 2021
        // differ, while any two times on one date match.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
