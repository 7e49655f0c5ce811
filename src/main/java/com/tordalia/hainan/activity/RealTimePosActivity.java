/*
 * Fetches the user's vehicle list when it opens. Two menu items are always shown: one opens a
 * VehicleDialog over that list with a RealTimePosFilterCallback that gets the menu item, the other
 * opens SearchVehicleTraceActivity.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.UserVehicleListBean;
import com.tordalia.hainan.bean.UserVehicleListBean.UserVehicle;
import com.tordalia.hainan.dialog.VehicleDialog;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

/**
 * Hosts RealTimePosFragment (in realtime_pos_act). The menu picks another vehicle to follow and
 * opens the track search.
 */
public class RealTimePosActivity extends BaseActivtiy {
	/**
	 * Null until the hnUserVehicleList reply arrives.
	 */
	private ArrayList<UserVehicle> vehicles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realtime_pos_act);
		getSupportActionBar().setTitle(R.string.box_motorcade);
		postNet("hnUserVehicleList", PackagePostData.hnUserVehicleList(getMyApp().getCustomerId()), UserVehicleListBean.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(0, R.id.action_vehicle, 0, R.string.choose_vehicle);
		MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		item = menu.add(0, R.id.action_trace, 0, R.string.search_trace);
		MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_vehicle:
			// Without the list the press is consumed and no dialog opens.
			if (vehicles != null) {
				VehicleDialog dialog = new VehicleDialog(this, vehicles);
				dialog.setListener(new RealTimePosFilterCallback(this, item));
				dialog.show();
			}
			return true;
		case R.id.action_trace:
			// The trace search opens whether or not the vehicle list has arrived.
			startActivity(new Intent(this, SearchVehicleTraceActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		// hnUserVehicleList is the only request, so every success is read as the vehicle list.
		vehicles = ((UserVehicleListBean) netMessageInfo.responsebean).detail.orderList;
	}
}
