/*
 * Sets up Universal Image Loader once for the whole app, with memory and disk caching for every
 * image. init must run before displayImage. init installs the cached options as the loader's
 * defaults, so displayImage needs no options of its own. The two-argument getDisplayOptions builds
 * its placeholders on top of those same cached options.
 */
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
		// Only the first call configures the loader, so a later init with another context keeps
		// the first configuration.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
					.defaultDisplayImageOptions(getDisplayOptions()).build());
		}
	}

	/**
	 * A new options object is built on every call, with both the memory cache and the disk cache
	 * switched on.
	 */
	public static DisplayImageOptions getDisplayOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** Cached options that show loadingRes while loading and failRes for a missing or broken image. */
	public static DisplayImageOptions getDisplayOptions(int loadingRes, int failRes) {
		// cloneFrom copies the cache flags first, so an image with placeholders is still cached;
		// failRes covers both a null or empty URI and a failed load.
		return new DisplayImageOptions.Builder().cloneFrom(getDisplayOptions()).showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes).showImageOnFail(failRes).build();
	}

	/**
	 * Uses the default options that init installed; the loader has to be initialised before this
	 * call.
	 */
	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
}
