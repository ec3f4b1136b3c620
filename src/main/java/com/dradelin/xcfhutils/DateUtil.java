/*
 * Formats dates for display and for storage, and measures how long ago a stored timestamp was.
 * Storing and parsing share DATE_TIME_FORMAT, so a converToString result parses back in
 * millisecondInterval.
 */
package com.dradelin.xcfhutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 月日显示，如 3月8日
	 */
	public static String toMounthString(Date date) {
		return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
	}

	/**
	 * 日期时间转为字符串，如 2014-03-08 09:30:00
	 */
	public static String converToString(Date date) {
		return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(date);
	}

	/**
	 * 从converToString得到的时间到现在经过的毫秒数；无法解析时为0
	 */
	public static long millisecondInterval(String time) {
		try {
			// Both formatting and parsing use the default time zone, so the two stay consistent. A
			// time in the future gives a negative result.
			return System.currentTimeMillis() - new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
