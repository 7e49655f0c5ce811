/*
 * getInstance makes one manager on the first call and returns it after that. show cancels the last
 * toast before making the next, so messages do not queue behind each other.
 */
package com.tordalia.hainan.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * One reused Toast, so a new message replaces the one on screen.
 */
public class ToastManager {
	private static ToastManager instance;
	private Toast toast;

	public static ToastManager getInstance() {
		if (instance == null) {
			instance = new ToastManager();
		}
		return instance;
	}

	public void show(Context context, String message) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
