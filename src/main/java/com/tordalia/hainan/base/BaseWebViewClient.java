/*
 * WebView client that loads every requested link inside the same WebView.
 */
package com.tordalia.hainan.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient extends WebViewClient {

	final BaseWebActivity activity;

	BaseWebViewClient(BaseWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled, so the system does not open it elsewhere.
		return true;
	}

}
