/*
 * Receives taps on message notifications and opens HomeActivity with the message text only for
 * message type "25"; other types are ignored.
 */
package com.tordalia.hainan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.hainan.activity.HomeActivity;

public class NotificationClickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String msgType = intent.getStringExtra("msgType");
		String msg = intent.getStringExtra("msg");
		if ("25".equals(msgType)) {
			Intent starter = new Intent(context, HomeActivity.class);
			// NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP drops any
			// activities above an existing HomeActivity.
			starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			starter.putExtra("msg", msg);
			context.startActivity(starter);
		}
	}
}
