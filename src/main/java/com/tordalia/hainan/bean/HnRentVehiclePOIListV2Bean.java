/*
 * Holds a list of department points of interest, each with name, phone, address, coordinates and
 * distance. Each point's toString supplies searchable text built from the name.
 */
package com.tordalia.hainan.bean;

import com.tordalia.hainan.util.PinyinUtils;
import java.util.List;

public class HnRentVehiclePOIListV2Bean extends HNBaseBean{

	public HnRentVehiclePOIListV2Bean.Detail detail;

	public static class Detail {
		public List<HnRentVehiclePOIListV2Bean.RentPOI> poiList;
	}

	public static class RentPOI{
			/**
			 * Only deptId and poiName are set here; the double fields start at 0.0 and the other
			 * strings at null. This is the only constructor, so every RentPOI needs both
			 * arguments.
			 */
			public RentPOI(String deptId, String poiName){
				this.deptId = deptId;
				this.poiName = poiName;
			}
			public String deptId; 
			public String deptNote;
			public String poiName;
			public double longitude;
			public double latitude;
			public double distance;
			public String poiPhone;
			public String address;
			@Override
			public String toString() {
				// Concatenates the pinyin initials, the full pinyin and the raw name into one
				// string, so matching text against toString can hit a POI through any of the three
				// forms.
				return PinyinUtils.getPinyinInitials(poiName)+PinyinUtils.toPinyin(poiName) + poiName;
			}
	}
}
