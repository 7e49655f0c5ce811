/*
 * Splash screen that records itself in ActivityStack, asks the server about updates right away,
 * and lets callbacks choose what happens next. checkUpdate posts the PackagePostData.checkUpdate
 * payload to MyApplication.serverUrl under the tag "signin", asking for an UpdateBean.
 * SplashUpdateCallback handles the answer. The notice, optional-update and forced-update dialogs
 * hand their buttons to listener objects that hold this activity and, where needed, the dialog and
 * the download URL. downloadApk starts a DownloadTask saving to "updata.apk", whose progress goes
 * to SplashMessageCallback.
 */
package com.tordalia.hainan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.bean.UpdateBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetWorkHelp;
import com.tordalia.oxygen.task.DownloadTask;
import com.tordalia.oxygen.widget.MessageDialog;
import com.tordalia.rentalcarhainan.R;

public class SplashActivity extends Activity {

	NetWorkHelp	netWorkHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Added here and removed in onDestroy, so ActivityStack only tracks this screen while it
		// is alive.
		ActivityStack.getInstance().addActivity(this);

		netWorkHelp = new NetWorkHelp(this, new SplashUpdateCallback(this));
		// The update check starts at once, and SplashUpdateCallback handles the response.
		checkUpdate();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void delayStart() {
		// new Handler() binds to the looper of the calling thread, so the delayed
		// SplashJumpRunnable runs on that same thread.
		Handler handler = new Handler();
		// Waits 500 ms before SplashJumpRunnable runs.
		handler.postDelayed(new SplashJumpRunnable(this), 500);
	}

	public void showNoticeDialog(String uri) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitleText(getString(R.string.notice));
		dialog.setCancelable(false);
		dialog.setMessageText(uri);
		dialog.setCancelText("");
		dialog.setOkListener(new SplashExitListener(this, dialog));
		dialog.show();
	}

	public void checkUpdate() {
		String postView = PackagePostData.checkUpdate();
		netWorkHelp.netPost("signin", MyApplication.serverUrl, postView, UpdateBean.class);
	}

	public void showForceUpdateDialog(final String url) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitleText(getString(R.string.update_tip));
		dialog.setCancelable(false);
		dialog.setMessageText(getString(R.string.update_force_version));
		dialog.setCancelText("");
		// The forced dialog offers only the ok action. showUpdateDialog below also adds a skip
		// button handled by SplashDismissListener.
		dialog.setOkListener(new SplashForceUpdateListener(this, dialog, url));
		dialog.show();
	}

	final void showUpdateDialog(final String url) {

		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitleText(getString(R.string.update_tip));
		dialog.setCancelable(false);
		dialog.setMessageText(getString(R.string.update_new_version));
		dialog.setOkListener(new SplashConfirmListener(this, dialog, url));
		dialog.setCancelButton(R.string.skip, new SplashDismissListener(this, dialog));
		dialog.show();
	}

	final void downloadApk(String url) {
		DownloadTask downloadTask = new DownloadTask(this);
		downloadTask.execute(url, "updata.apk");
		downloadTask.setListener(new SplashMessageCallback(this));
	}

}
