/*
 * Base activity that connects a NetWorkHelp to itself as the network callback and adds shared
 * screen behaviour. onCreate builds the helper and registers the activity with ActivityStack.
 * onDestroy releases the helper and unregisters the activity, so helper calls only work between
 * those two calls. Requests go out through postNet, and results come back through uiError,
 * uiFailure, uiFinish and uiSuccess; uiFinish closes the progress HUD. Analytics follow resume and
 * pause, and the action-bar home button acts as Back.
 */
package com.tordalia.hainan.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.analytics.sdk.AnalyticsAgent;
import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.widget.ToastManager;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkHelp;
import com.tordalia.oxygen.net.NetWorkHelpInterf;

public class BaseActivtiy extends ActionBarActivity implements NetWorkHelpInterf {
	/**
	 * Holds the simple name of the runtime subclass, not of BaseActivtiy, because getClass() is
	 * resolved on the instance.
	 */
	public String tag = getClass().getSimpleName();
	public NetWorkHelp netHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netHelper = new NetWorkHelp(this, this);
		ActivityStack.getInstance().addActivity(this);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	protected void onDestroy() {
		netHelper.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
	 * the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getViewById(int id) {
		return (T) findViewById(id);
	}

	public void postNet(String tag, String url, Class<?> cls) {
		// Always sends to MyApplication.serverUrl together with the given url; tag is the same
		// label that cancelNet takes.
		netHelper.netPost(tag, MyApplication.serverUrl, url, cls);
	}

	public void showToastRes(int msg) {
		ToastManager.getInstance().show(this.getApplicationContext(), getString(msg));
	}

	public void showToast(String message) {
		ToastManager.getInstance().show(this.getApplicationContext(), message);
	}

	public void showProgress(String title, String msg) {
		netHelper.showProgressHUD(title, msg);
	}
	
	public void showLoading(String msg) {
		netHelper.showProgressHUD("", msg);
	}

	public void dismissProgress() {
		netHelper.dismissHud();
	}

	@Override
	public void InterruptNet(String tag) {
		
	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		if(netMessageInfo.responsebean!=null){
			// The response bean must be an HNBaseBean or this cast throws ClassCastException; a
			// null bean shows nothing.
			showToast(((HNBaseBean)netMessageInfo.responsebean).resultNote);
		}
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		Toast.makeText(this, netMessageInfo.errorsId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		netHelper.dismissHud();
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		
	}
	
	public MyApplication getMyApp(){
		return (MyApplication)getApplication();
	}

	public void cancelNet(String tags) {
		netHelper.cancelwhichNet(tags);		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
//		 MenuItem.getItemId() for the "Home" or "Up" item is android.R.id.home. You should check that in your onOptionsItemSelected()
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home/Up is routed to onBackPressed and consumed; any other item goes to the
			// superclass.
			onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onResume() {
		// Analytics is notified before super, both here and in onPause.
		AnalyticsAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		AnalyticsAgent.onPause(this);
		super.onPause();
	}
	
}
