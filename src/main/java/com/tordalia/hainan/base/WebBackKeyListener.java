/*
 * Key listener that turns the Back key into WebView history navigation while there is history to
 * go back to.
 */
package com.tordalia.hainan.base;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

class WebBackKeyListener implements View.OnKeyListener {

	final BaseWebActivity activity;
	private final WebView webView;

	WebBackKeyListener(BaseWebActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only Back's key-down is consumed, and only when the WebView can go back; otherwise
		// returning false lets the activity handle Back as usual.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		}
		return handled;
	}

}
