/*
 * Shows RentPOI entries as text rows and filters them by substring. The full set lives in pois,
 * which callers fill through getPois. The ArrayAdapter's own list holds only what filter last
 * kept.
 */
package com.tordalia.hainan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordalia.hainan.bean.HnRentVehiclePOIListV2Bean;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

public class RentPoiAdapter extends ArrayAdapter<HnRentVehiclePOIListV2Bean.RentPOI> {
    
	Context context;
	private List<HnRentVehiclePOIListV2Bean.RentPOI> pois;
	
	public List<HnRentVehiclePOIListV2Bean.RentPOI> getPois() {
		return pois;
	}
	
	public RentPoiAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.pois = new ArrayList<HnRentVehiclePOIListV2Bean.RentPOI>();
		this.context = context;

	}
	
	/**
	 * Rebuilds the shown list from pois, keeping each entry whose toString contains the
	 * constraint. The match is case-sensitive, and an empty constraint keeps every entry.
	 */
	public void filter(String constraint) {
		
	    clear();
	    for (HnRentVehiclePOIListV2Bean.RentPOI poi : getPois()) {
	        if (poi.toString().contains(constraint)) {
		        add(poi);
	        }
	    }
	    
	    this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_product_cell, null);
			view = (TextView) convertView.findViewById(R.id.textcell);
			// The tag holds the TextView itself, so recycled rows skip the lookup.
			convertView.setTag(view);
		} else {
			view = (TextView) convertView.getTag();
		}
		HnRentVehiclePOIListV2Bean.RentPOI p = getItem(position);
		view.setText(p.poiName);
		
		return convertView;
	}
	
}
