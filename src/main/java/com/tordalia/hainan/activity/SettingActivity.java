/*
 * Settings screen that shows login state, the account name and two verification statuses, and
 * opens password, verification, about, feedback, help, web page and share actions. initViews binds
 * the views and click handlers, registers with EventBus and calls refreshView; each
 * UserStateChangedEvent reruns refreshView, and onDestroy unregisters. refreshView chooses
 * showLoggedIn or showNotLoggedIn from getMyApp().isLogin(). When the user is logged in, it also
 * fills the account name and both status lines. Actions that need a user, such as the password,
 * verification and feedback actions, first pass through ActivityStack.checkLogin.
 */
package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.model.UserStateChangedEvent;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivtiy implements View.OnClickListener {
	/** 未登录提示 */
	TextView	noLoginText;
	/** 账号 */
	TextView	accountText;
	/** 账号认证提示 */
	TextView	accountTipText;
	/** 车辆认证提示文字 */
	TextView	carTipText;
	/** 修改密码布局 */
	View		modifyPwdLayout, lineLayout, modLine;
	/** 退出按钮 */
	Button		exitButton;

	/**
	 * Account status comes from getIdCheckStatus: "2" is failed and "1" is verified. Anything else,
	 * including null, shows as not certified.
	 */
	private void refreshAuthStatus() {
		String status = getMyApp().getIdCheckStatus();
		// The constant goes on the left of equals, so a null status falls through to the last
		// branch without a NullPointerException.
		if ("2".equals(status)) {
			accountTipText.setText(R.string.account_auth_error);
			accountTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hnlt_account_check_no), null);
		}
		else if ("1".equals(status)) {
			accountTipText.setClickable(false);
			accountTipText.setText(R.string.account_auth_success);
			accountTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hnlt_account_check_ok), null);
		}
		else {
			accountTipText.setText(R.string.account_not_auth);
			accountTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hnlt_account_check_no), null);
		}

		// Vehicle status comes from getOwnerCheckStatus: "3" is failed, "2" is verified and "1" is
		// pending. Verified and pending both disable the tip.
		status = getMyApp().getOwnerCheckStatus();

		if ("3".equals(status)) {
			carTipText.setText(R.string.car_account_auth_error);
			carTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hnlt_account_check_no), null);
		}
		else if ("2".equals(status)) {
			carTipText.setClickable(false);
			carTipText.setText(R.string.car_account_auth_success);
			carTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hnlt_account_check_ok), null);
		}
		else if ("1".equals(status)) {
			carTipText.setClickable(false);
			carTipText.setText(R.string.car_account_auth_ing);
			carTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hnlt_account_check_no), null);
		}
		else {
			carTipText.setText(R.string.car_account_not_auth);
			carTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hnlt_account_check_no), null);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by identity against the fields bound in initViews, so each field
		// must point to the same view that received this listener.
		if (v == modifyPwdLayout) {
			if (ActivityStack.checkLogin(SettingActivity.this)) {
				startActivity(new Intent(this, RestPassActivity.class));
			}
		}
		else if (v == accountTipText) {
			if (ActivityStack.checkLogin(SettingActivity.this)) {
				Intent accountIntent = new Intent(this, IDVerifActivity.class);
				// Both verification rows open IDVerifActivity with isWoLe true. isId is true for
				// the account row and false for the vehicle row.
				accountIntent.putExtra("isWoLe", true);
				accountIntent.putExtra("isId", true);
				startActivity(accountIntent);
			}
		}
		else if (v == carTipText) {
			if (ActivityStack.checkLogin(SettingActivity.this)) {
				Intent carIntent = new Intent(this, IDVerifActivity.class);
				carIntent.putExtra("isWoLe", true);
				carIntent.putExtra("isId", false);
				startActivity(carIntent);
			}
		}
		else if (v == exitButton) {
			// The ok label sits in the negative slot and runs SettingLogoutListener. Cancel sits in the
			// positive slot with no listener, so it only closes the dialog.
			new AlertDialog.Builder(SettingActivity.this).setTitle(R.string.notice).setMessage(R.string.exit_tip).setNegativeButton(R.string.ok, new SettingLogoutListener(this))
					.setPositiveButton(R.string.cancel, null).create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		getSupportActionBar().setTitle(R.string.more);
		initViews();
	}

	public void initViews() {
		noLoginText = (TextView) getViewById(R.id.noLogin);
		accountText = (TextView) getViewById(R.id.txt_account);
		accountTipText = (TextView) getViewById(R.id.txt_account_tip);
		carTipText = (TextView) getViewById(R.id.txt_car_tip);
		accountTipText.setOnClickListener(this);
		carTipText.setOnClickListener(this);
		modifyPwdLayout = getViewById(R.id.layout_modifypwd);
		modifyPwdLayout.setOnClickListener(this);
		lineLayout = getViewById(R.id.layout_line);
		modLine = getViewById(R.id.modLine);
		exitButton = (Button) getViewById(R.id.exitBtn);
		exitButton.setOnClickListener(this);
		// Registration happens here and is undone in onDestroy. After this point, every
		// UserStateChangedEvent reaches onEventMainThread until the activity is destroyed.
		EventBus.getDefault().register(this);
		// refreshView needs every field above already bound, so it runs last.
		refreshView();
	}

	public void showNotLoggedIn() {
		noLoginText.setVisibility(View.VISIBLE);
		// In the logged-out state, only noLoginText is clickable, and it gets a
		// LogoutClickListener holding this activity.
		noLoginText.setOnClickListener(new LogoutClickListener(this));
		accountText.setVisibility(View.GONE);
		accountTipText.setVisibility(View.GONE);
		carTipText.setVisibility(View.GONE);
		lineLayout.setVisibility(View.GONE);
		modifyPwdLayout.setVisibility(View.GONE);
		modLine.setVisibility(View.GONE);
		exitButton.setVisibility(View.GONE);
	}

	/**
	 * The exit button, password row and modLine are not touched here. refreshView makes them
	 * visible after it fills in the account name and statuses.
	 */
	public void showLoggedIn() {
		noLoginText.setVisibility(View.GONE);
		accountText.setVisibility(View.VISIBLE);
		accountTipText.setVisibility(View.VISIBLE);
		carTipText.setVisibility(View.VISIBLE);
		lineLayout.setVisibility(View.VISIBLE);
	}

	public void refreshView() {
		if (this.getMyApp().isLogin()) {
			showLoggedIn();
			// account_with is formatted with the login name as its single argument.
			accountText.setText(getString(R.string.account_with, this.getMyApp().getLoginName()));
			refreshAuthStatus();
			exitButton.setVisibility(View.VISIBLE);
			modifyPwdLayout.setVisibility(View.VISIBLE);
			modLine.setVisibility(View.VISIBLE);
		}
		else {
			showNotLoggedIn();
		}
	}

	/**
	 * EventBus calls this on the main thread for every UserStateChangedEvent post, so the views can be
	 * touched directly.
	 */
	public void onEventMainThread(UserStateChangedEvent model) {
		refreshView();
	}

	/** 关于 */
	public void onClickViewAbout(View v) {
		// The onClickView methods are public and take a View, which is the shape Android needs for
		// handlers named in a layout's android:onClick attribute. Nothing in this file calls them.
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}

	/** 意见反馈 */
	public void onClickViewFeedBack(View v) {
		// Feedback requires login, while about, help, the two web pages and share open without a
		// check.
		if (ActivityStack.checkLogin(SettingActivity.this)) {
			Intent intent = new Intent(this, FeedBackActivity.class);
			startActivity(intent);
		}
	}

	/** 帮助 */
	public void onClickViewHelp(View v) {
		Intent intent = new Intent(this, GuideActivity.class);
		// GuideActivity receives isHelp true so that it is opened in help mode from this screen.
		intent.putExtra("isHelp", true);
		startActivity(intent);
	}

	/** 推荐 */
	public void onClickViewRecommendedApp(View v) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", getString(R.string.recommendedApp));
		// The web page address comes from PreferenceHelper, not a constant, and WebViewActivity
		// receives it with the title under the keys "title" and "url".
		intent.putExtra("url", PreferenceHelper.getRecommendUrl(this));
		startActivity(intent);
	}

	/** 服务 */
	public void onClickViewService(View v) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", getString(R.string.service));
		intent.putExtra("url", PreferenceHelper.getServiceItemUrl(this));
		startActivity(intent);
	}

	/** 分享 */
	public void onClickViewShare(View v) {
		CommonUtils.shareContent(this, getString(R.string.share), null, getString(R.string.share_tip));
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops events from reaching views that are being
		// torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
