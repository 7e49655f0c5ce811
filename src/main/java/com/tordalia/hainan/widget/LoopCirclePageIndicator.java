/*
 * current follows onPageSelected. getCurrentDot maps that padded position to a dot, onDraw paints
 * the dots centred in a row, and onPageScrollStateChanged makes the jump once scrolling stops.
 * notifyDataSetChanged needs setViewPager to have been called first.
 */
package com.tordalia.hainan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots for a looping pager whose list is padded at both ends ([C,A,B,C,A]): one dot per real page,
 * and on settling on a padding page the pager jumps to the real page it copies.
 */
public class LoopCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int current;

	public LoopCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		current = pager.getCurrentItem();
		invalidate();
	}

	/** The number of dots: the padded pages are not counted. */
	public int getDotCount() {
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		// A single page has no padding and counts as one dot; five pages, [C,A,B,C,A], give three.
		return count > 1 ? count - 2 : count;
	}

	/** The dot of the current page. */
	public int getCurrentDot() {
		int dots = getDotCount();
		if (dots == 0 || pager.getAdapter().getCount() == dots) {
			return current;
		}
		// In [C,A,B,C,A], position 1 (A) gives dot 0, position 4, the A copy, also gives 0, and
		// position 0, the C copy, gives 2.
		return (current - 1 + dots) % dots;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int dots = getDotCount();
		float radius = getHeight() / 4f;
		float step = radius * 3;
		// The radius is a quarter of the height and dots sit three radii apart: 200 px wide and 20
		// high with three dots gives centres at 85, 100 and 115.
		float left = (getWidth() - step * (dots - 1)) / 2;
		for (int i = 0; i < dots; i++) {
			paint.setColor(i == getCurrentDot() ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(left + i * step, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		if (state != ViewPager.SCROLL_STATE_IDLE || count < 3) {
			return;
		}
		if (current == 0) {
			// The C copy at 0 goes to the real C at count-2, and the A copy at the end goes to the
			// real A at 1, without animation so the switch is not seen.
			pager.setCurrentItem(count - 2, false);
		} else if (current == count - 1) {
			pager.setCurrentItem(1, false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
