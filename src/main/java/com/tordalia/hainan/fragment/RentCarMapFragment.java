/*
 * Shows rental companies and vehicles as markers on an AMap view for the area between the start
 * and end corners. The results can be narrowed by a FifterData filter and an owner-type toggle.
 * onActivityCreated binds the toggle button and radio group, installs the bounds listener, marker
 * view factory and info window adapter, then calls loadPois. loadPois posts one request under the
 * thread name "hnAdvertList", and uiSuccess clears the map and rebuilds the company, passenger and
 * personal markers from the response. showVehicleDetail and showCompanyDetail open the matching
 * detail screens for a point.
 */
package com.tordalia.hainan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.activity.RentCompanyDetailActivity;
import com.tordalia.hainan.activity.VehicleDetailActivity;
import com.tordalia.hainan.bean.CarPoints;
import com.tordalia.hainan.bean.FifterData;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean.Poi;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean.Vehicle;
import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.hainan.map.AMapFragment;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

public class RentCarMapFragment extends AMapFragment implements View.OnClickListener {

	TextView carButton;// 车辆筛选
	private RadioGroup radioGroup;
	RadioButton firstRadio, secondRadio, thirdRadio;
	View popCarView, popCompanyView;

	/**
	 * Corners of the requested area. Nothing in this class assigns them, so loadPois sends no
	 * request until they are set.
	 */
	LatLng start;
	LatLng end;
	/**
	 * Passed through unchanged as the point type of every POI request.
	 */
	int pointType;

	Collection<CarPoints> poiPoints = new ArrayList<CarPoints>();
	Collection<CarPoints> personalPoints = new ArrayList<CarPoints>();
	Collection<CarPoints> passengerPoints = new ArrayList<CarPoints>();
	List<CarPoints> to_priceList = new ArrayList<CarPoints>();

	/**
	 * Last filter given to loadPois. onActivityCreated and the owner-type toggle reuse it.
	 */
	FifterData filter;

	/**
	 * True until the first location fix calls locateOrDefault. setFirstLocation can set it back.
	 */
	boolean isFirst = true;

	/**
	 * Owner type sent with every POI request. The carButton toggle sets it to "1", "0" and " " in
	 * turn.
	 */
	private String ownerTypeFilter = "";

