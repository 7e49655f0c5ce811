/*
 * Built in code as a vertical stack: a hidden status bar (spinner and text) on top, then a frame
 * where the list and the empty note overlap. pageNo, pages and refreshing are shared by both ways
 * to load. refreshing stays true from load until onRefreshComplete and blocks any other load.
 * pages, set by the owner, limits the next-page loads.
 */
package com.tordalia.hainan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordalia.rentalcarhainan.R;

/**
 * A paged list: pulling down from the top reloads page 0, scrolling to the end loads the next page
 * while pages remain. Either way the listener is called with the page to load; the owner calls
 * onRefreshComplete when the reply is in. An empty reply shows a note in place of the list.
 */
public class PullListVeiwContainer extends LinearLayout implements AbsListView.OnScrollListener {
	private final ListView listView;
	private final TextView emptyText;
	private final TextView statusText;
	private final ProgressBar progressBar;
	private final View statusBar;
	private ItemSelectListener refreshListener;
	/**
	 * The last page asked for, set by load before the reply arrives.
	 */
	private int pageNo;
	/**
	 * The page count from the owner; while it is 0, scrolling loads no further page.
	 */
	private int pages;
	private boolean refreshing;
	private float downY;
	private boolean pulled;

	public PullListVeiwContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		statusText = new TextView(context);
		bar.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bar.addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bar.setVisibility(GONE);
		statusBar = bar;
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		FrameLayout body = new FrameLayout(context);
		listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.setOnScrollListener(this);
		emptyText = new TextView(context);
		emptyText.setGravity(Gravity.CENTER);
		emptyText.setVisibility(GONE);
		body.addView(listView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		body.addView(emptyText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Height 0 with weight 1 lets the body take all the space the status bar leaves.
		addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setOnRefreshListener(ItemSelectListener listener) {
		refreshListener = listener;
	}

	public ListView getListView() {
		return listView;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Shows the loading bar; the owner sends the request itself.
	 */
	public void startRefreshing() {
		refreshing = true;
		statusText.setText(R.string.pull_loading);
		progressBar.setVisibility(VISIBLE);
		statusBar.setVisibility(VISIBLE);
	}

	public void onRefreshComplete() {
		refreshing = false;
		statusBar.setVisibility(GONE);
	}

	public void showEmptyNote(String note) {
		emptyText.setText(note);
		emptyText.setVisibility(VISIBLE);
		listView.setVisibility(GONE);
	}

	public void showContent() {
		emptyText.setVisibility(GONE);
		listView.setVisibility(VISIBLE);
	}

	/**
	 * Loads the page: shows the loading bar and asks the refresh listener for it.
	 */
	public void load(int page) {
		pageNo = page;
		startRefreshing();
		if (refreshListener != null) {
			refreshListener.onItemSelected(page);
		}
	}

	private boolean atTop() {
		// A hidden list or one with no rows counts as at the top, so pulling also works over the
		// empty note. Otherwise the first row must be fully down to the top padding.
		return listView.getVisibility() != VISIBLE || listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulled = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && atTop()
				&& event.getY() - downY > getResources().getDisplayMetrics().density * 60) {
			pulled = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Recomputed on every move, so dragging back above the threshold undoes the pull and
			// shows the pull-down text again.
			pulled = event.getY() - downY > getResources().getDisplayMetrics().density * 60;
			statusText.setText(pulled ? R.string.pull_release : R.string.pull_down);
			progressBar.setVisibility(GONE);
			statusBar.setVisibility(VISIBLE);
			return true;
		case MotionEvent.ACTION_UP:
			if (pulled && !refreshing) {
				load(0);
			} else if (!refreshing) {
				statusBar.setVisibility(GONE);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing) {
				statusBar.setVisibility(GONE);
			}
			return true;
		default:
			// Returning true keeps the rest of the gesture here.
			return true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires again and again at the end, so refreshing keeps it to one request. With
		// pageNo 0 and pages 3 it loads 1, then 2, and stops. An empty list loads nothing.
		if (!refreshing && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& pageNo + 1 < pages) {
			load(pageNo + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
