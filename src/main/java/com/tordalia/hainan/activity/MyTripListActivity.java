/*
 * Lists the user's trip orders in a paged container driven by TripListRefreshListener, starting at
 * page 0. loadOrders posts hnUserOrderSegTime for the container's current page. uiSuccess replaces
 * the list on page 0 and appends later pages. A tap opens HistoryListActivity only for orders
 * marked as having detail.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.UserOrderSegTimeBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.rentalcarhainan.R;

/**
 * The user's trips: the orders whose car is or was on the road, a page at a time.
 */
public class MyTripListActivity extends BaseActivtiy implements AdapterView.OnItemClickListener {
	PullListVeiwContainer pager;
	TripOrderAdapter tripAdapter;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_page_list);
		getSupportActionBar().setTitle(R.string.my_trip);

		pager = getViewById(R.id.pullList);
		ListView listView = pager.getListView();
		emptyText = (TextView) getViewById(R.id.emptyText);
		listView.setEmptyView(emptyText);
		tripAdapter = new TripOrderAdapter(this);
		listView.setAdapter(tripAdapter);
		listView.setOnItemClickListener(this);
		pager.setOnRefreshListener(new TripListRefreshListener(this));
		pager.load(0);
	}

	void loadOrders() {
		// The page number is read from the container at the time of the call.
		postNet("hnUserOrderSegTime", PackagePostData.hnUserOrderSegTime(getMyApp().getCustomerId(), pager.getPageNo()), UserOrderSegTimeBean.class);
	}

	/** A trip whose car left a track in the rental time opens its driving record. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserOrderSegTimeBean.VehicleOrder order = tripAdapter.getOrder(position);
		// Only "1" opens anything; any other value or null makes the tap do nothing.
		if ("1".equals(order.isDetail)) {
			Intent intent = new Intent(this, HistoryListActivity.class);
			intent.putExtra("orderId", order.orderId);
			// The booked begin and end times, together with the order and vehicle ids, are what
			// the history screen receives.
			intent.putExtra("beginTime", order.subscriberBeginTime);
			intent.putExtra("endTime", order.subscriberEndTime);
			intent.putExtra("vehicleId", order.vehicleId);
			startActivity(intent);
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		UserOrderSegTimeBean responsebean = (UserOrderSegTimeBean) netMessageInfo.responsebean;
		pager.setPages(responsebean.pages);
		// Page 0 replaces the list, later pages append to it.
		if (responsebean.pageNo == 0) {
			tripAdapter.getOrders().clear();
		}
		// A null orderList adds nothing; on page 0 that leaves the list empty and shows emptyText.
		if (responsebean.detail.orderList != null) {
			tripAdapter.getOrders().addAll(responsebean.detail.orderList);
		}
		emptyText.setText(responsebean.resultNote);
		tripAdapter.notifyDataSetChanged();
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// hnUserOrderSegTime is the only request, so every reply ends the refresh.
		pager.onRefreshComplete();
		super.uiFinish(netMessageInfo);
	}
}
