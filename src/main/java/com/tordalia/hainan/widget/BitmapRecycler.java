/*
 * One method; implementers decide what becomes of the bitmap handed back.
 */
package com.tordalia.hainan.widget;

import android.graphics.Bitmap;

/**
 * Takes back a bitmap that ImageViewTouchBase no longer shows.
 */
public interface BitmapRecycler {
	void recycle(Bitmap bitmap);
}
