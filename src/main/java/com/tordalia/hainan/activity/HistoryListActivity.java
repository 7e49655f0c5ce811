/*
 * Shows the driving record of one order. onCreate reads the order id, time range and vehicle id
 * from the intent, builds the sticky-header list and at once requests that order's segment list.
 * When the list reply arrives, uiSuccess fills four summary lines and hands the segments to the
 * adapter. Tapping a segment requests track points for that segment's own start and end time. That
 * reply is stored under "trackList" in MyApplication, and TrackActivity is then started. Each
 * request name is the same string in showLoading, cancelNet, postNet and its uiSuccess branch.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordalia.hainan.adapter.RoadHistoryAdapter;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.SegTrackBean;
import com.tordalia.hainan.bean.TrackSegListWithTimeBean;
import com.tordalia.hainan.bean.TrackSegListWithTimeBean.Seg;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import xthird.stickylist.IndexerHeadersListView;

public class HistoryListActivity extends BaseActivtiy implements View.OnClickListener, AdapterView.OnItemClickListener {

	RoadHistoryAdapter		adapter;
	IndexerHeadersListView	listView;

	/**
	 * Set once in onCreate from intent extras. beginTime and endTime feed only the first list
	 * request; segment taps use each segment's own times.
	 */
	private String			orderId;
	private String			beginTime;
	private String			endTime;

	/**
	 * Used only by the track-point request.
	 */
	private String			vehicleId;

	private TextView		orderIdText;
	private TextView		oilCountText, driverCountText, oilPriceText, oilAvgText;

	@Override
	public void onClick(View v) {
	}

	public void initViews() {
		orderIdText = getViewById(R.id.orderId);
		// The order id is appended after a fixed label. A missing extra would display as "null"
		// through string concatenation.
		orderIdText.setText("订单号：" + orderId);

		oilCountText = getViewById(R.id.oilCount);
		driverCountText = getViewById(R.id.driverCount);
		oilPriceText = getViewById(R.id.oilPrice);
		oilAvgText = getViewById(R.id.oilAvg);
		// Item taps on this list go to onItemClick.
		listView = (IndexerHeadersListView) findViewById(R.id.pullContainer);
		listView.setOnItemClickListener(this);
		adapter = new RoadHistoryAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * mode is passed through unchanged; onCreate sends 0. cancelNet is called with the same name
	 * just before postNet, so a repeated call targets any pending request of that name.
	 */
	public void requestSegList(int mode, String orderId, String beginTime, String endTime) {
		showLoading("hnTrackSegListWithTime");
		cancelNet("hnTrackSegListWithTime");
		postNet("hnTrackSegListWithTime",
				PackagePostData.hnTrackSegListWithTime(mode, orderId, beginTime, endTime),
				TrackSegListWithTimeBean.class);
	}

	/**
	 * Each of the four summary lines gets a left icon and a label followed by one value from
	 * bean.detail.
	 */
	public void showSegDetail(TrackSegListWithTimeBean bean) {
		Drawable drawable = getResources().getDrawable(R.drawable.cxz_location_icon_fuel_consumption_small);
		// setBounds is required because setCompoundDrawables draws with the drawable's own bounds,
		// and a freshly loaded drawable has none set.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		oilCountText.setCompoundDrawables(drawable, null, null, null);
		oilCountText.setText(getString(R.string.oilcount) + bean.detail.totalFuelAge);

		drawable = getResources().getDrawable(R.drawable.cxz_location_icon_driving_mileage_small);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		driverCountText.setCompoundDrawables(drawable, null, null, null);
		driverCountText.setText(getString(R.string.roadmile) + bean.detail.totalMileAge);

		drawable = getResources().getDrawable(R.drawable.cxz_location_icon_fuel_costs_small);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		oilPriceText.setCompoundDrawables(drawable, null, null, null);
		oilPriceText.setText(getString(R.string.referenceoil) + bean.detail.fuelCost);

		drawable = getResources().getDrawable(R.drawable.cxz_location_icon_fuel_costs_small);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		oilAvgText.setCompoundDrawables(drawable, null, null, null);
		oilAvgText.setText(getString(R.string.avgoil) + bean.detail.averageFuel);
	}

	/**
	 * Combines the stored vehicleId and orderId with the tapped segment's start and end time.
	 */
	public void requestSegTrackPress(String beginTime, String endTime) {
		showLoading("segTrackPressData");
		cancelNet("segTrackPressData");
		postNet("segTrackPressData", PackagePostData.segTrackPressData(vehicleId, orderId, beginTime, endTime),
				SegTrackBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("行车记录");
		setContentView(R.layout.roadhistorylist);
		this.orderId = getIntent().getStringExtra("orderId");
		this.beginTime = getIntent().getStringExtra("beginTime");
		this.endTime = getIntent().getStringExtra("endTime");
		this.vehicleId = getIntent().getStringExtra("vehicleId");
		initViews();
		requestSegList(0, orderId, beginTime, endTime);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the parent's adapter at the tapped position and cast to Seg.
		Seg seg = (Seg) parent.getAdapter().getItem(position);
		requestSegTrackPress(seg.startTime, seg.endTime);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if ("hnTrackSegListWithTime".equals(netMessageInfo.threadName)) {
			TrackSegListWithTimeBean bean = (TrackSegListWithTimeBean) netMessageInfo.responsebean;
			showSegDetail(bean);
			// The adapter gets the new segments, and notifyDataSetChanged makes the list redraw
			// with them.
			adapter.setSegments(bean.detail.segList);
			adapter.notifyDataSetChanged();
		} else if ("segTrackPressData".equals(netMessageInfo.threadName)) {
			// The point data is passed under the key "trackList" through MyApplication rather than
			// as an intent extra.
			MyApplication.putTransferData("trackList", ((SegTrackBean) netMessageInfo.responsebean).detail.pointdata);
			startActivity(new Intent(this, TrackActivity.class));
		}
	}
}
