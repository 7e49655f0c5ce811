/*
 * Map marker model for a vehicle or point, extending MapItem: position() turns the stored
 * coordinates into an AMap LatLng, ID() returns the id, and iconRes() picks the marker drawable
 * from type and the vehicle fields. The constructor sets only location, id, name and type; all
 * other fields arrive through setters or setVehicleInfo. Two getters clean raw strings for
 * display: getScore defaults to "0", and getTransmissionType maps a numeric code to a Chinese
 * label.
 */
package com.tordalia.hainan.bean;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.map.MapItem;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

public class CarPoints extends MapItem {
	private String deptId; // 车辆部门id
	public String hnVehicleStyleId;
	public String hnVehicleStyleName;
	private String isPassengerCar;

	private double lon;
	private double lat;
	private String id;
	private String name;
	public String address;
	String score;

	String isFav;
	String curUserPhone;
	String personVehicle;
	String personVehOwnerTel;

	/**
	 * Selects the icon group in iconRes: 2, 3 and 4 have their own branches, and any other value
	 * keeps the default rental icon.
	 */
	private int type;
	public String poiName;
	public String poiPhone;
	public String picture;
	/**
	 * Raw code as received; getTransmissionType turns it into a label.
	 */
	public String transmissionType; // 1->手动 0->自动
	public String defaultPrice;
	
