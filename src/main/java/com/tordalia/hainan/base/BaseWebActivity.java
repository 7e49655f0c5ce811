/*
 * Base for web screens: it inflates base_webview and configures a WebView found inside a given
 * container. It hands page loads, downloads, load progress and the Back key's history handling to
 * helper classes in this package.
 */
package com.tordalia.hainan.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tordalia.rentalcarhainan.R;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends BaseActivtiy {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_webview);
	}

	/**
	 * 初始化WebView
	 * 
	 * @param objId
	 *            即R.id布局文件objId
	 * @return WebView
	 */
	protected WebView initWebView(int objId) {
		// objId must name a container that holds both R.id.progressBar and R.id.webView.
		View mainView = this.findViewById(objId);

		final ProgressBar progressBar = (ProgressBar) mainView.findViewById(R.id.progressBar);
		// 100 matches the 0 to 100 percentage that ProgressWebChromeClient passes to setProgress.
		progressBar.setMax(100);

		WebView webView = (WebView) mainView.findViewById(R.id.webView);

		if (webView.canGoBack()) {
		}

		WebSettings setting = webView.getSettings();
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setJavaScriptEnabled(true);
		// Overview mode together with a wide viewport makes pages fit the screen width when first
		// loaded.
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true);

		webView.setWebViewClient(new BaseWebViewClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));

		setProgressBarIndeterminateVisibility(true);

		webView.setWebChromeClient(new ProgressWebChromeClient(this, progressBar));

		webView.setOnKeyListener(new WebBackKeyListener(this, webView));

		return webView;
	}
}
