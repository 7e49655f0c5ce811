/*
 * Reloads the customer's saved items for the activity's current category, turned into a string, on
 * any selection; the index is ignored.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.widget.ItemSelectListener;

class LeTuPageListener implements ItemSelectListener {
    LeTuPageListener(MySaveLeTuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int index) {
        activity.loadFavoriteList(activity.getMyApp().getCustomerId(), String.valueOf(activity.category));
    }
    private final MySaveLeTuActivity activity;
}
