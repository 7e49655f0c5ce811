/*
 * Shows a grid of tools through OtherModelAdapter, and taps go to OtherModelItemClickListener. The
 * user's vehicle list is fetched once in onCreate. The menu item opens a VehicleDialog over that
 * list, with an OtherModelFilterCallback that also gets the menu item.
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.tordalia.hainan.adapter.OtherModelAdapter;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.UserVehicleListBean;
import com.tordalia.hainan.bean.UserVehicleListBean.UserVehicle;
import com.tordalia.hainan.dialog.VehicleDialog;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

/**
 * The vehicle tools: a grid of tools, and a menu item that picks the user's vehicle they work on.
 */
public class OtherModelActivity extends BaseActivtiy {
	/**
	 * Null until the hnUserVehicleList reply arrives.
	 */
	private ArrayList<UserVehicle> vehicles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_othermodel);
		getSupportActionBar().setTitle(R.string.othermodel_title);
		GridView gridView = getViewById(R.id.gridView);
		gridView.setAdapter(new OtherModelAdapter(this));
		gridView.setOnItemClickListener(new OtherModelItemClickListener(this));
		postNet("hnUserVehicleList", PackagePostData.hnUserVehicleList(getMyApp().getCustomerId()), UserVehicleListBean.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(0, R.id.action_vehicle, 0, R.string.choose_vehicle);
		MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// the list comes with the screen; without it there is nothing to pick
		if (item.getItemId() == R.id.action_vehicle) {
			// Until then the press is consumed without any dialog.
			if (vehicles != null) {
				VehicleDialog dialog = new VehicleDialog(this, vehicles);
				dialog.setListener(new OtherModelFilterCallback(this, item));
				dialog.show();
			}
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
