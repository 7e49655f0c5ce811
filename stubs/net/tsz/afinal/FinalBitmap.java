// Stand-in for afinal's FinalBitmap (not served by any registry): it hands each image on to
// Universal Image Loader.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.oxygen.util.ImageLoaderUtils;

public class FinalBitmap {
	private int loadingImage;

	/**
	 * Each call makes a new FinalBitmap in this stub, while afinal's create hands back one shared
	 * instance.
	 */
	public static FinalBitmap create(Context context) {
		ImageLoaderUtils.init(context);
		return new FinalBitmap();
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public void display(ImageView imageView, String uri) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(ImageLoaderUtils.getDisplayOptions())
				.showImageOnLoading(loadingImage).build();
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
}
