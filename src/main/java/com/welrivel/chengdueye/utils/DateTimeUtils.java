/*
 * Formats and parses dates with SimpleDateFormat patterns and turns millisecond spans into
 * readable text. Every formatter is created on each call, so no formatter instance is shared
 * between threads or callers.
 */
package com.welrivel.chengdueye.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {
    /**
     * 获取系统当前时间
     */
    public static String getCurDateStr(SimpleDateFormat formater) {
        return formater.format(new Date(System.currentTimeMillis()));
    }

    //返回时间 ，格式为yyyy-MM-dd HH:mm:ss
    public static String ToTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return DateTimeUtils.getFormat().format(cal.getTime());
    }

    /**
     * 距离当前时间
     */
    public static Long getLeftTime(long time) {
        // The result is negative when time is already past.
        return time - System.currentTimeMillis();
    }

    // dd号HH点格式日期
    public static String getMMDDHH(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return DateTimeUtils.getFormatMDH().format(cal.getTime());
    }

    /**
     * 获取日期格式化对象
     *
     * @return 2015-11-11 11:11:11
     */
    public static SimpleDateFormat getFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static SimpleDateFormat getFormatYMD() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    // yyyyMMddHHmmss 当前时间格式，不包含符号
    public static SimpleDateFormat getFormatYMDHMStimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss");
    }

    /**
     * Splits ms into days, hours, minutes and seconds and omits every part that is zero. For
     * example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, which prints as
     * "1天1小时1分1秒". Anything under 1000 ms, or any negative span, gives an empty string.
     */
    public static String formatTime(final Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }

    public static SimpleDateFormat getFormatMDH() {
        return new SimpleDateFormat("dd号HH点");
    }

    public static String ConverToString(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * Returns null when strDate is null or does not parse as yyyy-MM-dd, because every exception
     * is swallowed.
     */
    public static Date ConverToDate(String strDate) {
        Date date = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            date = df.parse(strDate);
        } catch (Exception e) {

        }
        return date;
    }

    public static String ConverToStringCHS(Date date) {
        String strDate = null;
        // A null date yields null instead of throwing.
        if (null != date) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                strDate = df.format(date);
            } catch (Exception e) {

            }
        }
        return strDate;
    }

    public static Date Conver2Date(String strDate) {
        Date date = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            date = df.parse(strDate);
        } catch (Exception e) {

        }
        return date;
    }

    /**
     * 格式化两个时间差
     */
    public static String formatDuring(Date start, Date end) {
        // When end is before start the span is negative, and formatTime returns an empty string.
        return formatTime(end.getTime() - start.getTime());
    }

    /**
     * Gives hours and minutes separated by a colon, and a zero part prints as "00": 5,400,000 ms
     * gives "1:30", and anything under one minute gives "00:00".
     */
    public static String formatDay(long mss) {
        long hours = mss / (1000 * 60 * 60);
        long minutes = mss % (1000 * 60 * 60) / (1000 * 60);
        String time;
        time = "";
        if (hours > 0) {
            time += hours + ":";
        } else {
            time += "00:";
        }
        if (minutes > 0) {
            time += minutes;
        } else {
            time += "00";
        }
        return time;
    }

    /**
     * 获取当前时间，格式为 yyyy-MM-dd HH:mm:ss
     */
    public static String getSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
