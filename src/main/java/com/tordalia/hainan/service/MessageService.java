package com.tordalia.hainan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.rentalcarhainan.R;

/**
 * Each start polls the message list once and shows every message as its own notification.
 */
public class MessageService extends Service {
	private final IBinder binder = new MessageBinder(this);
	private Runnable pollTask = new MessagePollTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Every start spawns a new thread, so overlapping starts poll concurrently.
		Thread thread = new Thread(pollTask);
		thread.start();
		super.onStart(intent, startId);
	}

	/**
	 * Called from the poll thread. The request code and the notification id both take a fresh
	 * counter value, so each message keeps its own notification and extras instead of replacing
	 * the last one. Synchronized, so overlapping polls never take the same counter value.
	 */
	final synchronized void showNotification(String msgType, String msg) {
		NotificationManager notificationManager = (NotificationManager) getBaseContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.hnlt_icon_launcher, msg,
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_ALL;
		Intent intent = new Intent("com.tordalia.hainanletu.noti.msg.click");
		// The msgType and msg extras are the keys NotificationClickReceiver reads.
		intent.putExtra("msgType", msgType);
		intent.putExtra("msg", msg);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(),
				++MyApplication.counter, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// setLatestEventInfo is gone from the platform; these are the fields it filled.
		notification.contentIntent = pendingIntent;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, "消息提醒");
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, msg);
		notificationManager.notify(++MyApplication.counter, notification);
	}
}
