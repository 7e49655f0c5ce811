/*
 * Fetches the pending message list for this device's push id from the server and shows a
 * notification for each entry through the service. MessageService runs it on a new thread at each
 * start, so the blocking request stays off the main thread.
 */
package com.tordalia.hainan.service;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.oxygen.net.DnaHttpsClients;
import com.tordalia.oxygen.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessagePollTask implements Runnable {
	final MessageService service;

	MessagePollTask(MessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String url = MyApplication.serverUrl + "?q=msgList&pushId="
				+ PreferenceHelper.getPushId(service)+"&appName=HaiNanLeTu";
		Logger.log("HN.MessageService", "url=" + url);
		String[] result = DnaHttpsClients.postResponse(url, "");
		// Index 0 holding "0" marks a successful request, and index 1 holds the body; any other
		// status is dropped without notice.
		if (result[0].equals("0")) {
			Logger.log("HN.MessageService", result[1]);
			try {
				JSONObject jsonObject = new JSONObject(result[1]);
				if (jsonObject.has("result")
						&& jsonObject.getString("result").equals("0")) {
					JSONArray msgList = jsonObject.getJSONArray("msgList");
					for (int i = 0; i < msgList.length(); i++) {
						JSONObject msgObject = msgList.getJSONObject(i);
						String msgString = "";
						if (msgObject.has("msg")) {
							msgString = msgObject.getString("msg");
						}
						// A message without "msg" shows empty text, but a missing "msgType" throws
						// and ends the loop, which skips the remaining entries.
						service.showNotification(msgObject.getString("msgType"),
								msgString);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
