/*
 * takePhoto builds a unique file name from the prefix and the current time in milliseconds, points
 * the camera's output at it and starts the camera for a result. The file's path is neither
 * returned nor kept.
 */
package com.tordalia.hainan.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Asks the camera app for a photo, written to a new file in the shared picture folder (where the
 * platform lets the camera write for an app of this target). The result comes back to the
 * activity's onActivityResult with REQUEST_TAKE_PHOTO.
 */
public class CameraHelper {
	public static final int REQUEST_TAKE_PHOTO = 1;
	final Activity activity;

	public CameraHelper(Activity activity) {
		this.activity = activity;
	}

	public static File getPhotoDir() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}

	public void takePhoto(String filePrefix) {
		// mkdirs makes the folder when it is missing, so the camera has somewhere to write; its
		// result is not checked.
		getPhotoDir().mkdirs();
		File file = new File(getPhotoDir(), filePrefix + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}
}
