/*
 * List adapter for a user's vehicle orders. Each row shows the order id, product, style, pickup
 * and return times and addresses, and a car picture. Callers fill the adapter by changing the list
 * returned by getOrders. Rows are recycled through a view holder kept in each row's tag. Pictures
 * load through the shared image loader with display options built from the default car image.
 */
package com.tordalia.hainan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.bean.UserOrderSegTimeBean;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

class TripOrderAdapter extends BaseAdapter {

	Context context;

	/**
	 * Starts empty and is never reassigned in this class, so getOrders always returns the same
	 * list that the adapter reads.
	 */
	private ArrayList<UserOrderSegTimeBean.VehicleOrder> orders = new ArrayList<UserOrderSegTimeBean.VehicleOrder>();
	DisplayImageOptions imageOptions;

	public TripOrderAdapter(Context context) {
		this.context = context;
		imageOptions = ImageLoaderUtils.getDisplayOptions(R.drawable.hnlt_list_car_default_image, R.drawable.hnlt_list_car_default_image);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public UserOrderSegTimeBean.VehicleOrder getOrder(int position) {
		return orders.get(position);
	}

	/**
	 * Returns the live list, not a copy; after changing it, callers must call notifyDataSetChanged
	 * for the rows to update.
	 */
	public ArrayList<UserOrderSegTimeBean.VehicleOrder> getOrders() {
		return orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when orders are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TripOrderViewHolder holder;

		// A row is inflated only when none can be reused; the holder looks up each subview once
		// and travels in the row's tag.
		if (convertView == null) {
			
			holder = new TripOrderViewHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.trip_item, null);
			holder.orderIdView = (TextView) convertView.findViewById(R.id.orderId);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.conditionView = (TextView) convertView.findViewById(R.id.condition);
			holder.pickupTimeView = (TextView) convertView.findViewById(R.id.getTime);
			holder.pickupAddressView = (TextView) convertView.findViewById(R.id.getAdd);
			holder.returnTimeView = (TextView) convertView.findViewById(R.id.returnTime);
			holder.returnAddressView = (TextView) convertView.findViewById(R.id.returnAdd);
			holder.carImageView = (ImageView) convertView.findViewById(R.id.carImage);
			
			convertView.setTag(holder);
			
		} else {
			
			holder = (TripOrderViewHolder) convertView.getTag();
			
		}
		
		// Every field is set on each bind, reused rows included, so no text from a previous order
		// stays behind.
		UserOrderSegTimeBean.VehicleOrder order = orders.get(position);

		holder.orderIdView.setText(order.orderId);
		holder.titleView.setText(order.productName);
		holder.conditionView.setText(order.styleName);

		holder.pickupTimeView.setText(order.subscriberBeginTime);
		holder.pickupAddressView.setText(order.deptAddress);

		holder.returnTimeView.setText(order.subscriberEndTime);
		holder.returnAddressView.setText(order.returnCarAddress);

		// Called on every bind, so a recycled row's image view is pointed at this order's picture
		// instead of the last one's.
		ImageLoader.getInstance().displayImage(order.picture, holder.carImageView, imageOptions);

		return convertView;
	}
}