	@Override
	protected View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.rent_map_fragment, null);
	}

	/**
	 * Nothing is sent until start is known, with or without a filter. The filter is stored even
	 * then, so the next call reuses it.
	 */
	public void loadPois(FifterData filter) {
		this.filter = filter;
		
		String data;
		if (filter == null) {
			if (start == null ) return;
			// With no filter, every filter field is sent empty or null and no progress indicator
			// is shown. The area goes as start.longitude, end.latitude, end.longitude,
			// start.latitude.
			data = PackagePostData.hnrentVehiclePOIMapList(start.longitude, end.latitude, end.longitude, start.latitude, pointType, "", "", "", "", "", null, "", "", "", null, "", ownerTypeFilter);
		} else {
			if (start == null) return;
			// Price and seat ranges are built as two-item JSON arrays, and the seat bounds come
			// from the single seatwhich index.
			JSONArray priceRange = new JSONArray();
			priceRange.put(filter.minprice);
			priceRange.put(filter.maxprice);
			
			JSONArray seatRange = new JSONArray();
			seatRange.put(FilterOptions.getBusSeatLowerBound(filter.seatwhich));
			seatRange.put(FilterOptions.getBusSeatUpperBound(filter.seatwhich));
			
			showProgress("hnAdvertList");
			// vehicle pois
			data = PackagePostData.hnrentVehiclePOIMapList(start.longitude, end.latitude, end.longitude, start.latitude, pointType, filter.pid, filter.transtype, filter.deptId,
					filter.enginedisment, FilterOptions.getSeatCountText(filter.seatwhich), priceRange, filter.starttime, filter.endtime, filter.vechielType, seatRange, filter.hnVehicleStyleId, ownerTypeFilter);
		}
		
		// Uses the same thread name as postNet and the check in uiSuccess, so renaming it means
		// changing all three places.
		netHelper.cancelwhichNet("hnAdvertList");
		postNet("hnAdvertList", data, HnrentVehiclePOIMapListBean.class);
	}

	public void setFirstLocation(boolean isfirst) {
		this.isFirst = isfirst;
	}

	void showVehicleDetail(CarPoints data) {
		Intent intent = new Intent(this.getActivity(), VehicleDetailActivity.class);
		intent.putExtra("vehicleId", data.getId());
		// isPassengerCar "1" maps to carType 1 and any other value maps to 0, the same carType
		// values the list screen passes. Unlike the list, this screen is started without waiting
		// for a result.
		intent.putExtra("carType", data.getIsPassengerCar().equals("1") ? 1 : 0);
		startActivity(intent);

	}

	void showCompanyDetail(CarPoints point) {
		Intent intent = new Intent(this.getActivity(), RentCompanyDetailActivity.class);
		intent.putExtra("deptId", point.getId());
		intent.putExtra("poiName", point.poiName);
		intent.putExtra("poiPhone", point.poiPhone);
		intent.putExtra("address", point.address);
		startActivity(intent);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		carButton = (TextView) getViewById(getView(), R.id.carBtn);
		carButton.setOnClickListener(this);

				// Radio group changes go to RentCarMapCheckedListener. The two popup views are
				// inflated once here and kept in fields.
				radioGroup = (RadioGroup) getViewById(getView(), R.id.radioGroup);
				firstRadio = (RadioButton) getViewById(getView(), R.id.btn_0);
				secondRadio = (RadioButton) getViewById(getView(), R.id.btn_1);
				thirdRadio = (RadioButton) getViewById(getView(), R.id.btn_2);
				
				radioGroup.setOnCheckedChangeListener(new RentCarMapCheckedListener(this));

				popCarView = LayoutInflater.from(this.getActivity()).inflate(R.layout.pop_car, null);
				popCompanyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.pop_company, null);

		setBoundsListener(new RentCarMapRangeListener(this));

		setMarkViewFactory(new CarClusterViewAdapter(this));
		
		setInfoWindowHandler(new CarInfoWindowAdapter(this));

		// Returns without a request while start is still null.
		loadPois(filter);
	}

	/**
	 * Current step of the carButton toggle, always 0, 1 or 2.
	 */
	int ownerTypeIndex = 0;

	@Override
	public void onClick(View v) {
		if (v == carButton) {
			// ownerTypeIndex cycles 0 → 1 → 2 → 0. The background, the toast and ownerTypeFilter
			// change together.
			if (ownerTypeIndex == 0) {
				carButton.setBackgroundResource(R.drawable.car_o);
				ownerTypeIndex = 1;
				ownerTypeFilter = "1";//商户
				showToast("您选择了查看机构类型车辆");
			} else if (ownerTypeIndex == 1) {
				carButton.setBackgroundResource(R.drawable.car_p);
				ownerTypeIndex = 2;
				ownerTypeFilter = "0";//个人
				showToast("您选择了查看个人类型车辆");
			} else if (ownerTypeIndex == 2) {
				carButton.setBackgroundResource(R.drawable.car_a);
				ownerTypeIndex = 0;
				ownerTypeFilter = " ";
				showToast("您选择了查看全部类型车辆");
			}
			// The toggle state has already changed at this point, so with no area only the reload
			// is skipped.
			if (start == null || end == null)
				return;
			loadPois(filter);
		}
	}

	/**
	 * The empty body means super.uiError does not run for this fragment's requests.
	 */
	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		// Ignores responses that arrive after the fragment is detached, and any other thread name.
		if(!isAdded() || !netMessageInfo.threadName.equals("hnAdvertList")) return;
		
		HnrentVehiclePOIMapListBean POIMapList = (HnrentVehiclePOIMapListBean) netMessageInfo.responsebean;

		// Each response replaces what is shown rather than adding to it, so all three collections
		// and the map are cleared first.
		poiPoints.clear();
		personalPoints.clear();
		passengerPoints.clear();
		getAMap().clear();
		// 公司数据
		if (POIMapList.detail.poiList != null) {
			for (int i = 0; i < POIMapList.detail.poiList.size(); i++) {
				Poi poi = POIMapList.detail.poiList.get(i);
				// Companies become type-1 points keyed by deptId, and they are added to the map
				// before any vehicle markers.
				CarPoints pt = new CarPoints(poi.longitude, poi.latitude, poi.deptId, poi.poiName, 1);
				pt.setAdd(poi.address);
				pt.setPoiName(poi.poiName);
				pt.setPoiPhone(poi.poiPhone);
				poiPoints.add(pt);
			}
			if (poiPoints != null && poiPoints.size() > 0) {
				addMarkers(poiPoints);
			}
		}

		// 汽车数据
		if (POIMapList.detail.vehicleList != null) {
			for (int j = 0; j < POIMapList.detail.vehicleList.size(); j++) {
				Vehicle vehicle = POIMapList.detail.vehicleList.get(j);
				// Vehicles start as type-2 points, keyed by vehicleId and labelled with the brand
				// name plus the product name.
				CarPoints pt = new CarPoints(vehicle.longitude, vehicle.latitude, vehicle.vehicleId, vehicle.brandName + " " + vehicle.productName,2);
				pt.setVehicleInfo(vehicle.transmissionType, vehicle.curDayPrice, vehicle.poiName, vehicle.picture, vehicle.hnVehicleStyleId, vehicle.hnVehicleStyleName);
				pt.setIsPassengerCar(vehicle.isPassengerCar);// 0个人，1机构
				pt.setDeptId(vehicle.deptId);
				pt.setHnVehicleStyleId(vehicle.hnVehicleStyleId);
				pt.setScore(vehicle.score);
				pt.setIsFav(vehicle.isFav);
				pt.setCurUserPhone(vehicle.curUserPhone);
				pt.setPersonVehicle(vehicle.personVehicle);
				pt.setPersonVehOwnerTel(vehicle.personVehOwnerTel);
				// A vehicle with exactly this lpno becomes type 4 and gets a single plain marker.
				// It is left out of both collections.
				if (vehicle.lpno.equals("琼A00000")) {
					pt.setType(4);
					addPlainMarker(pt);
					continue;
				}
				// Passenger vehicles ("1") become type 3, and personal ones ("0") keep type 2. A
				// point with any other isPassengerCar value is built but never added to the map.
				if (vehicle.isPassengerCar.equals("1")) {
					pt.setType(3);
					passengerPoints.add(pt);
				} else if (vehicle.isPassengerCar.equals("0")) {
					personalPoints.add(pt);
				}
			}

			// Passenger markers are added before personal ones, and empty sets are skipped.
			if (passengerPoints != null && passengerPoints.size() > 0) {
				addMarkers(passengerPoints);
			}
			if (personalPoints != null && personalPoints.size() > 0) {
				addMarkers(personalPoints);
			}
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		super.onLocationChanged(aMapLocation);
		Log.e("onLocationChanged", "onLocationChanged");
		// 如果是第一次成功定位后的操作
		if (isFirst) {
			Log.e("isFirst", "isFirst");
			// Only the first fix after isFirst is set moves the map through locateOrDefault. Later
			// fixes only reach super.
			locateOrDefault();
			isFirst = false;
		}
	}

	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		enableMyLocation(false);
	}
	
}
