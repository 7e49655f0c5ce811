/*
 * Application subclass that holds the signed-in user's session fields, a static one-shot hand-off
 * map between screens, and the repeating alarm that fires MessageService. At startup it sets up
 * the image loader and saves the push id both in a static field and in shared preferences.
 * serverUrl is resolved from AppConfig when the class loads. The gates in ActivityStack read
 * isLogin, so setLogin must be called on sign-in and sign-out.
 */
package com.tordalia.hainan.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.tordalia.hainan.service.MessageService;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.oxygen.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

	public static String pushId;

	public static final String sdkVersion = Build.VERSION.SDK;
	public static final int serverIndex = AppConfig.MAIN_SERVER;// 服务器选择//0，本地，1，备用，2，主
	/**
	 * This is evaluated at class load, which first triggers AppConfig's static setup, so the
	 * server map is already filled.
	 */
	public static String serverUrl = AppConfig.getServerUrl(serverIndex, 0);
	public static final String deviceModel = Build.MODEL;
	public static int pageSize = 17;// default pagesize
	PendingIntent alarmIntent;

	/**
	 * Shared by every screen in the process; an entry stays until it is popped.
	 */
	private static Map<String, Object> transferData = new HashMap<String, Object>();

	/**
	 * Reads and deletes in one call, so a second pop of the same key returns null. A key stored
	 * with a null value stays in the map.
	 */
	public static Object popTransferData(String Key) {
		Object data = transferData.get(Key);
		if (data != null) {
			transferData.remove(Key);
		}
		return data;
	}

	public static void putTransferData(String Key, Object data) {
		transferData.put(Key, data);
	}

	public static boolean isDebug = false;
	private boolean loggedIn = false;
	public String joinInfo;
	private String vehicleId;
	private String ownerCheckStatus;
	private String favoriteVehicleCount;

	private String customerId;
	private String loginName;
	private String idCheckStatus;

	public void setLogin(boolean b) {
		Log.e("MyAPP_setLogin", "" + b);
		this.loggedIn = b;
	}

	public boolean isLogin() {

		return loggedIn;
	}

	/**
	 * Fires at once and then every 120000 ms (2 × 1000 × 60), waking the device if needed.
	 * FLAG_UPDATE_CURRENT with request code 0 reuses the same PendingIntent, so calling this again
	 * replaces the alarm instead of adding a second one.
	 */
	public void startMessageService() {
		Intent messageIntent = new Intent(this, MessageService.class);
		alarmIntent = PendingIntent.getService(this, 0, messageIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		long intervalMillis = 2 * 1000 * 60;
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);// 消息检测。
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	 * Only cancels an alarm set through this instance; if startMessageService never ran here,
	 * nothing is cancelled.
	 */
	public void stopMessageService() {
		if (alarmIntent != null) {
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			am.cancel(alarmIntent);
		}
	}

	public void setFavoriteVehicleCount(String count) {
		favoriteVehicleCount = count;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setOwnerCheckStatus(String status) {
		ownerCheckStatus = status;
	}

	public String getFavoriteVehicleCount() {
		return favoriteVehicleCount;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getOwnerCheckStatus() {
		return ownerCheckStatus;
	}

	public void setLoginName(String name) {
		loginName = name;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setIdCheckStatus(String status) {
		idCheckStatus = status;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getIdCheckStatus() {
		return idCheckStatus;
	}

	@Override
	public void onCreate() {
		LogUtil.log("HN", "MyApplication onCreate");

		ImageLoaderUtils.init(getApplicationContext());

		pushId = CommonUtils.getPushId(getApplicationContext());
		PreferenceHelper.putPreference(getApplicationContext(),
				PreferenceKeys.pushId, pushId);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public static int counter = 0;
}
