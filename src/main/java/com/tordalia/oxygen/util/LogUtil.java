/*
 * Writes to Logcat at debug, info or error level, and only while the static debug flag is true.
 */
package com.tordalia.oxygen.util;

import android.util.Log;

/**
 * Logcat output that only appears while debug is set.
 */
public class LogUtil {
	/**
	 * Public and mutable, so any code can turn logging on or off at run time; it starts off.
	 */
	public static boolean debug = false;

	public static void log(String tag, String msg) {
		if (debug) {
			// String.valueOf turns a null message into the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	/**
	 * Same as log: debug level, and the same flag decides.
	 */
	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
