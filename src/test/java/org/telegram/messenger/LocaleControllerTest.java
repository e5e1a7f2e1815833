/*
 * Checks LocaleController.formatLocationUpdateDate against times built from the current day: a
 * minute past midnight today reads "today", the last minute of yesterday reads "yesterday", and
 * anything older gives a full date ending with the year.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleControllerTest {

    private static String format(Calendar calendar) {
        // Calendar millis are divided by 1000 because the formatter takes Unix seconds.
        return LocaleController.formatLocationUpdateDate(calendar.getTimeInMillis() / 1000);
    }

    @Test
    public void locationUpdateDateSaysTodayOrYesterdayElseTheFullDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 1);
        assertEquals("today at 00:01", format(calendar));
        // One day back at 23:59 is the latest minute of yesterday, the edge next to today.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        assertEquals("yesterday at 23:59", format(calendar));
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        String older = format(calendar);
        // Two days back must not read as yesterday but as a full date ending in its year and time.
        assertFalse(older, older.startsWith("yesterday"));
        assertTrue(older, older.endsWith(calendar.get(Calendar.YEAR) + " at 23:59"));
    }
}
