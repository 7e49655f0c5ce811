/*
 * The rotation changes only the reported size and the matrix; the bitmap's pixels are never
 * turned.
 */
package com.tordalia.hainan.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap with the rotation it is shown at, in degrees. Width and height are those of the rotated
 * image.
 */
public class DisplayImage {
	private Bitmap bitmap;
	private int rotation;

	public DisplayImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setRotation(int rotation) {
		// The remainder keeps the sign, so 450 becomes 90 and -90 stays -90.
		this.rotation = rotation % 360;
	}

	private boolean isSideways() {
		return rotation % 180 != 0;
	}

	public int getWidth() {
		return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
	}

	public int getHeight() {
		return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
	}

	/**
	 * Turns the bitmap about its centre and moves it back so the rotated image starts at 0,0.
	 */
	public Matrix getRotateMatrix() {
		Matrix matrix = new Matrix();
		if (bitmap != null && rotation != 0) {
			// For a 200×100 bitmap at 90°, shifting by (-100, -50) centres it. Rotating makes it
			// span x -50..50 and y -100..100, and shifting by (50, 100) brings it to 0..100 by
			// 0..200. A null bitmap or no rotation gives the identity.
			matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		}
		return matrix;
	}
}
