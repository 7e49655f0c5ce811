/*
 * Sets a list view's height to the total height of all its rows and dividers.
 */
package com.tordalia.hainan.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHeightUtil {
	public static void setListViewHeight(ListView listView) {
		int height = 0;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View view = listAdapter.getView(i, null, listView);
				view.measure(0, 0);
				height += view.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit between rows, so their count is the row count minus one: three 40-pixel
			// rows with 2-pixel dividers give 124.
			params.height = height + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}
}
