package com.tordalia.hainan.bean;

/**
 * Map point. The only constructor requires the owning list bean.
 */
public class HnrentVehiclePOIMapListBean$Poi{
	public String deptId;//部门主键
	public double latitude;//纬度
	public double longitude;//经度
	public String poiName;//部门名称
	public String poiPhone;//部门电话
	public String address;//部门地址
	public String deptNote;//部门备注
	final HnrentVehiclePOIMapListBean outer;

	public HnrentVehiclePOIMapListBean$Poi(HnrentVehiclePOIMapListBean bean) {
		outer = bean;
	}
}
