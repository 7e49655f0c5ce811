package com.tordalia.hainan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text helpers for the server's "yyyy-MM-dd[ HH:mm[:ss]]" times.
 */
public class TimeUtils {

	/**
	 * Rewrites a server time in outPattern, e.g. "2026-03-05 09:00:00" with "MM月dd日" gives 03月05日.
	 * Text that is no such time comes back unchanged.
	 */
	public static String reformatDate(String time, String outPattern) {
		if (time == null) {
			return "";
		}
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(outPattern, Locale.CHINA).format(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
			} catch (ParseException e) {
				// next pattern
			}
		}
		return time;
	}
}
