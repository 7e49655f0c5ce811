/*
 * Shows the traffic tickets of one vehicle. onCreate asks at once for the user's vehicle list,
 * which feeds the chooser, and for page 0 of the app's current vehicle. Pages are appended to the
 * shared tickets list. InfiniteScrollListener and TicketFilterCallback work through the package
 * fields and clearTickets and requestTickets. uiSuccess tells the two replies apart by thread
 * name, and uiFinish marks page requests idle again.
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.GetTrafficTicketsBean;
import com.tordalia.hainan.bean.UserVehicleListBean;
import com.tordalia.hainan.bean.UserVehicleListBean.UserVehicle;
import com.tordalia.hainan.dialog.VehicleDialog;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

/**
 * Traffic tickets of the chosen vehicle, ten a page, the next page loaded as the list reaches its
 * end; the menu item picks another vehicle and reloads.
 */
public class MyTicketActivity extends BaseActivtiy {
	/**
	 * The vehicle whose tickets are asked for; every requestTickets call reads it.
	 */
	String vehicleId;
	/**
	 * Page number and page count of the latest ticket reply.
	 */
	int pageNo;
	int totalPages;
	/** A page has arrived. */
	boolean responded;
	/** No page request is running. */
	boolean idle = true;
	private ArrayList<UserVehicle> vehicles;
	/**
	 * Final and handed to the adapter, so clearing and adding must change this same list for the
	 * adapter to see it.
	 */
	private final ArrayList<GetTrafficTicketsBean.Detail.Ticket> tickets = new ArrayList<GetTrafficTicketsBean.Detail.Ticket>();
	private TicketAdapter adapter;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		getSupportActionBar().setTitle(R.string.illegal_query);
		ListView listView = getViewById(R.id.listView);
		emptyText = getViewById(R.id.emptyText);
		listView.setEmptyView(emptyText);
		adapter = new TicketAdapter(this, tickets);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new InfiniteScrollListener(this));
		postNet("hnUserVehicleList", PackagePostData.hnUserVehicleList(getMyApp().getCustomerId()), UserVehicleListBean.class);
		// vehicleId must be set before requestTickets(0), which reads it.
		vehicleId = getMyApp().getVehicleId();
		requestTickets(0);
	}

	void clearTickets() {
		tickets.clear();
		// Notifies the adapter so the removed rows disappear.
		adapter.notifyDataSetChanged();
	}

	void requestTickets(int page) {
		postNet("getTrafficTickets", PackagePostData.getTrafficTickets(vehicleId, page), GetTrafficTicketsBean.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(0, R.id.action_vehicle, 0, R.string.choose_vehicle);
		MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_vehicle) {
			// Until the vehicle list has arrived, the item does nothing but is still consumed.
			if (vehicles != null) {
				VehicleDialog dialog = new VehicleDialog(this, vehicles);
				dialog.setListener(new TicketFilterCallback(this, item));
				dialog.show();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if ("getTrafficTickets".equals(netMessageInfo.threadName)) {
			GetTrafficTicketsBean bean = (GetTrafficTicketsBean) netMessageInfo.responsebean;
			pageNo = bean.pageNo;
			totalPages = bean.pages;
			responded = true;
			// Replies always append, so a fresh list depends on clearTickets being called before
			// page 0 is asked for again.
			tickets.addAll(bean.detail.dataList);
			adapter.notifyDataSetChanged();
			emptyText.setText(bean.resultNote);
		} else {
			// Any reply that is not a ticket page is read as the vehicle list.
			vehicles = ((UserVehicleListBean) netMessageInfo.responsebean).detail.orderList;
		}
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		super.uiFinish(netMessageInfo);
		if ("getTrafficTickets".equals(netMessageInfo.threadName)) {
			// Set after the base class has finished, for ticket requests only; the vehicle list
			// request does not affect it.
			idle = true;
		}
	}
}
