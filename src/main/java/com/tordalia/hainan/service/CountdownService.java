/*
 * Runs a countdown to a stored end time and keeps the countdown's related data in the "CountDown"
 * preferences. startCountdown passes the end time in the start intent and sets a system alarm.
 * onStartCommand saves that time, reloads it and starts a timer whose CountdownTask publishes the
 * time left until the end passes. stopCountdown stops the service and cancels the alarm, and
 * onDestroy cancels the timer and wipes every key in the preferences, including the note and
 * address. Static helpers read and write those keys from any Context, even while the service is
 * not running.
 */
package com.tordalia.hainan.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.amap.api.maps.model.LatLng;

import java.util.Timer;

public class CountdownService extends Service {
	/**
	 * Loaded from preferences in onStartCommand and read by CountdownTask on the timer thread.
	 */
	long endTime;
	Timer timer;
	static PendingIntent alarmIntent;

	/**
	 * Cancels any previous timer first, so a repeated start command never leaves two tasks
	 * ticking; the task runs at once and then every 150 ms.
	 */
	private void startTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new CountdownTask(this), 0, 150);
	}

	private void saveEndTime(long endTime) {
		getSharedPreferences("CountDown", 0).edit().putLong("EndTime", endTime).commit();
	}

	public static void stopCountdown(Context context) {
		Intent intent = new Intent(context, CountdownService.class);
		context.stopService(intent);
		cancelAlarm(context);
	}

	/**
	 * The end time is an absolute wall-clock time in milliseconds, matching
	 * System.currentTimeMillis in CountdownTask and the RTC alarm.
	 */
	public static void startCountdown(Context context, long time) {
		Intent intent = new Intent(context, CountdownService.class);
		intent.putExtra("end_time", time);
		context.startService(intent);
		scheduleAlarm(context, time);
	}

	public static void saveNote(Context context, String note) {
		SharedPreferences prefs = context.getSharedPreferences("CountDown", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("note", note);
		editor.commit();
	}

	/**
	 * Doubles are stored as their raw long bits, since SharedPreferences has no double type;
	 * getLocation converts them back.
	 */
	public static void saveAddress(Context context, String address, double lat,
			double lng) {
		SharedPreferences prefs = context.getSharedPreferences("CountDown", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("address", address);
		editor.putLong("lat", Double.doubleToLongBits(lat));
		editor.putLong("lng", Double.doubleToLongBits(lng));
		editor.commit();
	}

	public static long getEndTime(Context context) {
		return context.getSharedPreferences("CountDown", 0).getLong("EndTime",
				0);
	}

	/**
	 * Removes every key in the file, so the note, address and location are cleared along with the
	 * end time.
	 */
	final void clearPrefs() {
		getSharedPreferences("CountDown", 0).edit().clear().commit();
	}

	private static void scheduleAlarm(Context context, long endTime) {
		AlarmManager alarmMgr = (AlarmManager) context
				.getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(context, NotificationService.class);
		// cancelAlarm builds an equal PendingIntent, so it finds the alarm after a restart too.
		alarmIntent = PendingIntent.getService(context, 0, intent, 0);
		// fires the reminder ten minutes before the end time
		alarmMgr.set(AlarmManager.RTC, endTime - 600000L, alarmIntent);
	}

	private long loadEndTime() {
		return getSharedPreferences("CountDown", 0).getLong("EndTime", 0);
	}

	/**
	 * Matches on both class name and package, so a service with the same class name in another app
	 * is not counted.
	 */
	public static boolean isRunning(Context ctx) {
		ActivityManager manager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (CountdownService.class.getName().equals(
					service.service.getClassName())
					&& service.service.getPackageName().equals(
							ctx.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public static String getAddress(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("CountDown", 0);
		String address = prefs.getString("address", "");
		return address;
	}

	public static LatLng getLocation(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("CountDown", 0);
		// An unsaved key defaults to 0, whose bits decode to 0.0.
		double lat = Double.longBitsToDouble(prefs.getLong("lat", 0));
		double lng = Double.longBitsToDouble(prefs.getLong("lng", 0));
		// Both coordinates being zero is treated as no saved location.
		if (lat == 0 && lng == 0) {
			return null;
		}
		return new LatLng(lat, lng);
	}

	public static String getNote(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("CountDown", 0);
		String note = prefs.getString("note", "");
		return note;
	}

	private static void cancelAlarm(Context context) {
		AlarmManager alarmMgr = (AlarmManager) context
				.getSystemService(ALARM_SERVICE);
		alarmIntent = PendingIntent.getService(context, 0, new Intent(context, NotificationService.class), 0);
		alarmMgr.cancel(alarmIntent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		clearPrefs();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service may get a null intent, and it then falls back to the end time
		// already in preferences.
		if (intent != null) {
			long endTime = intent.getLongExtra("end_time", 0);
			// Zero or a missing extra leaves the saved value untouched.
			if (endTime > 0) {
				saveEndTime(endTime);
			}
		}
		endTime = loadEndTime();
		// With no saved end time the service stays up, but no timer runs.
		if (endTime > 0) {
			startTimer();
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
