/*
 * Every method makes a new SimpleDateFormat with Locale.CHINA, so no formatter is shared between
 * calls or threads. The readers go through parse, which tries the three server forms in turn.
 * reformatDate and normalizeDate give unreadable text back unchanged, while getTimeDifference
 * gives "" for it.
 */
package com.tordalia.hainan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the server's forms ("yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss").
 */
public class TimeUtils {

	public static String formatDate(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String formatNow(String pattern) {
		return formatDate(new Date(), pattern);
	}

	/**
	 * Whether the first time is after the second, both read with the pattern; unreadable text is
	 * not after.
	 */
	public static boolean compareDate(String later, String earlier, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			// Equal times give false.
			return format.parse(later).after(format.parse(earlier));
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * A server time ("yyyy-MM-dd" with or without the time) in another pattern; text that is no
	 * date comes back as it is.
	 */
	public static String reformatDate(String time, String pattern) {
		Date date = parse(time);
		return date == null ? time : formatDate(date, pattern);
	}

	/**
	 * The span from the earlier to the later time as hours and minutes, e.g. "1小时20分".
	 */
	public static String getTimeDifference(String later, String earlier) {
		Date a = parse(later), b = parse(earlier);
		if (a == null || b == null) {
			return "";
		}
		// Whole minutes, truncated: 90 seconds count as 1 minute, and a later time before the
		// earlier one gives "0分". Under 60 only minutes are shown, so 45 minutes give "45分".
		long minutes = Math.max(0, (a.getTime() - b.getTime()) / 60000);
		return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分" : minutes + "分";
	}

	/**
	 * The date part, "yyyy-MM-dd", of a server time.
	 */
	public static String normalizeDate(String time) {
		Date date = parse(time);
		return date == null ? time : formatDate(date);
	}

	private static Date parse(String time) {
		if (time == null) {
			return null;
		}
		// Longest form first: parse(String) need not read the whole text, so "yyyy-MM-dd" would
		// also accept a text with a time and drop the time.
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
			} catch (ParseException e) {
				// next pattern
			}
		}
		return null;
	}
}
