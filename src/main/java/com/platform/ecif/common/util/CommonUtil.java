/*
 * Static helpers for checking strings for emptiness, splitting with trimming, formatting and
 * parsing dates, and making random alphanumeric strings.
 */
package com.platform.ecif.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public class CommonUtil {
	/**
	 * 日期格式：20140102
	 */
	public static final String PATTERN_DATE8 = "yyyyMMdd";
	/**
	 * 时间格式（毫秒）：2014-01-02 13:14:15.016
	 */
	public static final String PATTERN_DATETIME_MSEL = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * 62 symbols: 26 lowercase letters, 26 uppercase letters and 10 digits. getRandomString picks
	 * among them with equal chance.
	 */
	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * One Random shared by every call to getRandomString.
	 */
	private static final Random random = new Random();

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null、空串或只含空白时为true
	 */
	public static boolean isEmptyOrNull(String str) {
		return str == null || isEmpty(str.trim());
	}

	/**
	 * 按分隔符拆分并去掉空白，空项不保留。例如"INFO, ERROR"得到[INFO, ERROR]
	 */
	public static List<String> splitToListTrim(String text, String separator) {
		List<String> list = new ArrayList<String>();
		// Pattern.quote makes the separator literal, so "|" or "." split on that character and are
		// not read as a regex. Blank items are dropped: "a|b||" with "|" gives [a, b].
		for (String item : text.split(Pattern.quote(separator))) {
			if (!isEmptyOrNull(item)) {
				list.add(item.trim());
			}
		}
		return list;
	}

	/**
	 * 当前时间，格式为PATTERN_DATETIME_MSEL
	 */
	public static String now() {
		return dateToStr(new Date(), PATTERN_DATETIME_MSEL);
	}

	public static String dateToStr(Date date, String pattern) {
		// A new SimpleDateFormat is created on each call because that class is not thread-safe and
		// these static helpers may be called from many threads.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date strToDate(String text, String pattern) throws ParseException {
		// Throws ParseException when the text cannot be parsed with the pattern.
		return new SimpleDateFormat(pattern).parse(text);
	}

	/**
	 * 由字母和数字组成的随机字符串
	 */
	public static String getRandomString(int length) {
		// A length of zero or less skips the loop and returns an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}
}
