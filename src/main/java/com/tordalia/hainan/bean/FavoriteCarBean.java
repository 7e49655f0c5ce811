/*
 * Response bean whose detail.userList holds HnrentVehiclePOIMapListBean.Vehicle entries.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class FavoriteCarBean extends HNBaseBean {

	public FavoriteCarBean.Detail detail;

	public static class Detail {
		public List<HnrentVehiclePOIMapListBean.Vehicle> userList;
	}
}
