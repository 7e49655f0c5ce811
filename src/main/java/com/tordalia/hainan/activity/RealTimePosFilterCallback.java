package com.tordalia.hainan.activity;

import android.view.MenuItem;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.dialog.VehicleSelectListener;
import com.tordalia.hainan.model.NamedItem;

import de.greenrobot.event.EventBus;

/**
 * Stores the chosen vehicle, relabels the menu item and tells RealTimePosFragment, which follows
 * it from its next refresh.
 */
class RealTimePosFilterCallback implements VehicleSelectListener {
	RealTimePosFilterCallback(RealTimePosActivity activity, MenuItem menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	@Override
	public void onVehicleSelected(String vehicleId, String name) {
		((MyApplication) activity.getApplication()).setVehicleId(vehicleId);
		menuItem.setTitle(name);
		EventBus.getDefault().post(new NamedItem(vehicleId));
	}

	private final RealTimePosActivity activity;

	private final MenuItem menuItem;
}
