/*
 * Calendar helpers for ages and for turning dates to and from text; each call builds its own
 * SimpleDateFormat.
 */
package com.travel.manager.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * 周岁：今年的生日还没到时减一；没有生日时为 0
     */
    public static int calAge(Calendar birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        // Takes the year difference first, then subtracts one if the birthday's month and day are
        // still ahead this year. Example: a year gap of 30, the same month, today the 9th and the
        // birthday the 10th gives 29.
        int age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
        if (month < 0 || (month == 0 && now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * "yyyy-MM-dd" 开头的日期（如 "1950-03-02 00:00:00"）转为 Calendar，无法解析时为 null
     */
    public static Calendar convert(String date) {
        // parse(String) reads from the start and ignores what follows the date, so a trailing time
        // is accepted.
        return stringToCalendar(date, new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * 按格式解析，无法解析时为 null
     */
    public static Calendar stringToCalendar(String date, SimpleDateFormat format) {
        if (date == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over instead of failing.
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDate(Calendar calendar, SimpleDateFormat format) {
        return format.format(calendar.getTime());
    }

    /**
     * 今天，用于显示，如 "2019年05月20日"
     */
    public static String getNowDate() {
        return getDate(Calendar.getInstance(), new SimpleDateFormat("yyyy年MM月dd日"));
    }

    /**
     * 今天，用于请求，如 "2019-05-20"
     */
    public static String getCurrentDate() {
        return getDate(Calendar.getInstance(), new SimpleDateFormat("yyyy-MM-dd"));
    }
}
