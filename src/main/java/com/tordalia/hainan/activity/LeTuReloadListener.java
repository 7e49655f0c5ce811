/*
 * Reloads the business list whenever an item is selected, ignoring the index and passing the
 * activity's current longitude, latitude and category to loadBusinessList.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.widget.ItemSelectListener;

class LeTuReloadListener implements ItemSelectListener {
    final LeTuListActivity activity;

    LeTuReloadListener(LeTuListActivity a){
        activity = a;
    }
    
    @Override
    public void onItemSelected(int index) {
        // Values are read at call time, so the activity's fields must already hold the new
        // selection when this fires.
        activity.loadBusinessList(activity.longitude, activity.latitude, activity.category);
    }
}
