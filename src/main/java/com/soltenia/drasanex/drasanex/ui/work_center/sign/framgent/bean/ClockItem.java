/*
 * Holds one sign-in record (day, sign time text, location text) as a serializable bean, with
 * static helpers that convert between full yyyy-MM-dd HH:mm:ss text, epoch milliseconds and
 * shorter date or time strings. Every String-taking helper parses with the full pattern and then
 * reformats. All helpers share the static formatters, which use the device's default time zone.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean;

import com.haibin.calendarview.Calendar;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * 签到数据子项
 * </p>
 */
public class ClockItem implements Serializable {

    private static final long serialVersionUID = 4126662622586276650L;

    /**
     * Every String-taking helper parses with this pattern, so text without the time part fails to
     * parse.
     */
    private static final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Used only by the no-argument helper that formats the current moment.
     */
    private static final SimpleDateFormat mSimpleDateFormatYM = new SimpleDateFormat("yyyy年MM月");
    private static final SimpleDateFormat sYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat sYYYYMM = new SimpleDateFormat("yyyy-MM");

    private static final SimpleDateFormat sHHMMSS = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat sHHMM = new SimpleDateFormat("HH:mm");
    /**
     * 哪一天的
     */
    public int day;
    /**
     * 签到时间
     */
    public String signTime;
    /**
     * gps当前位置
     */
    public String locationData;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getLocationData() {
        return locationData;
    }

    public void setLocationData(String locationData) {
        this.locationData = locationData;
    }

    @Override
    public String toString() {
        return "ClockItem{" +
                "day=" + day +
                ", serviceTime='" + signTime + '\'' +
                ", gpsAddr='" + locationData + '\'' +
                '}';
    }

    /**
     * Parses the full date-time text and keeps only its yyyy-MM-dd part. On a ParseException it
     * prints the stack trace and returns an empty string.
     */
    public static String toYYYYMMdd(String time) {
        try {
            Date yyyyMMdd = mSimpleDateFormat.parse(time);

            return sYYYYMMDD.format(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A parse-then-format round trip that yields the two-digit form of each field, or an empty
     * string when the text does not parse.
     */
    public static String toYYYYMMddHHMMss(String time) {
        try {
            Date yyyyMMdd = mSimpleDateFormat.parse(time);
            return mSimpleDateFormat.format(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns epoch milliseconds, or -1 when parsing fails, so callers must check for -1 before
     * comparing times.
     */
    public static long toYYYYMMddHHMMssLong(String time) {
        try {
            Date yyyyMMdd = mSimpleDateFormat.parse(time);

            return yyyyMMdd.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * DateFormat.format accepts a Number as epoch milliseconds, so the long is formatted directly
     * without building a Date.
     */
    public static String toYYYYMMdd(long time) {
        return sYYYYMMDD.format(time);
    }

    public static String toYYYYMM(long time) {
        return sYYYYMM.format(time);
    }

    public static String toHHMMss(String time) {
        try {
            Date yyyyMMdd = mSimpleDateFormat.parse(time);

            return sHHMMSS.format(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For a time part of 08:30:15 this returns 08:30; the seconds are dropped, not rounded.
     */
    public static String toHHMM(String time) {
        try {
            Date yyyyMMdd = mSimpleDateFormat.parse(time);

            return sHHMM.format(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String toHHMM(long time) {
        return sHHMM.format(time);
    }

    public static String toHHMMss(long time) {
        return sHHMMSS.format(time);
    }

    public static String toYYYYMMddHHmmss(long time) {
        return mSimpleDateFormat.format(new Date(time));
    }

    /**
     * Gives the same result as toYYYYMMddHHMMssLong: epoch milliseconds, or the initial -1 when
     * the text does not parse.
     */
    public static long toLongForYYYYMMddHHmmss(String time) {
        long morningSignStartTime = -1;
        try {
            Date date = mSimpleDateFormat.parse(time);
            morningSignStartTime = date.getTime();
            return morningSignStartTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return morningSignStartTime;
    }

    /**
     * Takes no input and formats the current moment as year-month text in the yyyy年MM月 pattern.
     */
    public static String toLongForYYYYMMddHHmmss() {
        return mSimpleDateFormatYM.format(new Date());
    }

    /**
     * Builds yyyy-MM-dd text from a calendar library day by padding a month or day below 10 with a
     * zero, so month 3 and day 7 give -03-07. The year is not padded.
     */
    public static String formatCalendar(Calendar calendar){

        return calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0"+calendar.getMonth() : calendar.getMonth()) +"-"+(calendar.getDay()<10?"0"+calendar.getDay():calendar.getDay());
    }

    /**
     * Applies the same padding to a year-month key: month 4 becomes 04, and month 11 stays 11.
     */
    public static String formatCalendar(int year,int month){
        return year + "-" + (month < 10 ? "0"+month : month);
    }
}
