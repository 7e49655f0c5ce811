/*
 * Keeps every registered activity in one static stack so they can be finished together, and offers
 * static gates that read MyApplication's login flag and send the user to LoginActivity when it is
 * false. Activities join through addActivity and leave through removeActivity, and finishAll and
 * exitApp close all of them.
 */
package com.tordalia.hainan.app;

import android.app.Activity;
import android.content.Intent;

import com.tordalia.hainan.activity.LoginActivity;
import com.tordalia.oxygen.util.LogUtil;

import java.util.Stack;

public class ActivityStack {
	private static Stack<Activity> activities;
	private static ActivityStack instance;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * When this returns false it has already started LoginActivity, so callers only need to
	 * abandon their own action.
	 */
	public static boolean checkLogin(Activity activity) {
		boolean isLogin = ((MyApplication) activity.getApplication())
				.isLogin();
		LogUtil.log("test", "isLogin:" + isLogin);
		if (!isLogin) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		return isLogin;
	}

	public static boolean requireIdCheck(Activity activity) {
		((MyApplication) activity.getApplication()).getIdCheckStatus();

		return true;
	}

	/**
	 * The id step runs only when the login check passed, so a logged-out user gets the login
	 * screen and false.
	 */
	public static boolean checkLoginAndIdCheck(Activity activity) {
		boolean val = checkLogin(activity);
		if (val) {
			val = requireIdCheck(activity);
		}
		return val;
	}

	public void addActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public void removeActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
		}
	}

	public void exitApp() {
		try {
			finishAll();
			System.exit(0);
		} catch (Exception e) {
		}
	}

}
