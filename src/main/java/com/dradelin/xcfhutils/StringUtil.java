/*
 * String conversions for the UI: dates, elapsed times, money stored as whole hundredths, pinyin of
 * Chinese text, and the database directory. getUiMoney and getDataMoney undo each other at two
 * decimal places. Both pinyin methods use toPinyin, which keeps only the first reading of a
 * character and leaves other characters unchanged.
 */
package com.dradelin.xcfhutils;

import android.content.Context;
import android.text.Editable;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

/**
 * 字符串工具：日期、金额、拼音等
 */
public class StringUtil {

	/** 金额（及里程）在数据中以百分之一为单位保存 */
	private static final int MONEY_SCALE = 2;

	/**
	 * 日期显示，如 2014-03-08
	 * @param month 1-12
	 */
	public static String makeDateString(int year, int month, int day) {
		// month is printed as given, so a zero-based Calendar month must have 1 added before the
		// call.
		return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
	}

	/**
	 * 界面上显示的金额，如 "1250" 显示为 "12.5"
	 */
	public static String getUiMoney(String data) {
		if (isNull(data)) {
			return "0";
		}
		// "1250" becomes 12.50 and then 12.5. For "1000", stripping zeros gives 1E+1, which
		// toPlainString prints as "10". A non-blank string that isn't a number throws
		// NumberFormatException.
		return new BigDecimal(data.trim()).movePointLeft(MONEY_SCALE).stripTrailingZeros().toPlainString();
	}

	/**
	 * 保存到数据中的金额，如 "12.5" 保存为 1250
	 */
	public static long getDataMoney(String ui) {
		// Rounds half up to whole hundredths: "12.345" becomes 1234.5 and then 1235. Unlike
		// getUiMoney there is no blank check, so "" throws NumberFormatException.
		return new BigDecimal(ui.trim()).movePointRight(MONEY_SCALE).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
	}

	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 输入框中的数字最多保留两位小数
	 */
	public static void matcherNum2(Editable s) {
		String text = s.toString();
		int dot = text.indexOf('.');
		// Counts the characters after the first dot. For "3.14159" there are 5, so everything from
		// index 4 is deleted, leaving "3.14". The Editable is changed in place.
		if (dot >= 0 && text.length() - dot - 1 > 2) {
			s.delete(dot + 3, text.length());
		}
	}

	/**
	 * 计时显示，如 3723000 毫秒显示为 01:02:03
	 */
	public static String getFormatTime(long ms) {
		long seconds = ms / 1000;
		// Hours don't wrap at 24, so 90000000 ms shows as 25:00:00.
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * 汉字转为全拼（小写，不带声调），其他字符不变，如 "北京" 为 "beijing"
	 */
	public static String getPingYin(String src) {
		StringBuilder sb = new StringBuilder();
		for (char c : src.toCharArray()) {
			String[] pinyin = toPinyin(c);
			// For a character with several readings, only the first one returned is used; because
			// of WITH_V, ü is written as v.
			sb.append(pinyin != null ? pinyin[0] : String.valueOf(c));
		}
		return sb.toString();
	}

	/**
	 * 汉字转为拼音首字母（大写），其他字符不变，如 "北京" 为 "BJ"
	 */
	public static String getPinYinHeadChar(String src) {
		StringBuilder sb = new StringBuilder();
		for (char c : src.toCharArray()) {
			String[] pinyin = toPinyin(c);
			// Only Chinese characters are upper-cased; other characters, including lowercase Latin
			// letters, are appended unchanged.
			sb.append(pinyin != null ? Character.toUpperCase(pinyin[0].charAt(0)) : c);
		}
		return sb.toString();
	}

	private static String[] toPinyin(char c) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// The library returns null for characters that aren't Chinese, and an empty array is
			// also mapped to null, so callers check only for null.
			return pinyin != null && pinyin.length > 0 ? pinyin : null;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}

	/**
	 * 应用数据库文件所在的目录
	 */
	public static String getDBPath(Context context) {
		// This is the sibling of the files directory named "databases", the default location of
		// SQLite databases opened through a Context.
		return new File(context.getFilesDir().getParentFile(), "databases").getAbsolutePath();
	}
}
