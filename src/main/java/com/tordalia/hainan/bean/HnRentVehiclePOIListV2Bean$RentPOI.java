package com.tordalia.hainan.bean;

import com.tordalia.hainan.util.PinyinUtils;

public class HnRentVehiclePOIListV2Bean$RentPOI{
		/**
		 * Sets only id and name. Coordinates and distance stay 0.0.
		 */
		public HnRentVehiclePOIListV2Bean$RentPOI(String deptId, String poiName){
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
			return PinyinUtils.getPinyinInitials(poiName)+PinyinUtils.toPinyin(poiName) + poiName;
		}
}
