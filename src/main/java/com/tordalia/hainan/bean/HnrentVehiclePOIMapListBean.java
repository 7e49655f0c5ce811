package com.tordalia.hainan.bean;

/**
 * Response wrapper holding both vehicles and points in detail.
 */
public class HnrentVehiclePOIMapListBean extends HNBaseBean{

	public HnrentVehiclePOIMapListBean$Detail detail;
	
}
