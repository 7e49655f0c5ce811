/*
 * Lists the businesses of one category near the device, loaded through a pull-to-refresh
 * container. onCreate reads the category number, sets the title, shows the refresh spinner and
 * starts location updates. onLocationChanged keeps the latest coordinates as strings and asks for
 * the list only on the first fix. uiSuccess either toasts an addFavorite reply or replaces the
 * whole list with a findBusinessList reply. uiFinish closes the spinner only for list requests.
 * The package-visible fields and loadBusinessList are what LeTuReloadListener and
 * BusinessFavoriteListener can reach from outside the activity.
 */
package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.BusinessBean;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

/**
 * The businesses of one category nearest the device, asked for at the first location fix; pulling
 * the list down asks again at the latest fix. A tap opens the business's page, a long press offers
 * to keep it in My favourites (signed in).
 */
public class LeTuListActivity extends BaseActivtiy implements AMapLocationListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * longitude stays null until the first fix and serves as the "no fix yet" marker; category is
	 * the intent's number as text and is sent with both the list and the favourite request.
	 */
	String longitude, latitude, category;
	PullListVeiwContainer pullContainer;
	BusinessListAdapter businessAdapter;
	private LocationManagerProxy locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letulist);
		// A missing extra gives 2. The title index is the number minus one, so 2 shows
		// leTuTitle[1]; 0 or a number past the array's length would throw here.
		int type = getIntent().getIntExtra("category", 2);
		category = String.valueOf(type);
		getSupportActionBar().setTitle(getResources().getStringArray(R.array.leTuTitle)[type - 1]);

		pullContainer = (PullListVeiwContainer) getViewById(R.id.pullContainer);
		pullContainer.setOnRefreshListener(new LeTuReloadListener(this));
		businessAdapter = new BusinessListAdapter(this, this);
		ListView listView = pullContainer.getListView();
		listView.setAdapter(businessAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		// the list waits for the first fix
		pullContainer.startRefreshing();
		locationManager = LocationManagerProxy.getInstance(this);
		// Asks the "lbs" provider for fixes at least 10000 ms and 10 m apart, delivered to this
		// activity's AMapLocation callback.
		locationManager.requestLocationUpdates("lbs", 10000, 10, this);
	}

	@Override
	protected void onDestroy() {
		// Stops the updates so the proxy no longer calls back into a destroyed activity.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	void loadBusinessList(String lon, String lat, String category) {
		postNet("findBusinessList", PackagePostData.findBusinessList(getMyApp().getCustomerId(), lon, lat, category), BusinessBean.class);
	}

	void addFavorite(BusinessBean.Business business) {
		// The favourite is saved under this screen's category string, which is the number My
		// favourites later uses to list it.
		postNet("addFavorite", PackagePostData.addFavorite(getMyApp().getCustomerId(), category, business.business_url, business.name,
				business.address, business.business_id, business.s_photo_url), HNBaseBean.class);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// first must be taken before longitude is overwritten. Later fixes only refresh the two
		// fields without loading again.
		boolean first = longitude == null;
		longitude = String.valueOf(location.getLongitude());
		latitude = String.valueOf(location.getLatitude());
		if (first) {
			loadBusinessList(longitude, latitude, category);
		}
	}

	/**
	 * The plain Android callback of the listener interface; only the AMapLocation overload acts.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusinessBean.Business business = (BusinessBean.Business) businessAdapter.getItem(position);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", business.name);
		intent.putExtra("url", business.business_url);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog opens only when checkLogin returns true. The method returns true in both
		// cases, so the long press is consumed and no tap follows it.
		if (ActivityStack.checkLogin(this)) {
			BusinessBean.Business business = (BusinessBean.Business) businessAdapter.getItem(position);
			new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(getString(R.string.letu_save_tip, business.name))
					.setPositiveButton(R.string.ok, new BusinessFavoriteListener(this, business)).setNegativeButton(R.string.cancel, null).create().show();
		}
		return true;
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		// Any reply other than addFavorite is read as a BusinessBean list.
		if (netMessageInfo.threadName.equals("addFavorite")) {
			showToast(((HNBaseBean) netMessageInfo.responsebean).resultNote);
			return;
		}
		BusinessBean responsebean = (BusinessBean) netMessageInfo.responsebean;
		// Each reply replaces the list wholesale; this screen has no paging.
		businessAdapter.clearBusinesses();
		// A null or empty dataList shows the server's resultNote in place of the list.
		if (responsebean.detail.dataList == null || responsebean.detail.dataList.size() == 0) {
			pullContainer.showEmptyNote(responsebean.resultNote);
		} else {
			businessAdapter.getBusinesses().addAll(responsebean.detail.dataList);
			pullContainer.showContent();
		}
		businessAdapter.notifyDataSetChanged();
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// An addFavorite reply finishing must not close a pull refresh that is still waiting for
		// its list.
		if (netMessageInfo.threadName.equals("findBusinessList")) {
			pullContainer.onRefreshComplete();
		}
		super.uiFinish(netMessageInfo);
	}
}
