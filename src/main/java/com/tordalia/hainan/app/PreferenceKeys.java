/*
 * String keys used with PreferenceHelper and similar stores. The literal, not the field name, is
 * what gets saved.
 */
package com.tordalia.hainan.app;

public class PreferenceKeys {
	public static String calendarSelectedDates = "calendar_SelectedDates";
	public static String calendarDataMap = "calendar_datamap";
	public static String calendarStartTime = "calendar_starttime";

	public static String rentOrderItem = "rentorderitem";

	/**
	 * The stored key is this exact literal; changing it orphans any values already saved under the
	 * old text.
	 */
	public static String defaultPrice = "defalutprice";

	public static String depositPrice = "depositPrice";
	public static String vehicleInfoBean = "VehicleInfoBean";
	public static String customerServicePhone = "customerServicePhone";

	public static String serviceItemUrl="serviceItemUrl";

	public static String recommendUrl ="recommendUrl";

	public static String insuranceFuncSwitch="insuranceFuncSwitch";
	
	public static String insuranceItemUrl="insuranceItemUrl";
	
	public static String joininContentUrl="joininContentUrl";
	
	/**
	 * Written by MyApplication.onCreate and read by PreferenceHelper.getPushId.
	 */
	public static String pushId="pushid";

	public static String loginName="loginName";

	public static String loginPass="loginPass";
}
