/*
 * Holds shared string identifiers as public static final compile-time constants that callers
 * reference by field name. Because Java inlines such constants into the classes that use them,
 * changing a value here takes effect only after those classes are recompiled. Matching against
 * these strings is case-sensitive.
 */
package com.tordalia.hainan.net;

/**
 * Has no instance state or behaviour, only static constants.
 */
public class NetNameID{

	/**
	 * In this first group each value is spelled exactly like its field name, so the field and the
	 * string it carries can be read as one.
	 */
	public static final String vehicleBrandAndProductList = "vehicleBrandAndProductList";
	public static final String weather = "weather";
	public static final String getWeatherAndWashIndex = "getWeatherAndWashIndex";
	public static final String getTrafficTickets = "getTrafficTickets";
	public static final String addFeedback = "addFeedback";
	public static final String register = "register";
	public static final String getVerifyCode = "getVerifyCode";
	public static final String changePassword = "changePassword";
	public static final String signin = "signin";
	public static final String userFavoriteList = "userFavoriteList";
	/**
	 * The value keeps a lower-case d, unlike the other hn-prefixed names, and must stay spelled
	 * exactly as written.
	 */
	public static final String hndepartmentDetail="hndepartmentDetail";
	public static final String addFavorite = "addFavorite";
	public static final String delFavorite = "delFavorite";
	public static final String hnUserVehicleList = "hnUserVehicleList";
	public static final String hnCorpDeptVehicleList="hnCorpDeptVehicleList";
	public static final String hnBuildNewPwd="hnBuildNewPwd";
	public static final String hnUserRelCompanyList="hnUserRelCompanyList";
	public static final String cmsInfoDetail="cmsInfoDetail";
	public static final String getRentCmpAddressList="getRentCmpAddressList";
	public static final String hnRentVehicleListForAll="hnRentVehicleListForAll";
	public static final String hnRentVehiclePOIListV2="hnRentVehiclePOIListV2";
	public static final String hnRentVehicleInfo="hnRentVehicleInfo";
	public static final String hnUserOrderSegTime="hnUserOrderSegTime";
	public static final String hnOrderBuild="hnOrderBuild";
	public static final String hnAdvertList="hnAdvertList";
	public static final String findBusinessList="findBusinessList";
	public static final String hnAddVehicle="hnAddVehicle";
	public static final String saveFile="saveFile";
	public static final String segTrackPressData="segTrackPressData";
	public static final String hnOrderQuery="hnOrderQuery";
	public static final String hnTrackSegListWithTime="hnTrackSegListWithTime";
	public static final String hnOrderStatusChange="hnOrderStatusChange";
	public static final String saveDrivingLicense="saveDrivingLicense";
	public static final String saveCardId="saveCardId";
	public static final String syncPushId="syncPushId";// 同步推送pushId
	
	
	
	/**
	 * Upper-case names from here down mark a separate group of identifiers.
	 */
	public static final String SEG_TRACK_DETAIL_DATA="SEG_TRACK_DETAIL_DATA";
	
	
	/**
	 * Unlike its neighbours, the value is camel case while the field name is upper case, so the
	 * string does not equal the field name.
	 */
	public static final String VEHICLE_STATUS_DATA="vehicleStatusData";
	public static final String VEHICLE_SEGMENT_DATA="VEHICLE_SEGMENT_DATA";
}
