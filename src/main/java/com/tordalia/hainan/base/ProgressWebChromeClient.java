/*
 * Chrome client that copies page-load progress onto a ProgressBar and hides the bar once loading
 * completes.
 */
package com.tordalia.hainan.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressWebChromeClient extends WebChromeClient {

	final BaseWebActivity activity;
	private final ProgressBar progressBar;

	ProgressWebChromeClient(BaseWebActivity activity, ProgressBar progressBar) {
		super();
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			// Only exactly 100 hides the bar; any lower value shows it again, so a new page load
			// brings it back.
			progressBar.setVisibility(View.GONE);
		} else {
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(newProgress);
		}
	}

}
