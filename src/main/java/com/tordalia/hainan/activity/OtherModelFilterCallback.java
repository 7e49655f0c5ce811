package com.tordalia.hainan.activity;

import android.view.MenuItem;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.dialog.VehicleSelectListener;

/**
 * Only stores the chosen vehicle as the app's vehicle and relabels the menu item; nothing on this
 * screen is reloaded.
 */
class OtherModelFilterCallback implements VehicleSelectListener {
    OtherModelFilterCallback(OtherModelActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onVehicleSelected(String vehicleId, String name) {
        ((MyApplication) activity.getApplication()).setVehicleId(vehicleId);
        menuItem.setTitle(name);
    }

    private final OtherModelActivity activity;

    private final MenuItem menuItem;
}
