/*
 * Turns a past Date into a coarse "how long ago" string from resources. It works in whole seconds
 * and picks the first unit bucket that the elapsed time falls under. The count is passed both as
 * the plural quantity and as the format argument.
 */
package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.content.res.Resources;

import com.welrivel.chengdueye.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 模糊日期时间格式化.
 */
public class FuzzyDateTimeFormatter {

    private static final int SECONDS = 1;
    private static final int MINUTES = 60 * SECONDS;
    private static final int HOURS = 60 * MINUTES;
    private static final int DAYS = 24 * HOURS;
    /**
     * Months are 28 days and years 12 such months (336 days), so the month and year figures are
     * approximate.
     */
    private static final int MONTHS = 28 * DAYS;
    private static final int YEARS = 12 * MONTHS;
    private static final int WEEKS = 7 * DAYS;

    /***
     * 多久以前
     *
     * @param context 安卓上下文
     * @param oldTime 时间
     * @return 尽量模糊的时间表示
     */
    public static String getTimeAgo(Context context, Date oldTime) {
        int ts = (int) (oldTime.getTime() / 1000);
        int cTs = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        // A future oldTime makes this negative, which falls into the "seconds" bucket.
        int timeISaw = cTs - ts;

        Resources res = context.getResources();

        // The buckets are tried in the order minutes, hours, days, weeks, months, years. For
        // example, 90,000 s is at least DAYS (86,400) and below WEEKS, so it shows 1 day.
        // 3,000,000 s is at least MONTHS (2,419,200), so it shows 1 month.
        if (timeISaw < MINUTES) {
            return res.getString(R.string.fuzzydatetime__seconds);
        } else if (timeISaw < HOURS) {
            return res.getQuantityString(R.plurals.fuzzydatetime__minutes_ago,
                    (timeISaw / MINUTES),
                    (timeISaw / MINUTES));
        }else if (timeISaw < DAYS) {
            return res.getQuantityString(R.plurals.fuzzydatetime__hours_ago,
                    (timeISaw / HOURS),
                    (timeISaw / HOURS));
        }else if (timeISaw < WEEKS) {
            return res.getQuantityString(R.plurals.fuzzydatetime__days_ago,
                    (timeISaw / DAYS),
                    (timeISaw / DAYS));
        }else if (timeISaw < MONTHS) {
            return res.getQuantityString(R.plurals.fuzzydatetime__weeks_ago,
                    (timeISaw / WEEKS),
                    (timeISaw / WEEKS));
        }else if (timeISaw < YEARS) {
            return res.getQuantityString(R.plurals.fuzzydatetime__months_ago,
                    (timeISaw / MONTHS),
                    (timeISaw / MONTHS));
        }else {
            return res.getQuantityString(R.plurals.fuzzydatetime__years_ago,
                    (timeISaw / YEARS),
                    (timeISaw / YEARS));
        }
    }
}
