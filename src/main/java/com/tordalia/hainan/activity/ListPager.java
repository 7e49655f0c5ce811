package com.tordalia.hainan.activity;

import android.widget.AbsListView;
import android.widget.ListView;

import com.tordalia.hainan.widget.ItemSelectListener;

/**
 * Pages a plain ListView for the "my" lists: startRefreshing loads page 0, and scrolling to the
 * last row loads the next page while there is one. The listener is told the page to load; the
 * screen reads it back with getPageNo and calls setPages and onRefreshComplete with the reply.
 */
class ListPager implements AbsListView.OnScrollListener {
	private final ListView listView;
	private ItemSelectListener listener;
	private int pageNo, pages;
	private boolean refreshing;

	ListPager(ListView listView) {
		this.listView = listView;
		listView.setOnScrollListener(this);
	}

	public void setOnRefreshListener(ItemSelectListener listener) {
		this.listener = listener;
	}

	public ListView getListView() {
		return listView;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void startRefreshing() {
		pageNo = 0;
		refreshing = true;
		listener.onItemSelected(pageNo);
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last row is in sight: on to the next page, one request at a time.
		if (!refreshing && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && pageNo + 1 < pages) {
			pageNo++;
			refreshing = true;
			listener.onItemSelected(pageNo);
		}
	}
}
