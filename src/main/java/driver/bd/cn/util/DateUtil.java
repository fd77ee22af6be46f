/*
 * Static helpers that convert between Date objects, millisecond or second timestamps and formatted
 * strings, mostly in Chinese display forms. The shared DateFormat constants supply the patterns
 * for callers and for getDay, get2MonString and the parseDateToString overloads. Relative labels
 * come in two kinds. getDay and JudgmentDay compare calendar days in the default time zone through
 * localDay, while format and pass3Days measure elapsed milliseconds using truncating division by
 * the unit constants at the end of the class. The two parsing helpers catch ParseException and
 * return 0 or null instead.
 */
package driver.bd.cn.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static String getOssDateFormat(){
        // The US locale keeps day and month names in English whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        String formatted = sdf.format(new Date());
        // Everything from the first "GMT" onward is dropped and "GMT" is appended again, so the
        // result always ends in exactly that suffix.
        String parts[] = formatted.split("GMT");
        return parts[0] + "GMT";
    }

    /** 将日期转换成字符串 */
    public static String dateToString(DateFormat df, Date date) {
        return df.format(date);
    }

    /** 将毫秒时间转化成可读时间 */
    public static String parseLongToString(long longDate, DateFormat sdf) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(longDate);
        return sdf.format(c.getTime());
    }

    /** 将秒时间转化成可读时间 */
    public static String parseSecondToString(long longDate, DateFormat sdf) {
        Calendar c = Calendar.getInstance();
        // The input is in seconds, so it is scaled to milliseconds. For example, 90 becomes 90000
        // ms, one and a half minutes after the epoch.
        c.setTimeInMillis(longDate*1000);
        return sdf.format(c.getTime());
    }
    public static Date parseSecondToDate(long longDate){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(longDate*1000);
        return c.getTime();
    }

    /** 判断时间（秒）距今是否已满三天 */
    public static Boolean pass3Days(long signTime){
        Date now = new Date();
        long nowtime = now.getTime();
        // The input is seconds since the epoch, and the elapsed time is truncated to whole days.
        // For example, 71 hours gives 2 and returns false, while 72 hours gives 3 and returns
        // true. A future time gives a negative count and also returns false.
        int days = (int) ((nowtime - signTime*1000)/ ONE_DAY);
        if (days >= 3)
            return true;
        else return false;
    }

    /** 将时间字符串转换成秒 */
    public static long parseString2Long(String dateString, DateFormat sdf) {
        Calendar cal = Calendar.getInstance();// 用来装日期的

        long seconds = 0;
        try {
            Date date = sdf.parse(dateString);
            cal.setTime(date);
            // Seconds since the epoch. If parsing fails, 0 is returned.
            seconds = cal.getTime().getTime() / 1000;// 秒
            Log.d("--TAG--","parseString2Long: "+seconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * These formatters use the default locale and time zone because none is passed.
     */
    public static final DateFormat DATE_SDF1212 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final DateFormat SDF = new SimpleDateFormat("HH:mm");
    public static final DateFormat SDF1 = new SimpleDateFormat("HH:mm:ss");
    public static final DateFormat DF = new SimpleDateFormat("MM月dd日");
    public static final DateFormat DF_MDHM = new SimpleDateFormat("MM月dd日 HH:mm");
    public static final DateFormat DATE_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final DateFormat DATE_SDF1 = new SimpleDateFormat("yyyy-MM-dd HH");
    public static final DateFormat DATE_LONG = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    public static final DateFormat DATE_LONG1 = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public static final DateFormat DATE_LONG2 = new SimpleDateFormat("yyyy.MM.dd");
    public static final DateFormat DATE_LONG3 = new SimpleDateFormat("yyyy年MM月dd日");
    public static final DateFormat DATE_LONG4 = new SimpleDateFormat("yyyy-MM-dd");
    public static final DateFormat DATE_LONG5 = new SimpleDateFormat("yyyy-MM");
    public static final DateFormat DATE_LONG_SHOW = new SimpleDateFormat("yyyy-MM-dd");
    public static final DateFormat DATE_LONG_SHOW1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final DateFormat DATE_LONG_DIY = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
    public static final DateFormat DATE_LONG_DIY_OTHER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 获取指定日期是星期几
     */
    public static String getWeek(Date time) {
        String weekName = "";
        Calendar cd = Calendar.getInstance();
        cd.setTime(time);
        //获取年份
        int year = cd.get(Calendar.YEAR);
        //获取月份
        int month = cd.get(Calendar.MONTH);
        //获取日
        int day = cd.get(Calendar.DATE);
        //今日星期几(以星期日为第一天算起)
         int week = cd.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers days of the week from 1 for Sunday to 7 for Saturday, so the default
        // branch covers 7.
        switch (week) {
            case 1:
                weekName = "星期天";
                break;
            case 2:
                weekName = "星期一";
                break;
            case 3:
                weekName = "星期二";
                break;
            case 4:
                weekName = "星期三";
                break;
            case 5:
                weekName = "星期四";
                break;
            case 6:
                weekName = "星期五";
                break;
            default:
                weekName = "星期六";
                break;

        }

        return weekName;

    }

    /**
     * 获得跟今天日期离相差两个月的  那天格式化成汉字返回
     */
    public static ArrayList<String> get2MonString() {
        ArrayList<String>stringList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        //当前date类型时间
        Date date = new Date();
        //毫秒数
        long millis = date.getTime();
        cal.setTimeInMillis(millis);
        //月份-2
        cal.add(Calendar.MONTH, -2);
        //天数+1
        cal.add(Calendar.DAY_OF_MONTH, 1);
        // The list order is fixed: start date as month and day, today as month and day, start date
        // with the full year, and the current time as yyyy-MM-dd HH:mm:ss.
        stringList.add(DF.format(cal.getTime()));
        stringList.add(DF.format(new Date()));
        stringList.add(DATE_LONG3.format(cal.getTime()));
        stringList.add(DATE_SDF.format( new Date() ));
        return stringList;
    }

    public static Date parseStringDate(DateFormat df, String time) {
        Date date = null;
        try {
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // check for it.
            date = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * 得到当前的日期，字符串类型的日期
     */
    public static String parseDateToString() {
        return DATE_SDF.format(new Date());
    }
    public static String parseDateToString(Date date) {
        return DATE_LONG2.format(date);
    }
    public static String parseTimeToString(Date date) {
        return DATE_SDF.format(date);
    }

    /**
     * 按今天、昨天、前天或月日格式显示时间
     */
    public static String getDay(Date date) {
        if (date == null) {
            // A null date gives this one-character label instead of throwing.
            return "未";
        }
        long time = date.getTime();
        // The day count is calendar days, so yesterday at 23:00 viewed at 08:00 shows as 昨天.
        // Future dates give negative values and fall into the default case.
        int days = (int) (localDay(new Date().getTime()) - localDay(time));
        String result = "";
        switch (days) {
            case 0:
                result = "今天" + " "
                        + dateToString(SDF, date);
                break;
            case 1:
                result = "昨天" + " "
                        + dateToString(SDF, date);
                break;
                case 2:
                result = "前天" + " "
                        + dateToString(SDF, date);
                break;

            default:
                // Dates three or more calendar days back, and all future dates, are shown as
                // month, day, hour and minute.
                result = dateToString(DF_MDHM, date);
                break;
        }

        return result;

    }
    //判定天数用的
    /*
     *timesamp代表日期
     * return:-1 代表昨天 0代表今天 1代表明天 -2 代表其他
     * */
    public static int JudgmentDay (Date timesamp) throws ParseException {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(timesamp);

        // Calendar days are counted across years, so Dec 31 viewed on Jan 1 returns -1.
        long diffDay = localDay(cal.getTimeInMillis()) - localDay(pre.getTimeInMillis());

        if (diffDay == -1) {
            // 代表昨天
            return -1;
        } else if (diffDay == 0) {
            // 代表今天
            return 0;
        } else if (diffDay == 1) {
            // 代表明天
            return 1;
        }
        // Any other gap, two or more days in either direction, returns -2.
        return -2;
    }

    /** Days since the epoch on the default time zone's calendar, so one calendar day gives one number. */
    private static long localDay(long millis) {
        // The zone offset for that instant is added before dividing, so days split at local
        // midnight. For example, at UTC+8 the offset is 28,800,000 ms, and 00:30 local time counts
        // as the new day even though UTC is still on the previous one.
        return (millis + TimeZone.getDefault().getOffset(millis)) / ONE_DAY;
    }
    // 测试
    public static void main(String[] args) throws ParseException {
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:m:s").parse("2019-10-23 18:35:35");
        System.out.println( JudgmentDay(d) );
    }


    /**  1分钟内用秒表示，45分钟内用分钟表示，1天之内用小时表示，2天之内显示昨天，30天内用天表示，48周内用月表示，其余用年表示 */
    public static String format(Date dateTime) {
        long delta = System.currentTimeMillis() - dateTime.getTime();
        // A future dateTime gives a negative delta and lands here, where it is shown as 1 second
        // ago. For example, 50 seconds gives 50秒前.
        if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        // For example, 90 minutes passes the 45-minute test and gives 1 hour. Anything from 24 up
        // to 48 hours reads as yesterday.
        if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        if (delta < 48L * ONE_HOUR) {
            return "昨天";
        }
        if (delta < 30L * ONE_DAY) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }
        // Between 30 days and 48 weeks, which is 336 days, months are counted as 30-day blocks, so
        // 100 days gives 3月前. Past 336 days, years are 365-day blocks, and 340 days gives 0, which
        // is then shown as 1年前.
        if (delta < 48L * ONE_WEEK) {
            long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }
    /**
     * Each helper divides the result of the previous one, truncating at every step, so partial
     * units are always dropped.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }
    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }
    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }
    private static long toDays(long date) {
        return toHours(date) / 24L;
    }
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }
    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
    /**
     * The constants are in milliseconds: a minute, an hour, a day and a seven-day week. The label
     * strings are appended directly after the number.
     */
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

}
