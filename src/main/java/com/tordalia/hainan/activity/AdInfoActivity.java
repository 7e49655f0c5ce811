/*
 * Shows a web page: it sets the app name as the title, sets up the base class's web view in the
 * weblayout container and loads the URL stored under "linkUrl".
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.base.BaseWebActivity;
import com.tordalia.rentalcarhainan.R;

public class AdInfoActivity extends BaseWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.app_name);
		initWebView(R.id.weblayout).loadUrl((String) MyApplication.popTransferData("linkUrl"));

	}

}
