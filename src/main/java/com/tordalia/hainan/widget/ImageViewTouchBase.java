/*
 * Base for a zoomable image view that positions its bitmap with two matrices: the base matrix fits
 * the image to the view, and the supplementary matrix holds the user's zoom and pan. The displayed
 * matrix is the base followed by the supplementary, rebuilt on each change. Layout refits the base
 * matrix while keeping the user's zoom, and every zoom recenters the image so no gaps open at the
 * edges. Subclasses drive zooming and panning through the protected methods.
 */
package com.tordalia.hainan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

abstract public class ImageViewTouchBase extends ImageView {
	protected Matrix baseMatrix = new Matrix();
	/**
	 * Identity means no user zoom; getScale reads its x scale, so 1.0 is the fitted size.
	 */
	protected Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch array reused by getValue to avoid an allocation on each read.
	 */
	private final float[] matrixValues = new float[9];
	private BitmapRecycler recycler;
	public final DisplayImage bitmapHolder = new DisplayImage(null);
	private Runnable pendingRunnable;
	int viewWidth = -1;
	int viewHeight = -1;
	float maxScale;
	protected int touchMode = 0;
	protected Handler handler = new Handler();

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		pendingRunnable = null;
		initialize();
	}

	/**
	 * The previous bitmap goes to the recycler only when one is set and the bitmap has actually
	 * changed.
	 */
	private void setBitmapInternal(Bitmap bmp, int rotation) {
		super.setImageBitmap(bmp);
		Drawable d = getDrawable();
		if (d != null)
		{
			d.setDither(true);
		}
		Bitmap old = bitmapHolder.getBitmap();
		bitmapHolder.setBitmap(bmp);
		bitmapHolder.setRotation(rotation);
		if (old != null && old != bmp && recycler != null)
		{
			recycler.recycle(old);
		}
	}

	private void fitImageTo(DisplayImage bitmap, Matrix matrix)
	{
		float viewWidthFloat = getWidth();
		float viewHeightFloat = getHeight();
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		matrix.reset();
		// Fits the image inside the view but never enlarges it beyond 2x: a 2160x1920 bitmap in a
		// 1080x1920 view gets min(0.5, 1) = 0.5, becomes 1080x960 and is shifted down by 480 to
		// center it.
		float scale = Math.min(Math.min(viewWidthFloat / w, 2.0f), Math.min(viewHeightFloat / h, 2.0f));
		matrix.postConcat(bitmap.getRotateMatrix());
		matrix.postScale(scale, scale);
		matrix.postTranslate((viewWidthFloat - w * scale) / 2.0F, (viewHeightFloat - h * scale) / 2.0F);
	}

	private void initialize()
	{
		setScaleType(ScaleType.MATRIX);
	}

	public float getScale()
	{
		return getScale(suppMatrix);
	}

	protected float getScale(Matrix matrix)
	{
		return getValue(matrix, Matrix.MSCALE_X);
	}

	protected float getValue(Matrix matrix, int whichValue)
	{
		matrix.getValues(matrixValues);
		return matrixValues[whichValue];
	}

	protected void zoomToCenter(float scale)
	{	
		float cx = getWidth() / 2.0f ;
		float cy = getHeight() / 2.0f;
		zoomTo(scale, cx, cy);
	}

	protected void panBy(float dx, float dy)
	{
		suppMatrix.postTranslate(dx, dy);
	}

	protected void zoomTo(float scale, float centerX, float centerY)
	{	
		if (scale > maxScale)
		{
			scale = maxScale;
		}
		float oldScale = getScale();
		// Turns the target absolute scale into a step relative to the current one: going from 2 to
		// 3 posts a 1.5 scale about the given point.
		float deltaScale = scale / oldScale;
		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		centerImage(true, true);
	}

	public void centerImage(boolean horizontal, boolean vertical)
	{
		if (bitmapHolder.getBitmap() == null)
		{
			return;
		}
		Matrix m = getImageViewMatrix();
		RectF rect = new RectF(0.0f, 0.0f, bitmapHolder.getBitmap().getWidth(), bitmapHolder.getBitmap().getHeight());
		m.mapRect(rect);
		float height = rect.height();
		float width = rect.width();
		float deltaX = 0.0f;
		float deltaY = 0.0f;
		if (vertical)
		{
			int extra = getHeight();
			if (height < extra)
			{
				// An image smaller than the view is centered: in a view 1000 high, an image 600
				// high with its top at 100 moves by 100, so its top sits at 200.
				deltaY = (extra - height) / 2.0f - rect.top;
			}
			else if (rect.top > 0.0f)
			{
				// An image larger than the view has its edges pulled in, so no empty band shows at
				// the top or bottom.
				deltaY = -rect.top;
			}
			else if (rect.bottom < extra)
			{
				deltaY = getHeight() - rect.bottom;
			}
		}
		if (horizontal)
		{
			int extra = getWidth();
			if (width < extra)
			{
				deltaX = (extra - width) / 2.0f - rect.left;
			}
			else if (rect.left > 0.0f)
			{
				deltaX = -rect.left;
			}
			else if (rect.right < extra)
			{
				deltaX = extra - rect.right;
			}
		}
		panBy(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	protected Matrix getImageViewMatrix()
	{
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// Back while zoomed resets to the fitted size and consumes the key instead of leaving the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1.0f)
		{	
			zoomToCenter(1.0f);
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = (right - left);
		viewHeight = (bottom - top);
		// Runs the deferred work once, after the view has a size, then clears it.
		Runnable runnable = pendingRunnable;
		if (runnable != null)
		{
			pendingRunnable = null;
			runnable.run();
		}
		if (bitmapHolder.getBitmap() != null)
		{
			// Refits on every layout because the view size may have changed; suppMatrix is left
			// alone.
			fitImageTo(bitmapHolder, baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		setBitmapInternal(bitmap, 0);
	}

}
