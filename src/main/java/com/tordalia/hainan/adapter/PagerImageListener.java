/*
 * Ties one pager page's spinner and image to its load. The spinner shows when loading starts and
 * hides on completion or failure, and a failed load also puts the platform's delete icon into the
 * image view.
 */
package com.tordalia.hainan.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PagerImageListener extends SimpleImageLoadingListener {
	private final ProgressBar progressBar;
	private final ImageView imageView;
	final ImagePagerAdapter adapter;

	PagerImageListener(ImagePagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		// The stock icon replaces whatever the failed load left behind.
		imageView.setImageResource(android.R.drawable.ic_delete);
	}
}
