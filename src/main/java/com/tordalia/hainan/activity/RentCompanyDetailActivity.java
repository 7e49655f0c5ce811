/*
 * Shows one rental department: its name and address come from the launching intent, its note from
 * a hndepartmentDetail request, and its vehicles from paged hnRentVehicleListForAll requests for
 * the "deptId" extra. Both replies arrive in uiSuccess and are told apart by threadName. Only the
 * vehicle request drives the pull container's pages, empty note and refresh indicator. Tapping a
 * vehicle opens VehicleDetailActivity for it.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.HndepartmentDetailBean;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

public class RentCompanyDetailActivity extends BaseActivtiy implements AdapterView.OnItemClickListener {
	TextView deptNoteView ;
	/**
	 * Read from the "deptId" extra in onCreate and sent with both the detail request and every
	 * vehicle-list request.
	 */
	String deptId;

	RentCarAdapter vehicleAdapter;
	PullListVeiwContainer pullContainer;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked item is cast to Vehicle, the type this list's entries are added as. A bus
		// (isPassengerCar "1") opens with carType 1, any other vehicle with 0.
		HnrentVehiclePOIMapListBean.Vehicle vehicle = (HnrentVehiclePOIMapListBean.Vehicle) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this, VehicleDetailActivity.class);
		intent.putExtra("vehicleId", vehicle.vehicleId);
		intent.putExtra("carType", "1".equals(vehicle.isPassengerCar) ? 1 : 0);
		startActivity(intent);
	}

	/**
	 * Only deptId, the pull container's current page and a page size of 10 carry values; every
	 * other argument is an empty string or null. The reply is handled in the
	 * hnRentVehicleListForAll branch of uiSuccess.
	 */
	public void loadVehicleList(){
		showLoading("hnRentVehicleListForAll");
		postNet("hnRentVehicleListForAll",
				PackagePostData.hnRentVehicleListForAll("", "",
						deptId,
						"", "", null, "", "",
						pullContainer.getPageNo(), 10, "",
						null, ""), HnrentVehiclePOIMapListBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companydetail);

		getSupportActionBar().setTitle(R.string.rentcompany_detail);

		TextView companyNameView = (TextView) findViewById(R.id.txt_poiname);
		TextView addressView = (TextView) findViewById(R.id.txt_address);
		Button callButton = (Button) findViewById(R.id.image_phone);
		String poiName = getIntent().getStringExtra("poiName");
		String address = getIntent().getStringExtra("address");

		companyNameView.setText(poiName);
		addressView.setText(address);
		callButton.setOnClickListener(new CallPhoneClickListener(this));

        deptNoteView = (TextView)getViewById(R.id.txt_detail);

       // deptId and pullContainer must both be set before loadVehicleList runs below, since it
       // reads the department id and the current page number from them.
       deptId = getIntent().getStringExtra("deptId");

		pullContainer = (PullListVeiwContainer) findViewById(R.id.pullContainer);

		pullContainer.setOnRefreshListener(new RentCompanyDetailRefreshListener(this));

		ListView listView = pullContainer.getListView();
		listView.setOnItemClickListener(this);


		vehicleAdapter = new RentCarAdapter(this);
		listView.setAdapter(vehicleAdapter);

		showLoading("hnRentVehicleListForAll");
		// Two requests go out here. Each is matched back by its thread name in uiSuccess and
		// updates only its own views.
		postNet("hndepartmentDetail", PackagePostData.hndepartmentDetail(deptId), HndepartmentDetailBean.class);

		loadVehicleList();

	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if(netMessageInfo.threadName.equals("hndepartmentDetail")){
			 HndepartmentDetailBean responsebean = (HndepartmentDetailBean) netMessageInfo.responsebean;
			 deptNoteView.setText(responsebean.detail.deptNote);
		}else if(netMessageInfo.threadName.equals("hnRentVehicleListForAll")){
			 HnrentVehiclePOIMapListBean responsebean = (HnrentVehiclePOIMapListBean) netMessageInfo.responsebean;
			// 设置页数
			pullContainer.setPages(responsebean.pages);
			// Page 0 clears the adapter so a refresh replaces the list, while later pages are
			// appended. A null or empty vehicle list shows the server's resultNote as the empty
			// note instead of content.
			if (responsebean.pageNo == 0) {
				vehicleAdapter.clear();
			}

			if(responsebean.detail.vehicleList==null || responsebean.detail.vehicleList.size()==0){
				pullContainer.showEmptyNote(responsebean.resultNote);
			}else{
				for (HnrentVehiclePOIMapListBean.Vehicle vehicle : responsebean.detail.vehicleList) {
					vehicleAdapter.getVehicles().add(vehicle);
				}
				pullContainer.showContent();
			}
			vehicleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// Only the vehicle-list request ends the refresh animation; a finished detail request
		// leaves it running.
		if(netMessageInfo.threadName.equals("hnRentVehicleListForAll")){
			pullContainer.onRefreshComplete();
		}
		super.uiFinish(netMessageInfo);
	}

}
