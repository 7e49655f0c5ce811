package com.tordalia.hainan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.oxygen.util.ImageLoaderUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.UUID;

public class CommonUtils {

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String urlEncode(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	/**
	 * The id this install is known by to the message server; made once and kept in preferences.
	 */
	public static String getPushId(Context context) {
		String pushId = PreferenceHelper.getPushId(context);
		if (TextUtils.isEmpty(pushId)) {
			pushId = UUID.randomUUID().toString().replace("-", "");
		}
		return pushId;
	}

	public static void shareContent(Context context, String title, File image, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (image != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		} else {
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, title));
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens the dialler with the number filled in.
	 */
	public static void dialPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static DisplayImageOptions getDefaultImageOptions() {
		return ImageLoaderUtils.getDisplayOptions();
	}
}
