/*
 * netPost moves itself to the main thread, records the tag in running and shows the HUD. It then
 * sends the request from a worker thread named after the tag, whose reply is posted back to
 * deliver. A reply gets through only if deliver can still remove its tag from running, so
 * cancelwhichNet and onDestroy silence replies still on their way. The HUD stays up until
 * dismissHud or onDestroy.
 */
package com.tordalia.oxygen.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordalia.oxygen.util.LogUtil;
import com.tordalia.resources.LayoutIds;
import com.tordalia.resources.StringIds;
import com.tordalia.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Posts requests on a worker thread and calls back on the main thread: uiSuccess or uiError by the
 * reply's "result" ("0" is success), uiFailure with a string id when the request or the parsing
 * fails, then uiFinish. A progress HUD shows while a request runs.
 */
public class NetWorkHelp {
	private final Context context;
	private final NetWorkHelpInterf callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Tags of requests still awaited; a tag appears once per request in flight.
	 */
	private final List<String> running = new ArrayList<String>();
	private Dialog hud;
	private boolean destroyed;

	public NetWorkHelp(Context context, NetWorkHelpInterf callback) {
		this.context = context;
		this.callback = callback;
	}

	public void netPost(final String tag, final String url, final String body, final Class<?> cls) {
		// a request from a timer's thread is sent from the main thread
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// Re-posting means running and the HUD are touched only from the main thread, where
			// deliver also runs.
			handler.post(new Runnable() {
				@Override
				public void run() {
					netPost(tag, url, body, cls);
				}
			});
			return;
		}
		running.add(tag);
		showProgressHUD("", context.getString(StringIds.of_start_connect));
		new Thread(tag) {
			@Override
			public void run() {
				LogUtil.log("NetWorkHelp", tag + " " + body);
				// Blocking network work; the worker touches only the client, the log and the
				// handler.
				final String[] response = DnaHttpsClients.postResponse(url, body);
				LogUtil.log("NetWorkHelp", tag + " " + response[1]);
				handler.post(new Runnable() {
					@Override
					public void run() {
						deliver(tag, response, cls);
					}
				});
			}
		}.start();
	}

	private void deliver(String tag, String[] response, Class<?> cls) {
		// remove takes out one occurrence, so two requests with the same tag are each delivered
		// once; a tag already cleared by cancelwhichNet or onDestroy is dropped.
		if (destroyed || !running.remove(tag)) {
			return;
		}
		NetMessageInfo info = new NetMessageInfo();
		info.threadName = tag;
		boolean success = false;
		if (!"0".equals(response[0])) {
			info.errorsId = Integer.parseInt(response[0]);
		} else {
			try {
				JsonObject reply = JsonParser.parseString(response[1]).getAsJsonObject();
				// A reply that is not a JSON object, lacks "result" or does not fit cls throws
				// here. The catch turns it into of_json_bean_error, which wins over a success
				// already set.
				success = "0".equals(reply.get("result").getAsString());
				if (cls != null) {
					info.responsebean = (BaseBean) new Gson().fromJson(reply, cls);
				}
			} catch (RuntimeException e) {
				info.errorsId = StringIds.of_json_bean_error;
			}
		}
		if (info.errorsId != 0) {
			callback.uiFailure(info);
		} else if (success) {
			callback.uiSuccess(info);
		} else {
			callback.uiError(info);
		}
		callback.uiFinish(info);
	}

	public void showProgressHUD(String title, String msg) {
		// A dialog needs a live activity window, so other contexts or a finishing activity show
		// nothing.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		// One dialog is made and reused; an empty message hides its text line.
		if (hud == null) {
			hud = new Dialog(context);
			hud.setContentView(LayoutIds.of_progress_hud);
			hud.setCancelable(false);
		}
		hud.setTitle(title);
		TextView text = (TextView) hud.findViewById(ViewIds.hud_protext);
		text.setText(msg);
		text.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
		hud.show();
	}

	public void dismissHud() {
		if (hud != null && hud.isShowing()) {
			hud.dismiss();
		}
	}

	public void cancelwhichNet(String tag) {
		if (running.removeAll(Collections.singleton(tag))) {
			callback.InterruptNet(tag);
		}
	}

	public void onDestroy() {
		destroyed = true;
		running.clear();
		dismissHud();
	}
}
