/*
 * Handles the countdown alarm on a worker thread. It shows the countdown reminder notification
 * with the app's alarm sound, which opens CountDownActivity when tapped. It also posts a
 * CountdownAlertEvent so that any open screen can react.
 */
package com.tordalia.hainan.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.tordalia.hainan.activity.CountDownActivity;
import com.tordalia.hainan.event.CountdownAlertEvent;
import com.tordalia.rentalcarhainan.R;

import de.greenrobot.event.EventBus;

public class NotificationService extends IntentService {

	public NotificationService() {
		super("NotificationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.hnlt_icon_launcher)
			.setContentTitle(getString(R.string.countdown_noti_tilte))
			.setContentText(
					getString(R.string.countdown_alert_note))
			.setAutoCancel(true)
			.setSound(Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.alarm));
		Intent notificationIntent = new Intent(this, CountDownActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across reminders.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(contentIntent);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 means a later reminder replaces an earlier one instead of stacking.
		mNotificationManager.notify(0, mBuilder.build());	
		// Posted from the IntentService worker thread, not the main thread.
		EventBus.getDefault().post(
				new CountdownAlertEvent());
	}

}
