package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.AddressListBean;
import com.tordalia.hainan.bean.HnOrderBuildBean;
import com.tordalia.hainan.bean.HnRentVehicleInfoBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order for the vehicle in transfer data (vehicleInfoBean), the days picked on its calendar
 * (calendarSelectedDates) and the times "stime"/"etime": rent by the day's price, the deposit
 * Home saved, insurance at ￥50 a unit when the insurance switch is on, the pick-up and return
 * shops of its company. 提交 builds the order and shows its number; RESULT_OK when built.
 */
public class RentOrderActivity extends BaseActivtiy {
	EditText insureCountEdit;
	int insureCount;
	TextView insurePriceText, rentCountText, pickupAddressText, returnAddressText;
	int totalRentPrice, depositAmount;
	List<String> addressList = new ArrayList<String>();

	HnRentVehicleInfoBean.Detail detail;
	String startTime, endTime;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rentorder);
		getSupportActionBar().setTitle(R.string.title_rentorder);
		detail = (HnRentVehicleInfoBean.Detail) MyApplication.popTransferData(PreferenceKeys.vehicleInfoBean);
		List<Date> dates = (List<Date>) MyApplication.popTransferData(PreferenceKeys.calendarSelectedDates);
		startTime = getIntent().getStringExtra("stime");
		endTime = getIntent().getStringExtra("etime");

		// each day at its price on the calendar, the default price for a day it has none for
		Map<String, String> prices = new HashMap<String, String>();
		if (detail.rentPriceInfo != null) {
			for (HnRentVehicleInfoBean.RentInfo info : detail.rentPriceInfo) {
				prices.put(info.rentDate, info.price);
			}
		}
		for (Date date : dates) {
			String price = prices.get(TimeUtils.formatDate(date));
			totalRentPrice += (int) Double.parseDouble(price == null ? detail.defaultPrice : price);
		}
		String deposit = PreferenceHelper.getDepositPrice(this);
		depositAmount = TextUtils.isEmpty(deposit) ? 0 : (int) Double.parseDouble(deposit);

		((TextView) findViewById(R.id.txt_name)).setText(detail.brandName + " " + detail.productName);
		((TextView) findViewById(R.id.txt_rent_time)).setText(getString(R.string.rentorder_time, startTime, endTime, dates.size()));
		((TextView) findViewById(R.id.txt_rent_price)).setText(getString(R.string.rentorder_rent, totalRentPrice));
		((TextView) findViewById(R.id.txt_deposit)).setText(getString(R.string.rentorder_deposit, depositAmount));
		insureCountEdit = getViewById(R.id.edit_insure_count);
		insurePriceText = getViewById(R.id.txt_insure_price);
		rentCountText = getViewById(R.id.txt_rent_count);
		pickupAddressText = getViewById(R.id.txt_shop_address);
		returnAddressText = getViewById(R.id.txt_shop_address2);

		insureCountEdit.addTextChangedListener(new RentOrderCountWatcher(this));
		if ("1".equals(PreferenceHelper.getPreference(this, PreferenceKeys.insuranceFuncSwitch))) {
			insureCountEdit.setText("1");
		} else {
			findViewById(R.id.layout_insure).setVisibility(View.GONE);
			rentCountText.setText(getString(R.string.rmb_add, totalRentPrice + depositAmount + ""));
		}

		postNet("getRentCmpAddressList", PackagePostData.getRentCmpAddressList(detail.deptId), AddressListBean.class);
	}

	/** Either shop row: pick one of the company's addresses. */
	public void onClickShopAddress(View v) {
		if (!addressList.isEmpty()) {
			new AlertDialog.Builder(this).setTitle(R.string.title_shop_address)
					.setItems(addressList.toArray(new String[addressList.size()]), new RentOrderDialogClickListener(this, v)).show();
		}
	}

	public void onClickInsuranceItem(View v) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", getString(R.string.insurance_item));
		intent.putExtra("url", PreferenceHelper.getPreference(this, PreferenceKeys.insuranceItemUrl));
		startActivity(intent);
	}

	/** 提交订单: pick-up and return at the chosen shops (mode "0"). */
	public void onClickSubmit(View v) {
		postNet("hnOrderBuild", PackagePostData.hnOrderBuild(getMyApp().getCustomerId(), getIntent().getStringExtra("vehicleId"),
				startTime, endTime, "0", totalRentPrice + "", depositAmount + "", pickupAddressText.getText().toString(), "", "", "",
				"0", returnAddressText.getText().toString(), insureCount + ""), HnOrderBuildBean.class);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if (netMessageInfo.threadName.equals("getRentCmpAddressList")) {
			AddressListBean bean = (AddressListBean) netMessageInfo.responsebean;
			addressList.clear();
			if (bean.detail.dataList != null) {
				for (AddressListBean.Address address : bean.detail.dataList) {
					addressList.add(address.address);
				}
			}
			if (!addressList.isEmpty()) {
				pickupAddressText.setText(addressList.get(0));
				returnAddressText.setText(addressList.get(0));
			}
		} else if (netMessageInfo.threadName.equals("hnOrderBuild")) {
			setResult(RESULT_OK);
			HnOrderBuildBean bean = (HnOrderBuildBean) netMessageInfo.responsebean;
			new AlertDialog.Builder(this).setMessage(getString(R.string.rentorder_success, bean.detail.orderId)).setCancelable(false)
					.setPositiveButton(R.string.ok, new RentOrderDoneListener(this)).show();
		}
	}
}
