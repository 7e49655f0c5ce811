package com.tordalia.hainan.bean;

import java.util.List;

/**
 * vehicleList is null until populated, so check it before iterating.
 */
public class HnCorpDeptVehicleListBean$Detail {
	public List<HnCorpDeptVehicleListBean$Vehicle> vehicleList;
}
