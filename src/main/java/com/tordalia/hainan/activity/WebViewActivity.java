package com.tordalia.hainan.activity;

import android.os.Bundle;

import com.tordalia.hainan.base.BaseWebActivity;
import com.tordalia.rentalcarhainan.R;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
		initWebView(R.id.weblayout).loadUrl(getIntent().getStringExtra("url"));
	}
}
