/*
 * Confirms logout from settings by opening the login screen, marking the application as logged out
 * and finishing the settings activity.
 */
package com.tordalia.hainan.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.tordalia.hainan.app.MyApplication;

class SettingLogoutListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	SettingLogoutListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		((MyApplication) activity.getApplication()).setLogin(false);
		// Finishing removes settings from the back stack, so going back from login does not return
		// here.
		activity.finish();
	}
	
}
