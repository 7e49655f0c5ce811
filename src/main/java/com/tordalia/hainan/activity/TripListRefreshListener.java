/*
 * Reloads the activity's trip orders on any item selection, whichever index was picked.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.widget.ItemSelectListener;

class TripListRefreshListener implements ItemSelectListener {
    TripListRefreshListener(MyTripListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int index) {
        activity.loadOrders();
    }
    private final MyTripListActivity activity;
}
