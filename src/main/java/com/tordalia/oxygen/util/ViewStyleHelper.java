/*
 * Holds one shared helper that sets view backgrounds from drawable resources.
 */
package com.tordalia.oxygen.util;

import android.content.Context;
import android.view.View;

/**
 * Gives views the app's shared looks.
 */
public class ViewStyleHelper {
	private static ViewStyleHelper instance;

	/**
	 * The instance is created on the first call, and that same object is returned whatever context
	 * is passed.
	 */
	public static ViewStyleHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ViewStyleHelper();
		}
		return instance;
	}

	public void applyBackground(View view, int drawableRes) {
		view.setBackgroundResource(drawableRes);
	}
}
