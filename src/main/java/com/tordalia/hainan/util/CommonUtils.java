package com.tordalia.hainan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.oxygen.util.ImageLoaderUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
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

	/**
	 * The activity's window as it shows now, saved as a PNG in the app's external cache for
	 * sharing; null when it cannot be written.
	 */
	public static File saveScreenshot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(activity.getExternalCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return null;
		} finally {
			bitmap.recycle();
		}
		return file;
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Keeps the account and password the user signed in (or registered, or reset) with, so the
	 * login screen can offer them again.
	 */
	public static void saveLoginInfo(String userName, String password, Context context) {
		PreferenceHelper.putPreferences(context, new String[] { PreferenceKeys.loginName, PreferenceKeys.loginPass },
				new String[] { userName, password });
	}

	/**
	 * The picture at the path, scaled down to at most 1024 px a side and compressed in the format
	 * its extension names, as Base64 text for saveFile; null if it does not decode.
	 */
	public static String encodeBitmapToBase64(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress("png".equals(getFileExtension(path)) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
		bitmap.recycle();
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/** The file name's extension in lower case, without the dot; "" when it has none. */
	public static String getFileExtension(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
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

	private static final long DAY_MS = 24 * 60 * 60 * 1000L;

	/** Milliseconds of "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text; -1 when it is neither. */
	private static long parseTime(String time) {
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
			} catch (ParseException e) {
				// next pattern
			}
		}
		return -1;
	}

	/**
	 * Whether the end is at least the given minutes after the start. With dates alone and 0, the
	 * same day passes.
	 */
	public static boolean isTimeAfter(int minutes, String start, String end) {
		return parseTime(end) - parseTime(start) >= minutes * 60000L;
	}

	/** Whether the end is more than 24 hours after the start. */
	public static boolean isOverOneDayTime(String start, String end) {
		return parseTime(end) - parseTime(start) > DAY_MS;
	}

	/** Whether the end date is more than one day after the start date. */
	public static boolean isMoreThanOneDay(String startDate, String endDate) {
		return isOverOneDayTime(startDate, endDate);
	}
}
