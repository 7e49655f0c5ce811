/*
 * Closes the splash message dialog and exits the app through the shared activity stack, so startup
 * never continues.
 */
package com.tordalia.hainan.activity;

import android.view.View;

import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.oxygen.widget.MessageDialog;

class SplashExitListener implements View.OnClickListener {

	private final MessageDialog dialog;

	final SplashActivity activity;

	SplashExitListener(SplashActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ActivityStack.getInstance().exitApp();
	}
}
