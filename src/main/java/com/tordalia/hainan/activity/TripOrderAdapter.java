package com.tordalia.hainan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordalia.hainan.bean.UserOrderSegTimeBean;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

/**
 * List adapter for trip orders. getOrders returns the live backing list, so callers who change it
 * must call notifyDataSetChanged.
 */
class TripOrderAdapter extends BaseAdapter {

	Context context;

	private ArrayList<UserOrderSegTimeBean.VehicleOrder> orders = new ArrayList<UserOrderSegTimeBean.VehicleOrder>();
	DisplayImageOptions imageOptions;

	public TripOrderAdapter(Context context) {
		this.context = context;
		// Built once and shared by every row's image load.
		imageOptions = ImageLoaderUtils.getDisplayOptions(R.drawable.hnlt_list_car_default_image, R.drawable.hnlt_list_car_default_image);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public UserOrderSegTimeBean.VehicleOrder getOrder(int position) {
		return orders.get(position);
	}

	public ArrayList<UserOrderSegTimeBean.VehicleOrder> getOrders() {
		return orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getOrder(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is the position, so ids do not stay stable when the list changes.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {

		TripOrderViewHolder holder;

		// Views are inflated and looked up only for new rows. Recycled rows carry their holder in
		// the tag.
		if (convertView == null) {
			
			holder = new TripOrderViewHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.trip_item, null);
			holder.orderIdView = (TextView) convertView.findViewById(R.id.orderId);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.conditionView = (TextView) convertView.findViewById(R.id.condition);
			holder.getTimeView = (TextView) convertView.findViewById(R.id.getTime);
			holder.getAddView = (TextView) convertView.findViewById(R.id.getAdd);
			holder.returnTimeView = (TextView) convertView.findViewById(R.id.returnTime);
			holder.returnAddView = (TextView) convertView.findViewById(R.id.returnAdd);
			holder.carImageView = (ImageView) convertView.findViewById(R.id.carImage);
			
			convertView.setTag(holder);
			
		} else {
			
			holder = (TripOrderViewHolder) convertView.getTag();
			
		}
		
		// Every view is set on each call, so a recycled row never keeps the previous order's text.
		UserOrderSegTimeBean.VehicleOrder order = orders.get(arg0);

		holder.orderIdView.setText(order.orderId);
		holder.titleView.setText(order.productName);
		holder.conditionView.setText(order.styleName);

		holder.getTimeView.setText(order.subscriberBeginTime);
		holder.getAddView.setText(order.deptAddress);

		holder.returnTimeView.setText(order.subscriberEndTime);
		holder.returnAddView.setText(order.returnCarAddress);

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(order.picture, holder.carImageView, imageOptions);

		return convertView;
	}
}
