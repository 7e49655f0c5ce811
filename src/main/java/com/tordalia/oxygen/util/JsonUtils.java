/*
 * Turns beans into JSON text and back through one Gson instance that every call shares.
 */
package com.tordalia.oxygen.util;

import com.google.gson.Gson;

/**
 * Whole beans to JSON text and back, for keeping replies in preferences.
 */
public class JsonUtils {
	/**
	 * A single Gson holds no per-call state, so all callers can share it.
	 */
	private static final Gson gson = new Gson();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