	public CarPoints(double longitude, double latitude, String id, String name, int type) {
		this.lon = longitude;
		this.lat = latitude;
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public String getCurUserPhone() {
		return curUserPhone;
	}

	public String getDefaultPrice() {
		return defaultPrice;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getHnVehicleStyleId() {
		return hnVehicleStyleId;
	}

	public String getHnVehicleStyleName() {
		return hnVehicleStyleName;
	}

	public String getId() {
		return id;
	}

	public String getIsFav() {
		return isFav;
	}

	public String getIsPassengerCar() {
		return isPassengerCar;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getName() {
		return name;
	}

	public String getPersonVehOwnerTel() {
		return personVehOwnerTel;
	}

	public String getPersonVehicle() {
		return personVehicle;
	}

	public String getPicture() {
		return picture;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getPoiPhone() {
		return poiPhone;
	}

	public String getScore() {
		// A null or empty score yields "0"; for example "" gives "0", while "4.5" is returned
		// unchanged.
		return score != null && !score.equals("") ? score : "0";
	}

	public String getTransmissionType() {
		// Codes "0" to "4" map to labels; null or blank input, and any other code such as "7",
		// give "不详". The isBlank check runs first, so equals is never called on null.
		return CommonUtils.isBlank(transmissionType) ? "不详" : transmissionType.equals("0") ? "自动(AT)" : transmissionType.equals("1") ? "手动(MT)" : transmissionType
				.equals("2") ? "无级变速(CVT)" : transmissionType.equals("3") ? "双离合变速(DSG)" : transmissionType.equals("4") ? "序列变速箱(AMT)" : "不详";
	}

	public int getType() {
		return type;
	}

	/**
	 * Writes the same address field as setAddress.
	 */
	public void setAdd(String add) {
		this.address = add;
	}
	
	public void setScore(String score) {
		this.score = score;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCurUserPhone(String curUserPhone) {
		this.curUserPhone = curUserPhone;
	}

	public void setDefaultPrice(String defaultPrice) {
		this.defaultPrice = defaultPrice;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setHnVehicleStyleId(String hnVehicleStyleId) {
		this.hnVehicleStyleId = hnVehicleStyleId;
	}

	public void setHnVehicleStyleName(String hnVehicleStyleName) {
		this.hnVehicleStyleName = hnVehicleStyleName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsFav(String isFav) {
		this.isFav = isFav;
	}

	public void setIsPassengerCar(String isPassengerCar) {
		this.isPassengerCar = isPassengerCar;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPersonVehOwnerTel(String personVehOwnerTel) {
		this.personVehOwnerTel = personVehOwnerTel;
	}

	public void setPersonVehicle(String personVehicle) {
		this.personVehicle = personVehicle;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public void setPoiPhone(String poiPhone) {
		this.poiPhone = poiPhone;
	}

	public void setTransmissionType(String transmissionType) {
		this.transmissionType = transmissionType;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Sets the six vehicle display fields in one call, replacing any earlier values.
	 */
	public void setVehicleInfo(String transmissionType, String defaultPrice, String poiName, String picture, String hnVehicleStyleId, String hnVehicleStyleName) {
		this.transmissionType = transmissionType;
		this.defaultPrice = defaultPrice;
		this.poiName = poiName;
		this.picture = picture;
		this.hnVehicleStyleId = hnVehicleStyleId;
		this.hnVehicleStyleName = hnVehicleStyleName;
	}

	//@formatter:off
	@Override
	public LatLng position() {
		// LatLng takes latitude first, whereas the constructor takes longitude first.
		return new LatLng(lat, lon);
	}

	@Override
	public String ID() {
		return id;
	}

	@Override
	public int iconRes() {
		// Default icon, kept for any type other than 2, 3 and 4.
		int icon = R.drawable.hnlt_map_location_icon_rent;
		switch (type) {
		// For type 2 isPassengerCar must be non-null, and hnVehicleStyleId must be too when
		// isPassengerCar is "0", because equals is called on them directly.
		case 2:
			// icon chosen by passenger-car flag, owner and vehicle style; unknown styles fall back to the bus icon
			if (getIsPassengerCar().equals("0")) {
				// A null personVehicle counts as not "1" and uses the second style table. For
				// example, isPassengerCar "0", personVehicle "1" and style "3" give phaohua, while
				// personVehicle null with style "3" gives ohaohua.
				if (getPersonVehicle() != null && getPersonVehicle().equals("1")) {
					// An empty style id is treated like "1"; for example "" gives pjingji here.
					if (getHnVehicleStyleId().equals("1") || getHnVehicleStyleId().equals("")) {//经济
						icon = R.drawable.hnlt_map_location_icon_pjingji;
					}
					else if (getHnVehicleStyleId().equals("2")) {//舒适
						icon = R.drawable.hnlt_map_location_icon_pshushi;
					}else if (getHnVehicleStyleId().equals("3")) {//豪华
						icon = R.drawable.hnlt_map_location_icon_phaohua;
					}else if (getHnVehicleStyleId().equals("4")) {//运动
						icon = R.drawable.hnlt_map_location_icon_psuv;
					}else if (getHnVehicleStyleId().equals("5")) {//大巴
						icon = R.drawable.hnlt_map_location_icon_pdaba;
					}else if (getHnVehicleStyleId().equals("6")) {//小巴
						icon = R.drawable.hnlt_map_location_icon_pxiaoba;
					}else {
						icon = R.drawable.hnlt_map_location_icon_odaba;
					}
				}else {
					if (getHnVehicleStyleId().equals("1") || getHnVehicleStyleId().equals("")) {//经济
						icon = R.drawable.hnlt_map_location_icon_ojingji;
					}
					else if (getHnVehicleStyleId().equals("2")) {//舒适
						icon = R.drawable.hnlt_map_location_icon_oshushi;
					}else if (getHnVehicleStyleId().equals("3")) {//豪华
						icon = R.drawable.hnlt_map_location_icon_ohaohua;
					}else if (getHnVehicleStyleId().equals("4")) {//运动
						icon = R.drawable.hnlt_map_location_icon_osuv;
					}else if (getHnVehicleStyleId().equals("5")) {//大巴
						icon = R.drawable.hnlt_map_location_icon_odaba;
					}else if (getHnVehicleStyleId().equals("6")) {//小巴
						icon = R.drawable.hnlt_map_location_icon_oxiaoba;
					}else {
						icon = R.drawable.hnlt_map_location_icon_odaba;
					}
				}
			} else {
				// isPassengerCar "1" gives odaba; any value other than "0" and "1" gives ojingji,
				// ignoring style and owner.
				if (getIsPassengerCar().equals("1")) {
					icon = R.drawable.hnlt_map_location_icon_odaba;
					
				} else {
					icon = R.drawable.hnlt_map_location_icon_ojingji;
				}
				
			}
			break;
		// Types 3 and 4 use fixed icons regardless of the vehicle fields.
		case 3:
			icon = R.drawable.hnlt_map_location_icon_odaba;
			break;
		case 4:
			icon =  R.drawable.hnlt_map_location_icon_mobile_car;
			break;

		default:
			break;
		}
		return icon;
	}
	//@formatter:on
}
