package com.tordalia.hainan.activity;

import android.view.MenuItem;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.dialog.VehicleSelectListener;

class TicketFilterCallback implements VehicleSelectListener {
    TicketFilterCallback(MyTicketActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onVehicleSelected(String vehicleId, String name) {
        // Old tickets go first, and the app's and this screen's vehicle change before requestTickets(0), so
        // the first page is fetched for the new vehicle.
        activity.clearTickets();
        ((MyApplication) activity.getApplication()).setVehicleId(vehicleId);
        activity.vehicleId = vehicleId;
        menuItem.setTitle(name);
        activity.requestTickets(0);
    }

    private final MyTicketActivity activity;

    private final MenuItem menuItem;
}
