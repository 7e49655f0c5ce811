package com.tordalia.hainan.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A link the WebView cannot show (a file) is handed to the system to open or download.
 */
class WebDownloadListener implements DownloadListener {

	final BaseWebActivity activity;

	WebDownloadListener(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
