/*
 * Dialog listing the given vehicles. VehicleAdapter reads the context and list from its fields,
 * and VehicleItemClickListener reports a tap to the optional listener and then closes the dialog.
 */
package com.tordalia.hainan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.tordalia.hainan.bean.UserVehicleListBean.UserVehicle;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

public class VehicleDialog extends Dialog {

	Context context;
	ArrayList<UserVehicle> vehicles;
	ListView listView;
	VehicleAdapter adapter;
	VehicleSelectListener listener;

	public VehicleDialog(Context context, ArrayList<UserVehicle> vehicles) {
		super(context);
		this.context = context;
		this.vehicles = vehicles;
		setTitle("请选择车辆");
		setContentView(R.layout.vehicle_dialog);
		setCanceledOnTouchOutside(true);

		// setContentView must come first or findViewById returns null. The fields must be set
		// before the adapter is created, because the adapter reads them.
		listView = (ListView) findViewById(R.id.listview);
		adapter = new VehicleAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VehicleItemClickListener(this));
	}

	public void setListener(VehicleSelectListener listener) {
		this.listener = listener;
	}
}
