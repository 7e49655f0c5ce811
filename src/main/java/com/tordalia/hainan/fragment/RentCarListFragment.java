/*
 * Shows a paged list of rental vehicles for one carType, which is held as a fragment argument.
 * onActivityCreated wires the pull container, the RentCarAdapter and the item click, then requests
 * the first page. loadList posts the query under the thread name "hnRentVehicleListForAll", and
 * uiSuccess replaces the adapter's rows for page 0 and appends them for later pages. Tapping a row
 * opens VehicleDetailActivity for a result, and an OK result rewinds to page 0 and reloads with
 * the last filter.
 */
package com.tordalia.hainan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordalia.hainan.activity.VehicleDetailActivity;
import com.tordalia.hainan.base.BaseFragment;
import com.tordalia.hainan.bean.FifterData;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean.Vehicle;
import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import org.json.JSONArray;

public class RentCarListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Read from the "carType" argument in onActivityCreated. A value of 1 sends the category code
	 * "20" in requests, and any other value sends "1".
	 */
	private int carType;
	PullListVeiwContainer pullContainer;
	RentCarAdapter adapter;

	/**
	 * Last filter passed to loadList, where null means an unfiltered query. It is reused for the
	 * reload after the detail screen returns.
	 */
	FifterData filter;

	/**
	 * Create the fragment through this factory so carType is in the arguments bundle that
	 * onActivityCreated reads.
	 */
	public static RentCarListFragment newInstance(int carType) {
		RentCarListFragment fragment = new RentCarListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("carType", carType);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void setupList() {
		getView().findViewById(R.id.layout_head).setVisibility(View.GONE);
		showProgress("hnRentVehicleListForAll");
		loadList(filter);
	}

	/**
	 * The page number comes from pullContainer, so onActivityCreated must have set it before this
	 * runs, and the page size is fixed at 10. With a null filter every text field is sent empty
	 * and both ranges are null.
	 */
	public void loadList(FifterData fifter) {
		this.filter = fifter;
		showProgress("hnRentVehicleListForAll");
		String data;
		if (fifter == null) {
			data = PackagePostData.hnRentVehicleListForAll("", "", "", "", "", null, "", "", pullContainer.getPageNo(), 10, carType == 1 ? "20" : "1", null, "");
		} else {
			// Price bounds go as a two-item JSON array [minprice, maxprice], using the strings
			// PriceRangeListener produced. The seat range and seat text are both derived from the
			// single seatwhich index.
			JSONArray priceRange = new JSONArray();
			priceRange.put(fifter.minprice);
			priceRange.put(fifter.maxprice);
			
			JSONArray seatRange = new JSONArray();
			seatRange.put(FilterOptions.getBusSeatLowerBound(fifter.seatwhich));
			seatRange.put(FilterOptions.getBusSeatUpperBound(fifter.seatwhich));
			data = PackagePostData.hnRentVehicleListForAll(fifter.pid, fifter.transtype, fifter.deptId, fifter.enginedisment, FilterOptions.getSeatCountText(fifter.seatwhich), priceRange, fifter.starttime, fifter.endtime, pullContainer.getPageNo(), 10, carType == 1 ? "20" : "1", seatRange, fifter.hnVehicleStyleId);
		}
		postNet("hnRentVehicleListForAll", data, HnrentVehiclePOIMapListBean.class);
	}
	
	/**
	 * Only rewinds the page counter. Callers follow with loadList, so a response reporting page 0
	 * clears the adapter.
	 */
	public void refresh(){
		if (pullContainer != null) {
			pullContainer.setPageNo(0);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		carType = getArguments().getInt("carType");
		pullContainer = (PullListVeiwContainer) getView().findViewById(R.id.pullContainer);
		pullContainer.setOnRefreshListener(new RentCarListRefreshListener(this));
		
		ListView list = pullContainer.getListView();
		list.setOnItemClickListener(this);
		adapter = new RentCarAdapter(this, getActivity(), carType);
		list.setAdapter(adapter);
		
		setupList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 matches the startActivityForResult call in onItemClick.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			refresh();
			loadList(filter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(getActivity()).inflate(R.layout.view_rentlist, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		Vehicle vehicle = (Vehicle) adapter.getItem(position);
		
		Intent intent = new Intent(getActivity(), VehicleDetailActivity.class);
		intent.putExtra("vehicleId", vehicle.vehicleId);
		intent.putExtra("carType", carType);
		startActivityForResult(intent, 100);
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// Ends the pull container's refresh state before the base class handling runs.
		pullContainer.onRefreshComplete();
		super.uiFinish(netMessageInfo);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if (netMessageInfo.threadName.equals("hnRentVehicleListForAll")) {
			HnrentVehiclePOIMapListBean resultBean = (HnrentVehiclePOIMapListBean) netMessageInfo.responsebean;
			pullContainer.setPages(resultBean.pages);
			// Page 0 means a fresh query, so the old rows are dropped. Later pages are appended to
			// the adapter's vehicle list.
			if (resultBean.pageNo == 0) {
				adapter.clear();
			}

			// A missing or empty list shows the server's resultNote instead of rows.
			// notifyDataSetChanged still runs, so an adapter cleared above is redrawn.
			if (resultBean.detail.vehicleList == null || resultBean.detail.vehicleList.size() == 0) {
				pullContainer.showEmptyNote(resultBean.resultNote);
			} else {
				for (Vehicle vehicle : resultBean.detail.vehicleList) {
					adapter.getVehicles().add(vehicle);
				}
				pullContainer.showContent();
			}
			adapter.notifyDataSetChanged();
		}
	}

}
