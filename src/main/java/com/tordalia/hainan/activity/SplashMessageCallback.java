/*
 * Handles an incoming message by passing the message string straight to CommonUtils.installApk
 * with the application context.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.callback.MessageCallback;

class SplashMessageCallback implements MessageCallback {

	final SplashActivity activity;

	SplashMessageCallback(SplashActivity activity) {
		this.activity= activity;
	}

	@Override
	public void onMessage(String message) {
		CommonUtils.installApk(activity.getApplicationContext(), message);
	}
}
