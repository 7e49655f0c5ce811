package com.tordalia.hainan.bean;

/**
 * Response wrapper. The points are in detail.poiList.
 */
public class HnRentVehiclePOIListV2Bean extends HNBaseBean{

	public HnRentVehiclePOIListV2Bean$Detail detail;

}
