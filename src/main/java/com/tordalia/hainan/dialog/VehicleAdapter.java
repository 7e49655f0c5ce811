/*
 * List adapter for VehicleDialog that reads the dialog's vehicles list directly and shows each
 * vehicle's lpno in a one-line row.
 */
package com.tordalia.hainan.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.hainan.bean.UserVehicleListBean.UserVehicle;
import com.tordalia.rentalcarhainan.R;

class VehicleAdapter extends BaseAdapter {
	final VehicleDialog dialog;
	private LayoutInflater inflater;

	public VehicleAdapter(VehicleDialog dialog) {
		this.dialog = dialog;
		inflater = LayoutInflater.from(dialog.context);
	}

	public UserVehicle getVehicle(int index) {
		return dialog.vehicles.get(index);
	}

	@Override
	public int getCount() {
		// Reads the dialog's list live, so a list changed after construction shows up once the
		// adapter is notified.
		return dialog.vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return getVehicle(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; there is no stable id per vehicle.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textview = null;
		// The inflated row's TextView is kept in its tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_listitem, null);
			textview = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(textview);
		} else {
			textview = (TextView) convertView.getTag();
		}
		textview.setText(getVehicle(position).lpno);
		return convertView;
	}

}
