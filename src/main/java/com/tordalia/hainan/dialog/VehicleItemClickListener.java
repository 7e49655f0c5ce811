/*
 * Handles a row tap: it looks up the vehicle by position, passes its objId and lpno to the
 * dialog's listener if one is set, and always dismisses the dialog.
 */
package com.tordalia.hainan.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.hainan.bean.UserVehicleListBean.UserVehicle;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {
	final VehicleDialog dialog;
	VehicleItemClickListener(VehicleDialog dialog) {
		this.dialog = dialog;
	}
	@Override 
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserVehicle vehicle = dialog.adapter.getVehicle(position);
		if (dialog.listener != null) {
			dialog.listener.onVehicleSelected(vehicle.objId, vehicle.lpno);
		}
		dialog.dismiss();
	}
}
