package com.tordalia.hainan.bean;

/**
 * Response wrapper whose vehicles are under detail.vehicleList.
 */
public class HnCorpDeptVehicleListBean extends HNBaseBean{

	public HnCorpDeptVehicleListBean$Detail detail;
	
}
