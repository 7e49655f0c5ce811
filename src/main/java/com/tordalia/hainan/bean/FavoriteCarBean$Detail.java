package com.tordalia.hainan.bean;

import java.util.List;

/**
 * Favorite cars reuse the vehicle type from the map list response.
 */
public class FavoriteCarBean$Detail {
	public List<HnrentVehiclePOIMapListBean$Vehicle> userList;
}
