/*
 * Lists the user's rental orders. getView inflates an item_myorder row once, keeps a
 * RentOrderViewHolder in its tag and binds the order at each position. The holder reads this
 * adapter's context and image options.
 */
package com.tordalia.hainan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordalia.hainan.bean.HnOrderQueryBean;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

public class RentOrderAdapter extends BaseAdapter {

	Context context;
	DisplayImageOptions imageOptions;
    
	/**
	 * Filled from outside through getOrders, which returns this same list. After changing the
	 * list, the caller must call notifyDataSetChanged.
	 */
	private ArrayList<HnOrderQueryBean.RentOrder> orders = new ArrayList<HnOrderQueryBean.RentOrder>();
	
	public HnOrderQueryBean.RentOrder getOrder(int position) {
		return orders.get(position);
	}
	
	public ArrayList<HnOrderQueryBean.RentOrder> getOrders() {
		return orders;
	}

	public RentOrderAdapter(Context context) {
		this.context = context;
		// The default car picture is passed for both display-option slots.
		imageOptions = ImageLoaderUtils.getDisplayOptions(R.drawable.hnlt_list_car_default_image, R.drawable.hnlt_list_car_default_image);

	}
	
	/* 
	 * intem view count
	 */
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	/*
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, not order ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RentOrderViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myorder, null);
			holder = new RentOrderViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row keeps its holder, and bind overwrites every field with the new order.
			holder = (RentOrderViewHolder) convertView.getTag();
		}
		
		HnOrderQueryBean.RentOrder order = getOrder(position);
		holder.bind(order);
		
		return convertView;
	}

}
