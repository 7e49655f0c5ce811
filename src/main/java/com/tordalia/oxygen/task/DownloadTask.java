/*
 * onPreExecute posts an ongoing notification. doInBackground copies the stream to the file on a
 * worker thread and publishes whole percents, and onProgressUpdate redraws the same notification's
 * views. onPostExecute ends it. Every update reuses NOTIFY_ID, so the notification is replaced,
 * not added.
 */
package com.tordalia.oxygen.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.tordalia.oxygen.callback.MessageCallback;
import com.tordalia.resources.LayoutIds;
import com.tordalia.resources.StringIds;
import com.tordalia.resources.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads execute(url, fileName) into the app's external files folder with a progress
 * notification, then hands the file's path to the listener.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {
	private static final int NOTIFY_ID = 0x0f01;
	private final Context context;
	private MessageCallback listener;
	private NotificationManager manager;
	private Notification notification;

	public DownloadTask(Context context) {
		// The application context is kept, so the task holds no activity while it runs.
		this.context = context.getApplicationContext();
	}

	public void setListener(MessageCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.of_download_notify);
		views.setTextViewText(ViewIds.notify_title, context.getString(StringIds.downfileing));
		views.setImageViewResource(ViewIds.noitfy_icon, context.getApplicationInfo().icon);
		notification = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
				.setContent(views).setOngoing(true).build();
		manager.notify(NOTIFY_ID, notification);
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			// This is -1 when the server sends no length, and then no progress is published.
			int total = conn.getContentLength();
			File dir = context.getExternalFilesDir(null);
			// getExternalFilesDir gives null when shared storage is unavailable, and internal
			// files are used then.
			File file = new File(dir != null ? dir : context.getFilesDir(), params[1]);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int done = 0;
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				done += n;
				if (total > 0) {
					// For example, 1000 of 4000 bytes gives 25.
					publishProgress(done * 100 / total);
				}
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			// Any failure gives null, which onPostExecute shows as a failure and does not pass to
			// the listener.
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		notification.contentView.setProgressBar(ViewIds.notify_processbar, 100, values[0], false);
		notification.contentView.setTextViewText(ViewIds.notify_state, values[0] + "%");
		manager.notify(NOTIFY_ID, notification);
	}

	@Override
	protected void onPostExecute(String path) {
		notification.contentView.setTextViewText(ViewIds.notify_title,
				context.getString(path != null ? StringIds.downed : StringIds.of_connect_failed));
		// Clearing the ongoing flag lets the finished notification be swiped away.
		notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
		manager.notify(NOTIFY_ID, notification);
		if (path != null && listener != null) {
			listener.onMessage(path);
		}
	}
}
