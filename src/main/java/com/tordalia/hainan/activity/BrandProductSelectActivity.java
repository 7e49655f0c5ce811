/*
 * Lets the user pick a vehicle product for the vehicle type passed in the intent and returns the
 * choice to the caller. onCreate first tries the list cached in SharedPreferences for that type,
 * and only requests "vehicleBrandAndProductList" when nothing is stored. A successful response
 * with at least one brand is cached. Both the cached path and the network path go through
 * showBrands, which flattens brands and products into adapter rows. A tapped row, or the no-limit
 * menu item, ends the activity with RESULT_OK and the chosen name and ids.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordalia.hainan.adapter.Brand;
import com.tordalia.hainan.adapter.BrandAdapter;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.VehicleBrandAndProductListBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

import xthird.stickylist.IndexerHeadersListView;

//车型选择
public class BrandProductSelectActivity extends BaseActivtiy implements
		AdapterView.OnItemClickListener {

	private IndexerHeadersListView listView;
	private BrandAdapter        brandAdapter;
	private TextView            emptyView;
	private View                progressView;
	/**
	 * Set from the "isJoin" extra. When it is true the menu has no no-limit entry, so a product
	 * must be picked.
	 */
	boolean                	    joinMode;

    String vehicleType;
	/**
	 * This is the prefix of the preferences file name. The file name and the key both end with the
	 * vehicle type, so each type has its own cache, and a missing type gives "brandsnull".
	 */
	public static String brandsKeyPrefix = "brands";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_brandfiter);
		getSupportActionBar().setTitle(R.string.title_brand);

		emptyView = (TextView) findViewById(R.id.internalEmpty);
		progressView = findViewById(R.id.progressContainer);
		brandAdapter = new BrandAdapter(this);

		listView = (IndexerHeadersListView) getViewById(R.id.indexstickylistview);
		listView.setAdapter(brandAdapter);
		listView.setFastScrollEnabled(true);
		listView.setEmpty(true);
		listView.setOnItemClickListener(this);

		
		joinMode = getIntent().getBooleanExtra("isJoin", false);
		vehicleType = getIntent().getStringExtra("vehicleType");
		
		if (!restoreCachedBrands()) {
			loadBrands(vehicleType);
		}
	}

	private void showBrands(VehicleBrandAndProductListBean brandBean) {
		List<VehicleBrandAndProductListBean.Brand> brandList = brandBean.detail.brandList;
		// An empty brand list shows the empty view, but the adapter below still receives the empty
		// row list.
		if (brandList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setEmpty(true);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setEmpty(false);
		}
		
		List<Brand> brands = new ArrayList<Brand>();
		// Each product becomes one row. A brand with two products gives two rows that share the
		// brand id, name and index letter, and a brand without products gives no row.
		for (VehicleBrandAndProductListBean.Brand b : brandList) {
			for (VehicleBrandAndProductListBean.Product p : b.productList) {
				Brand brand = new Brand();
				brand.id = b.id;
				brand.sortKey = b.name;
				brand.indexLetter = b.sortTag;
				brand.code = p.id;
				brand.name = p.name;
				
				brands.add(brand);
			}
		}
		
		brandAdapter.setBrands(brands);
	}

	private void loadBrands(String vehicleType) {
		progressView.setVisibility(View.VISIBLE);
		postNet("vehicleBrandAndProductList", PackagePostData.vehicleBrandAndProductList(vehicleType),
				VehicleBrandAndProductListBean.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The refresh item always requests from the network, bypassing the cache, and replaces the
		// cache if brands arrive.
		MenuItemCompat.setShowAsAction(menu.add(0, R.id.action_home_ok, 0, "刷新"),
				MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		if (!joinMode) {
			MenuItemCompat.setShowAsAction(menu.add(0,
					R.id.action_cancel, 0, R.string.nolimit), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_home_ok) {
			loadBrands(vehicleType);
	    } else  if (item.getItemId() == R.id.action_cancel) {
		    // No limit returns the localized no-limit label with empty brand and product ids.
		    returnSelection(getString(R.string.nolimit), "", "");
	    }
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void uiFailure(NetMessageInfo net) {
		emptyView.setText(net.errorsId);
	}

	@Override
	public void uiFinish(NetMessageInfo net) {
		// The progress view is hidden here after both success and failure.
		progressView.setVisibility(View.GONE);
		super.uiFinish(net);
	}
	
	@Override
	public void uiSuccess(NetMessageInfo net) {
		super.uiSuccess(net);
		VehicleBrandAndProductListBean bean = (VehicleBrandAndProductListBean) net.responsebean;
		// Empty results are not cached, so a later visit asks the server again instead of
		// restoring an empty list.
		if(bean.detail.brandList.size()>0){
			//cache to sharedPrefeces
			cacheBrands(JsonUtils.toJson(bean));
		}
		showBrands(bean);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Brand b = (Brand) parent.getAdapter().getItem(position);
		if (null != b) {
			returnSelection(b.name, b.id, b.code);
		}
	}
	
	private void returnSelection(String bname, String bid, String pid) {
		Intent intent = new Intent();
		// pname carries the product name, pbid the brand id and pid the product id.
		intent.putExtra("pname", bname);
		intent.putExtra("pbid", bid);
		intent.putExtra("pid", pid);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private boolean restoreCachedBrands() {
		SharedPreferences preferences = getSharedPreferences(brandsKeyPrefix + vehicleType, MODE_PRIVATE);
		String json = preferences.getString("brand" + vehicleType, "");
		// An empty or missing entry returns false, which makes onCreate load from the network.
		if(!TextUtils.isEmpty(json)) {
			showBrands(JsonUtils.fromJson(json, VehicleBrandAndProductListBean.class));
		} else {
			return false;
		}
		
		return true;
	}
	
	private void cacheBrands(String json) {
		SharedPreferences preferences = getSharedPreferences(brandsKeyPrefix + vehicleType, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("brand" + vehicleType, json);
		editor.commit();
	}

}
