package com.tordalia.hainan.bean;

/**
 * Response wrapper. The vehicle's info is in detail.
 */
public class HnRentVehicleInfoBean extends HNBaseBean{

	public HnRentVehicleInfoBean$Detail detail;
	
}
