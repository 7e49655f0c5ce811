/*
 * The popup only starts the chosen activity; the photo is picked up later by the static
 * getPhotoPath, which the activity calls with the result's codes. For the camera the path is
 * decided here and kept in cameraPath. For the album it is read from the returned Uri.
 */
package com.tordalia.hainan.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.tordalia.rentalcarhainan.R;

import java.io.File;

/**
 * Bottom popup offering the camera or the album. Either is started from the given activity, so the
 * photo comes back to that activity's onActivityResult, where getPhotoPath turns the result into a
 * file path.
 */
public class PhotoPopupWindow extends PopupWindow implements View.OnClickListener {

	public static final int TAKE_PHOTO = 201;
	public static final int PICK_PHOTO = 202;

	/** Where the camera writes its photo. Static, since each tap makes a new window. */
	static String cameraPath;

	final Activity activity;

	public PhotoPopupWindow(Activity activity) {
		// The final true makes the window focusable, so it takes touches and the back key while
		// shown.
		super(LayoutInflater.from(activity).inflate(R.layout.photo_popup, null), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		getContentView().findViewById(R.id.takePhoto).setOnClickListener(this);
		getContentView().findViewById(R.id.pickPhoto).setOnClickListener(this);
		getContentView().findViewById(R.id.cancelPhoto).setOnClickListener(this);
		// A background lets a touch outside the window close it.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}

	@Override
	public void onClick(View v) {
		// Every button, cancel included, closes the window first.
		dismiss();
		if (v.getId() == R.id.takePhoto) {
			File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
			// Kept before the camera starts, since getPhotoPath reads only this field for a camera
			// result, not the returned Intent.
			cameraPath = file.getAbsolutePath();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			activity.startActivityForResult(intent, TAKE_PHOTO);
		} else if (v.getId() == R.id.pickPhoto) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
		}
	}

	/**
	 * The file of the photo that a camera or album result brings, or null for a cancelled or
	 * unrelated result.
	 */
	public static String getPhotoPath(Activity activity, int requestCode, int resultCode, Intent data) {
		// Cancelled results give null before the request code is looked at, and unrelated codes
		// give null too, so the activity may pass every result here.
		if (resultCode != Activity.RESULT_OK) {
			return null;
		}
		if (requestCode == TAKE_PHOTO) {
			// The file must exist, so a camera that wrote nothing gives null.
			return cameraPath != null && new File(cameraPath).exists() ? cameraPath : null;
		}
		if (requestCode != PICK_PHOTO || data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		// A file Uri already holds the path. Other Uris are looked up in the media store's DATA
		// column, and no row gives null.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
