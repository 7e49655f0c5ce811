/*
 * Closes the splash message dialog and continues the delayed startup, so the app proceeds without
 * downloading anything.
 */
package com.tordalia.hainan.activity;

import android.view.View;

import com.tordalia.oxygen.widget.MessageDialog;

class SplashDismissListener implements View.OnClickListener {

	final SplashActivity activity;

	private final MessageDialog dialog;

	SplashDismissListener(SplashActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.delayStart();
	}
}
