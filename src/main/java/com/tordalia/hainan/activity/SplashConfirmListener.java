package com.tordalia.hainan.activity;

import android.view.View;

import com.tordalia.oxygen.widget.MessageDialog;

class SplashConfirmListener implements View.OnClickListener {

	final SplashActivity activity;

	private final MessageDialog dialog;

	private final String url;

	SplashConfirmListener(SplashActivity activity, MessageDialog dialog, String url) {
		this.activity = activity;
		this.dialog = dialog;
		this.url = url;
	}

	/**
	 * Passes url to downloadApk, then continues startup without waiting for the download.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.downloadApk(url);
		activity.delayStart();
	}
}
