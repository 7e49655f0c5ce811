/*
 * Lets the user pick a rental store from a paged list fetched by the hnRentVehiclePOIListV2
 * request. A non-empty first page is saved as JSON in the "rent_company" preferences. When that
 * copy exists, onCreate shows it instead of sending a request. Each reply passes through uiSuccess
 * into showPoiList, which appends to the adapter's list. Page 0 clears the list first, so a
 * refresh replaces it rather than extending it.
 */
package com.tordalia.hainan.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.tordalia.hainan.adapter.RentPoiAdapter;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.HnRentVehiclePOIListV2Bean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.List;

/**
 * 门店选择页面 此页面类似POI选择页面 不过数据要筛选
 */
public class RentCompanyActivity extends BaseActivtiy {
	EditText searchEditText;
	PullListVeiwContainer pullContainer;
	RentPoiAdapter poiAdapter;
	ImageView clearView;

	private void initViews() {
		searchEditText = (EditText) getViewById(R.id.searchView);
		pullContainer = (PullListVeiwContainer) getViewById(R.id.pullContainer);
		pullContainer.setOnRefreshListener(new RentCompanyRefreshListener(this));

		poiAdapter = new RentPoiAdapter(getBaseContext(), -1);

		ListView listView = pullContainer.getListView();
		listView.setAdapter(poiAdapter);
		searchEditText.addTextChangedListener(new RentCompanySearchWatcher(this));

		clearView = (ImageView) getViewById(R.id.clearview);
		clearView.setOnClickListener(new ClearSearchClickListener(this));

		// listview 条目单击事件
		listView.setOnItemClickListener(new RentCompanyItemClickListener(this));

	}


	private void saveCompany(String json) {
		SharedPreferences pre = getSharedPreferences(prefsName, MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("company", json);
		editor.commit();
	}

	/**
	 * Sends the page number the pull container currently holds; the reply is handled in uiSuccess.
	 */
	final void requestPoiList() {
		postNet("hnRentVehiclePOIListV2",
				PackagePostData.hnRentVehiclePOIListV2(pullContainer.getPageNo()),
				HnRentVehiclePOIListV2Bean.class);
	}


	/**
	 * 还原
	 * 
	 * @return
	 */
	private boolean restoreCompany() {
		// Returns true only when a non-empty JSON string is stored. The cached bean is then
		// rendered by showPoiList just like a network reply, including its pageNo check.
		boolean res = false;
		SharedPreferences pre = getSharedPreferences(prefsName, MODE_PRIVATE);
		String jsonString = pre.getString("company", "");
		if (!TextUtils.isEmpty(jsonString)) {
			showPoiList(JsonUtils.fromJson(jsonString, HnRentVehiclePOIListV2Bean.class));
			res = true;
		}
		return res;
	}
	/**
	 * On the first page, inserts a "不限制" entry with an empty id at index 0 of the bean's own list,
	 * then appends every entry to the adapter. A bean saved after this call would carry that extra
	 * entry.
	 */
	public void showPoiList(HnRentVehiclePOIListV2Bean responsebean){
		List<HnRentVehiclePOIListV2Bean.RentPOI> poiList = responsebean.detail.poiList;
		// 默认的不限制选项 位置
		if (responsebean.pageNo == 0) {
			poiList.add(0, new HnRentVehiclePOIListV2Bean.RentPOI("", "不限制"));
		}
		for (HnRentVehiclePOIListV2Bean.RentPOI rentPOI : poiList) {
			poiAdapter.getPois().add(rentPOI);
		}
		poiAdapter.filter("");
		poiAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rentcompany);

		getSupportActionBar().setTitle(R.string.title_rent_company);

        initViews();

		// With a cached list nothing is requested here, so the stores shown come from the last
		// saved first page. Otherwise the refresh indicator starts and the current page is
		// requested.
		if(!restoreCompany()){
			pullContainer.startRefreshing();
			requestPoiList();
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);

		HnRentVehiclePOIListV2Bean responsebean = (HnRentVehiclePOIListV2Bean) netMessageInfo.responsebean;
		// 设置页数
		pullContainer.setPages(responsebean.pages);
		// Saving happens before showPoiList inserts the "不限制" entry, so the stored JSON holds only
		// server entries; the entry is added again when the cache is restored. An empty first page
		// is not saved, which leaves any earlier cache in place.
		if (responsebean.pageNo == 0) {
			 if(responsebean.detail.poiList.size()>0) {
				 saveCompany(JsonUtils.toJson(responsebean));
			 }
			poiAdapter.getPois().clear();
		}
        showPoiList(responsebean);
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// Stops the refresh indicator before the base class's finish handling runs.
		pullContainer.onRefreshComplete();
		super.uiFinish(netMessageInfo);
	}

	/**
	 * Failures get the base handling: a toast with the error.
	 */
	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		super.uiFailure(netMessageInfo);
	}

	public static String prefsName = "rent_company";
}
