/*
 * Starts the download from url and continues the delayed startup, leaving the dialog on screen.
 */
package com.tordalia.hainan.activity;

import android.view.View;

import com.tordalia.oxygen.widget.MessageDialog;

class SplashForceUpdateListener implements View.OnClickListener {

	final SplashActivity activity;

	private final MessageDialog dialog;

	private final String url;

	SplashForceUpdateListener(SplashActivity activity, MessageDialog dialog, String url) {
		this.activity = activity;
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// Disabling the button instead of dismissing keeps the dialog shown and blocks a second
		// download request.
		dialog.getButton().setEnabled(false);
		activity.downloadApk(url);
		activity.delayStart();
	}
}
