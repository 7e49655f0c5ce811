package com.tordalia.hainan.bean;

import java.util.List;

/**
 * Both lists come in one response. Either may be null.
 */
public class HnrentVehiclePOIMapListBean$Detail{
	public List<HnrentVehiclePOIMapListBean$Vehicle> vehicleList;
	public List<HnrentVehiclePOIMapListBean$Poi> poiList;
}
