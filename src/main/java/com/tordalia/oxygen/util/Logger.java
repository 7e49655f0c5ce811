/*
 * Passes messages on to LogUtil.log, so they obey the same debug flag.
 */
package com.tordalia.oxygen.util;

public class Logger {
	public static void log(String tag, String msg) {
		LogUtil.log(tag, msg);
	}
}
