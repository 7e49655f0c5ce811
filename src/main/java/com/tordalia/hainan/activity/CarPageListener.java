/*
 * Reloads the saved car list for the application's current customer on every item selection; the
 * selected index itself is not used.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.widget.ItemSelectListener;

class CarPageListener implements ItemSelectListener {
    CarPageListener(MySaveCarActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int index) {
        activity.loadFavoriteList(activity.getMyApp().getCustomerId());
    }
    private final MySaveCarActivity activity;
}
