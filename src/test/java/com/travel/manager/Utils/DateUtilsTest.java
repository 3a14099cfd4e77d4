/*
 * Checks DateUtils against the current clock: calAge for birthdays a day either side of an
 * anniversary, and for null. It also checks that convert parses dates with or without a time and
 * returns null for unparseable or null input.
 */
package com.travel.manager.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtilsTest {

    /**
     * Example: yearsAgo(70, 1) is tomorrow's date seventy years back, a birthday not reached yet
     * this year, so calAge gives 69.
     */
    private static Calendar yearsAgo(int years, int plusDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.DAY_OF_MONTH, plusDays);
        return calendar;
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        assertEquals(70, DateUtils.calAge(yearsAgo(70, 0)));
        assertEquals(70, DateUtils.calAge(yearsAgo(70, -1)));
        assertEquals(69, DateUtils.calAge(yearsAgo(70, 1)));
        assertEquals(0, DateUtils.calAge(null));
    }

    @Test
    public void birthdaysConvertWithOrWithoutTime() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Re-formatting with the day pattern drops the 08:30 time part.
        assertEquals("1950-03-02", DateUtils.getDate(DateUtils.convert("1950-03-02 08:30:00"), day));
        assertEquals("1950-03-02", DateUtils.getDate(DateUtils.convert("1950-03-02"), day));
        assertNull(DateUtils.convert("unknown"));
        assertNull(DateUtils.convert(null));

        Calendar calendar = DateUtils.stringToCalendar("1950-03-02 08:30:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        assertEquals(8, calendar.get(Calendar.HOUR_OF_DAY));
        // getCurrentDate must equal today formatted as yyyy-MM-dd.
        assertEquals(DateUtils.getDate(Calendar.getInstance(), day), DateUtils.getCurrentDate());
    }
}
