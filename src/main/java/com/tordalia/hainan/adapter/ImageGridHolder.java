/*
 * Holds one grid cell's image and check-mark views, stored as the cell's tag by ImageGridAdapter.
 */
package com.tordalia.hainan.adapter;

import android.widget.ImageView;

public class ImageGridHolder {
	public ImageView image;
	public ImageView checkMark;
	final ImageGridAdapter adapter;

	public ImageGridHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

}
