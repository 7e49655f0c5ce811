// Stand-in for the edmodo RangeBar fork the app was built with (not served): a bar of ticks with
// a label under each and two thumbs; a touch moves the nearer thumb to the nearest tick and tells
// the listener the thumbs' tick indices.
package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

	public interface OnRangeBarChangeListener {
		void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int tickCount = 3;
	private float tickHeight = 24, barWeight = 2;
	private String[] tickLabels;
	private int leftIndex, rightIndex = 2;
	private OnRangeBarChangeListener listener;

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
	}

	public void setTickCount(int count) {
		// A count below 2 is raised to 2 here, while edmodo's RangeBar rejects it with an
		// IllegalArgumentException.
		tickCount = Math.max(2, count);
		leftIndex = 0;
		rightIndex = tickCount - 1;
		invalidate();
	}

	public void setTickHeight(float height) {
		tickHeight = height;
		invalidate();
	}

	public void setBarWeight(float weight) {
		barWeight = weight;
		invalidate();
	}

	public void setTickLabels(String[] labels) {
		tickLabels = labels;
		invalidate();
	}

	public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
		this.listener = listener;
	}

	/** Puts the thumbs on the ticks (out-of-range indices are ignored) and tells the listener. */
	public void setThumbIndices(int left, int right) {
		// Indices that are out of range or crossed are silently ignored here, while edmodo's
		// RangeBar throws an IllegalArgumentException for them.
		if (left < 0 || right >= tickCount || left > right) {
			return;
		}
		leftIndex = left;
		rightIndex = right;
		invalidate();
		if (listener != null) {
			listener.onIndexChangeListener(this, leftIndex, rightIndex);
		}
	}

	public int getLeftIndex() {
		return leftIndex;
	}

	public int getRightIndex() {
		return rightIndex;
	}

	private float margin() {
		return paint.getTextSize() * 2;
	}

	private float tickX(int index) {
		return margin() + (getWidth() - 2 * margin()) * index / (tickCount - 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				(int) (tickHeight * 2 + paint.getTextSize() * 3));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setColor(0xffcccccc);
		paint.setStrokeWidth(barWeight);
		canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
		for (int i = 0; i < tickCount; i++) {
			canvas.drawLine(tickX(i), y - tickHeight / 2, tickX(i), y + tickHeight / 2, paint);
			if (tickLabels != null && i < tickLabels.length) {
				canvas.drawText(tickLabels[i], tickX(i), y + tickHeight + paint.getTextSize(), paint);
			}
		}
		paint.setColor(0xff33b5e5);
		canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
		canvas.drawCircle(tickX(leftIndex), y, tickHeight / 2, paint);
		canvas.drawCircle(tickX(rightIndex), y, tickHeight / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Here the thumbs only jump on release. Edmodo's RangeBar also lets a thumb be dragged and
		// reports index changes while it moves.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			int nearest = 0;
			for (int i = 1; i < tickCount; i++) {
				if (Math.abs(tickX(i) - event.getX()) < Math.abs(tickX(nearest) - event.getX())) {
					nearest = i;
				}
			}
			if (Math.abs(nearest - leftIndex) <= Math.abs(nearest - rightIndex) && nearest <= rightIndex) {
				setThumbIndices(nearest, rightIndex);
			} else {
				setThumbIndices(leftIndex, Math.max(nearest, leftIndex));
			}
		}
		return true;
	}
}
