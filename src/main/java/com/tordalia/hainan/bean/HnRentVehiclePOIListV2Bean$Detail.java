package com.tordalia.hainan.bean;

import java.util.List;

/**
 * poiList is null until populated.
 */
public class HnRentVehiclePOIListV2Bean$Detail {
	public List<HnRentVehiclePOIListV2Bean$RentPOI> poiList;
}
