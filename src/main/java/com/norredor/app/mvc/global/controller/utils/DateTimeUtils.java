/*
 * Formats dates and epoch values into fixed-pattern text, parses a few of those patterns back into
 * Date objects, and builds countdown text. All formatting and parsing share the static
 * SimpleDateFormat fields, which use the China locale. Most Date-taking formatters return a
 * placeholder string of the same shape when given null, so they do not throw. The colored
 * countdown methods build HTML, insert it into a caller-supplied format template, and have
 * Html.fromHtml wrappers that turn it into a Spanned. isSameDay and leaveRevieTimeTx handle day
 * comparison and zero-padded day/hour/minute/second text.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {

	/**
	 * Shared by doFormatTimeToYMDDateStr, doFormatDateToyyyyMMddWithLine and
	 * doParseYYMMDDStrToDate, so changing this pattern changes both formatting and parsing.
	 */
	public final static SimpleDateFormat dateYmdFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);
	/**
	 * Used by both doFormatDateToYMDHmSs overloads and by doParseYMDHmsStrToDate.
	 */
	public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	/**
	 * Month and day are not padded, so month 3 day 5 prints as "3.5" after the year, not "03.05".
	 */
	public final static SimpleDateFormat dateYmdDotFormat = new SimpleDateFormat(
			"yyyy.M.d", Locale.CHINA);
	public final static SimpleDateFormat dateHmFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.CHINA);
	public final static SimpleDateFormat dateYmdDotPaddedFormat = new SimpleDateFormat(
			"yyyy.MM.dd", Locale.CHINA);
	/**
	 * Also used for parsing: a parsed "HH:mm" string carries only the time of day, and the date
	 * fields fall back to the epoch day.
	 */
	public final static SimpleDateFormat timeHmFormat = new SimpleDateFormat(
			"HH:mm", Locale.CHINA);
	/**
	 * With Locale.CHINA, EEEE prints the Chinese weekday name, which the "星期x" placeholders below
	 * imitate.
	 */
	public final static SimpleDateFormat weekdayDateHmFormat = new SimpleDateFormat(
			"EEEE yyyy.M.d HH:mm", Locale.CHINA);
	public final static SimpleDateFormat weekdayDateFormat = new SimpleDateFormat(
			"EEEE yyyy.M.d", Locale.CHINA);
	public final static SimpleDateFormat yearMonthChineseFormat = new SimpleDateFormat(
			"yyyy年M月", Locale.CHINA);
	public final static SimpleDateFormat monthDayHmFormat = new SimpleDateFormat(
			"MM-dd HH:mm", Locale.CHINA);

    /**
     * The argument is in milliseconds and is a primitive, so there is no null placeholder here.
     */
    public static String doFormatTimeToYMDDateStr(long timeInMillis){
        return dateYmdFormat.format(new Date(timeInMillis));
    }

	/**
	 * A null date returns a placeholder with the same shape as the pattern, so callers can display
	 * the result without a null check.
	 */
	public static String doFormatDateToyyyyMdWithPoint(Date date) {
		if (date == null)
			return "----.-.-";

		return dateYmdDotFormat.format(date);
	}

	public static String doFormatDateToyyyyMMddWithLine(Date date) {
		if (date == null)
			return "xxxx-xx-xx";

		return dateYmdFormat.format(date);
	}
	
	public static String doFormatDateToYMDHm(Date date) {
		if (date == null)
			return "xxxx-xx-xx xx:xx";
		
		return dateHmFormat.format(date);
	}

    public static String doFormatDateToYMDHmSs(Date date) {
        if (date == null)
            return "xxxx-xx-xx xx:xx:xx";

        return dateTimeFormat.format(date);
    }

    /**
     * Unlike the other long-based method, this overload reads the value as seconds: 90 becomes
     * 90000 ms, which is 1 minute 30 seconds past the epoch.
     */
    public static String doFormatDateToYMDHmSs(long time) {
        Date date = new Date( time * 1000 );
        if (date == null)
            return "xxxx-xx-xx xx:xx:xx";

        return dateTimeFormat.format(date);
    }

	public static String doFormatDateToyyyyMMddWithPoint(Date date) {
		if (date == null)
			return "----.--.--";

		return dateYmdDotPaddedFormat.format(date);
	}

	public static String doFormatDateToHHmm(Date date) {
		if (date == null)
			return "--:--";

		return timeHmFormat.format(date);
	}

	public static String doFormatDateToEEEEyyyyMdHHmmWithPoint(Date date) {
		if(date==null)
			return "星期x xxxx.x.x xx:xx";
		
		return weekdayDateHmFormat.format(date);
	}

	public static String doFormatDateToEEEEyyyyMdWithPoint(Date date) {
		if(date==null)
			return "星期x xxxx.x.x";
		
		return weekdayDateFormat.format(date);
	}
	
	/**
	 * Reads createTime as milliseconds and always formats it, with no placeholder case.
	 */
	public static String doFormatDateToYyyyMmWithText(long createTime){
		Date date = new Date(createTime);
		return yearMonthChineseFormat.format(date);
	}
	
	public static String doFormatDateToMMddHHmmWithLine(Date date){
		if(date==null)
			return "xx-xx xx:xx";
		
		return monthDayHmFormat.format(date);
	}

	/**
	 * A ParseException is printed and turned into a null return, unlike the parse methods below,
	 * which throw it.
	 */
	public static Date doParseYMDHmsStrToDate(String date) {
        Date d;
        try {
            d = dateTimeFormat.parse(date);
        } catch (ParseException e) {
            d = null;
            e.printStackTrace();
        }

        return d;
    }

    /**
     * Null or empty input returns null; malformed non-empty input still throws ParseException to
     * the caller.
     */
    public static Date doParseHHmmStrToDate(String str) throws ParseException {
        if(TextUtils.isEmpty(str))
            return null;

        return timeHmFormat.parse(str);
    }

    public static Date doParseYYMMDDStrToDate(String str) throws ParseException {
        if(TextUtils.isEmpty(str))
            return null;

        return dateYmdFormat.parse(str);
    }

    public static Date doParseYYMMDDStrWithPointToDate(String str) throws ParseException {
        if(TextUtils.isEmpty(str))
            return null;

        return dateYmdDotPaddedFormat.parse(str);
    }

	/**
	 * 根据毫秒数返回指定字符串形式的中文剩余时间
	 *
	 * 例如,"剩余%1$s—" %1$s表示为传入部分，不可消失
	 */
	public static String doFormatLastMillToColorStrHMChineseTime(long mills, String template1,String tryAgain2,String tryAgain3) {
		// Zero or negative remaining time goes straight to tryAgain3.
		if (mills > 0) {
			StringBuilder sb = new StringBuilder();
			// Example: 3725000 ms gives hourLeft 1, minuteLeft 2 (125000 / 60000), and secondLeft
			// 5 (5000 / 1000).
			long hourLeft = mills / (60 * 60 * 1000);
			long minuteLeft = mills % (60 * 60 * 1000) / (60 * 1000);
			long secondLeft = mills % (60 * 1000) / 1000;

            // A value from 1 to 999 ms rounds every unit to zero, so it also falls through to
            // tryAgain3.
            if(hourLeft != 0 || minuteLeft != 0 || secondLeft != 0) {
                // Under one whole minute with some seconds left (1000–59999 ms), the method
                // returns tryAgain2 instead of a template with an empty or seconds-only insert.
                if (hourLeft == 0 && minuteLeft == 0 && secondLeft > 0){
                    return tryAgain2;
                }

                // Zero units are left out, so 7200000 ms shows only the hours part and no "0分钟".
                if (hourLeft > 0) {
                    sb.append("<font color=\"#FE7418\"><b>").append(hourLeft).append("</b></font>").append("小时");
                }
                if (minuteLeft > 0) {
                    sb.append("<font color=\"#FE7418\"><b>").append(minuteLeft).append("</b></font>").append("分钟");
                }

                // template1 must hold a format specifier such as %1$s; the HTML string built above
                // replaces it, so 3725000 ms inserts bold 1 小时 and bold 2 分钟, and the 5 seconds
                // are dropped.
                return String.format(template1, sb.toString());
            }
		}

		return tryAgain3;
	}

	/**
	 * Every branch passes through Html.fromHtml, including the plain tryAgain strings, so any
	 * markup in them is rendered too.
	 */
	public static Spanned doFormatLastMillToColorHMChineseTime(long mills, String template1,String tryAgain2,String tryAgain3) {
		return Html.fromHtml(doFormatLastMillToColorStrHMChineseTime(mills, template1,tryAgain2,tryAgain3));
	}

    /**
     * Like the hour/minute version, but seconds are shown and there is no separate under-a-minute
     * string: 59000 ms inserts bold 59 秒, and 1–999 ms still returns tryAgain3.
     */
    public static String doFormatLastMillToColorStrHMSChineseTime(long mills, String template1,String tryAgain3) {
        if (mills > 0) {
            StringBuilder sb = new StringBuilder();
            long hourLeft = mills / (60 * 60 * 1000);
            long minuteLeft = mills % (60 * 60 * 1000) / (60 * 1000);
            long secondLeft = mills % (60 * 1000) / 1000;

            if(hourLeft != 0 || minuteLeft != 0 || secondLeft != 0) {
                if (hourLeft > 0) {
                    sb.append("<font color=\"#FE7418\"><b>").append(hourLeft).append("</b></font>").append("小时");
                }
                if (minuteLeft > 0) {
                    sb.append("<font color=\"#FE7418\"><b>").append(minuteLeft).append("</b></font>").append("分钟");
                }
                if (secondLeft > 0) {
                    sb.append("<font color=\"#FE7418\"><b>").append(secondLeft).append("</b></font>").append("秒");
                }

                return String.format(template1, sb.toString());
            }
        }

        return tryAgain3;
    }

    public static Spanned doFormatLastMillToColorHMSChineseTime(long mills, String template1,String tryAgain3) {
        return Html.fromHtml(doFormatLastMillToColorStrHMSChineseTime(mills, template1,tryAgain3));
    }

	/**
	 * 判断两个日期是否是同一天
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		// If either date is null the result is false.
		if (date1 != null && date2 != null) {
			// Equal instants match immediately, without building calendars.
			if (date1.equals(date2))
				return true;

			// Calendar.getInstance uses the default time zone, so two instants count as the same
			// day when their year and day-of-year match in the device's zone.
			Calendar cal1 = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal1.setTime(date1);
			cal2.setTime(date2);

			if(cal1.get(Calendar.YEAR)==cal2.get(Calendar.YEAR)){
				if(cal1.get(Calendar.DAY_OF_YEAR)==cal2.get(Calendar.DAY_OF_YEAR)){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 直接返回某一毫秒的剩余时间值
     *
     * <p> 类型为 xx天xx小时xx分xx秒
	 */
	public static String leaveRevieTimeTx(long time) {
		// Negative input is clamped, so it prints as 00天00小时00分00秒.
		if(time<0){
			time = 0;
		}

		long dayMillis=86400000;
		String result="";

		// Each unit is padded to at least two digits only when below 10; 100 or more days print
		// all their digits.
		if(time<10*dayMillis)
			result+="0";

		result+=(int)(time / dayMillis)+"天";

		// Each unit works on what the larger unit left over: 90061000 ms leaves 3661000 after one
		// day, then 61000 after one hour, giving 01天01小时01分01秒.
		time=time % dayMillis;

		long hourMillis=60*60*1000;

		if(time<10*hourMillis)
			result+="0";

		result+=((int)(time / hourMillis))+"小时";

		time=time % hourMillis;

		long minutMillis=60*1000;

		if(time<10*minutMillis)
			result+="0";

		result+=((int)(time / minutMillis))+"分";

		time=time % minutMillis;

		long secondMillis=1000;

		if(time<10*secondMillis)
			result+="0";

		result+=((int)(time / secondMillis))+"秒";

		return result;
	}

}
