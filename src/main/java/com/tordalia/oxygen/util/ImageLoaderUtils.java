package com.tordalia.oxygen.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's one Universal Image Loader set-up: memory and disk caching for every image.
 */
public class ImageLoaderUtils {

	public static void init(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
					.defaultDisplayImageOptions(getDisplayOptions()).build());
		}
	}

	public static DisplayImageOptions getDisplayOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Cached options that show loadingRes while an image loads and failRes when it can't be had.
	 */
	public static DisplayImageOptions buildImageOptions(int loadingRes, int failRes) {
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes).showImageOnFail(failRes)
				.showImageForEmptyUri(failRes).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
}
