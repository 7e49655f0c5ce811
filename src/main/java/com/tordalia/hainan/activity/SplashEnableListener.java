package com.tordalia.hainan.activity;

import android.view.View;

import com.tordalia.oxygen.widget.MessageDialog;

class SplashEnableListener implements View.OnClickListener {

	final SplashActivity activity;

	private final MessageDialog dialog;

	private final String message;

	SplashEnableListener(SplashActivity activity, MessageDialog dialog, String message) {
		this.activity = activity;
		this.dialog = dialog;
		this.message = message;
	}

	/**
	 * The dialog stays open, but its button is disabled so a second tap cannot start another
	 * download.
	 */
	@Override
	public void onClick(View v) {
		dialog.getButton().setEnabled(false);
		activity.downloadApk(message);
		activity.delayStart();
	}
}
