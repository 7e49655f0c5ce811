/*
 * Drives paged loading of the ticket list through state shared with the activity: responded, idle,
 * pageNo and totalPages. For example, with pageNo 0, totalPages 3 and 20 rows, a scroll where 12
 * plus 8 rows reach the end requests page 1.
 */
package com.tordalia.hainan.activity;

import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener {
    InfiniteScrollListener(MyTicketActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the last item is visible and no request is running
        if (activity.responded && totalItemCount == firstVisibleItem + visibleItemCount && activity.pageNo < activity.totalPages - 1
                && activity.idle) {
            // Clearing idle before the request stops later onScroll calls from asking for the same
            // page until idle is true again.
            activity.idle = false;
            activity.requestTickets(activity.pageNo + 1);
        }
    }
    private final MyTicketActivity activity;
}
