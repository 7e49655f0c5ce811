/*
 * Lists the user's favourite cars in a paged container driven by CarPageListener, starting at page
 * 0. loadFavoriteList asks for favourite type "1". A long press opens a confirm dialog whose
 * FavoriteCarDeleteListener gets the record's recUid. A delFavorite success toasts the note and
 * reloads from page 0.
 */
package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.FavoriteCarBean;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.rentalcarhainan.R;

/**
 * The user's favourite cars (favourite type 1). A long press offers to delete the favourite.
 */
public class MySaveCarActivity extends BaseActivtiy implements AdapterView.OnItemLongClickListener {
	PullListVeiwContainer pager;
	RentCarAdapter carAdapter;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_page_list);
		// leTuTitle[0] is the car entry, the same row 0 that MySaveActivity opens this screen
		// from.
		getSupportActionBar().setTitle(getResources().getStringArray(R.array.leTuTitle)[0]);

		pager = getViewById(R.id.pullList);
		ListView listView = pager.getListView();
		emptyText = (TextView) getViewById(R.id.emptyText);
		listView.setEmptyView(emptyText);
		carAdapter = new RentCarAdapter(this);
		listView.setAdapter(carAdapter);
		listView.setOnItemLongClickListener(this);
		pager.setOnRefreshListener(new CarPageListener(this));
		pager.load(0);
	}

	void loadFavoriteList(String customerId) {
		// The type is fixed at "1"; the caller supplies the customer id.
		postNet("userFavoriteList", PackagePostData.userFavoriteList(customerId, "1"), FavoriteCarBean.class);
	}

	void deleteFavorite(String recUid) {
		// recUid identifies the favourite record, not the vehicle.
		postNet("delFavorite", PackagePostData.delFavorite(recUid), HNBaseBean.class);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		HnrentVehiclePOIMapListBean.Vehicle vehicle = carAdapter.getVehicle(position);
		// The prompt names the car as brand and product joined by one space.
		new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(getString(R.string.save_delete_tip, vehicle.brandName + " " + vehicle.productName))
				.setPositiveButton(R.string.ok, new FavoriteCarDeleteListener(this, vehicle.recUid)).setNegativeButton(R.string.cancel, null).create().show();
		// Returning true consumes the long press.
		return true;
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if (netMessageInfo.threadName.equals("delFavorite")) {
			showToast(((HNBaseBean) netMessageInfo.responsebean).resultNote);
			// The list reloads from page 0 so the deleted car drops out.
			pager.load(0);
			return;
		}
		FavoriteCarBean responsebean = (FavoriteCarBean) netMessageInfo.responsebean;
		pager.setPages(responsebean.pages);
		// Every list reply clears first, so each page replaces the shown rows instead of appending
		// to them.
		carAdapter.clear();
		if (responsebean.detail.userList != null) {
			carAdapter.getVehicles().addAll(responsebean.detail.userList);
		}
		emptyText.setText(responsebean.resultNote);
		carAdapter.notifyDataSetChanged();
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// A delFavorite reply finishing must not close the refresh of the reload it started.
		if (netMessageInfo.threadName.equals("userFavoriteList")) {
			pager.onRefreshComplete();
		}
		super.uiFinish(netMessageInfo);
	}
}
