/*
 * Thin wrappers over one private SharedPreferences file named by prefName, storing every value as
 * a string. The typed getters just read fixed keys from PreferenceKeys.
 */
package com.tordalia.hainan.app;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

	public static String prefName = "HN_prename";

	/**
	 * Returns an empty string when the key was never stored.
	 */
	public static String getPreference(Context c, String key) {
		return c.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putPreference(Context c, String key, String value) {
		SharedPreferences settings = c.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	/**
	 * Writes all pairs through one editor and one commit, so they are saved together. If the
	 * arrays differ in length, nothing is written and no error is raised.
	 */
	public static void putPreferences(Context c, String[] key, String[] value) {
		if(key.length != value.length)
			return;
		
		SharedPreferences settings = c.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for(int i = 0; i < key.length; i++) {
			editor.putString(key[i], value[i]);
			
		}
		editor.commit();
	}

	public static String getCustomerServicePhone(Context c) {
		return getPreference(c, PreferenceKeys.customerServicePhone);
	}
	
	public static String getServiceItemUrl(Context c) {
		return getPreference(c, PreferenceKeys.serviceItemUrl);
	}
	
	public static String getPushId(Context c) {
		return getPreference(c, PreferenceKeys.pushId);
	}

	public static String getRecommendUrl(Context c) {
		return getPreference(c, PreferenceKeys.recommendUrl);
	}
	public static String getDepositPrice(Context c) {
		return getPreference(c, PreferenceKeys.depositPrice);
	}
}
