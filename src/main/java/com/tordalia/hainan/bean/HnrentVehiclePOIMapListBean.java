/*
 * Carries two lists in one detail object: vehicles and department locations, each with latitude
 * and longitude. Vehicle's getTransmissionType turns the stored gearbox code into display text.
 * Poi and Vehicle each have only a constructor that takes an outer bean and keeps it in a final
 * field.
 */
package com.tordalia.hainan.bean;

import com.tordalia.hainan.util.CommonUtils;
import java.util.List;

public class HnrentVehiclePOIMapListBean extends HNBaseBean{

	public HnrentVehiclePOIMapListBean.Detail detail;
	

	public static class Detail{
		public List<HnrentVehiclePOIMapListBean.Vehicle> vehicleList;
		public List<HnrentVehiclePOIMapListBean.Poi> poiList;
	}

	public static class Poi{
		public String deptId;//部门主键
		public double latitude;//纬度
		public double longitude;//经度
		public String poiName;//部门名称
		public String poiPhone;//部门电话
		public String address;//部门地址
		public String deptNote;//部门备注
		/**
		 * Final and assigned only in the constructor, so each Poi stays tied to the bean it was
		 * created with.
		 */
		final HnrentVehiclePOIMapListBean outer;

		/**
		 * This is the only constructor, so creating a Poi requires a bean argument.
		 */
		public Poi(HnrentVehiclePOIMapListBean bean) {
			outer = bean;
		}
	}

	public static class Vehicle{
		public String vehicleId;//主键
		public String lpno;//车牌，统一格式[abc]
		public String productId;//产品主键
		public String productName;//产品文字
		public String isPassengerCar;//是否客运-1 是 0 不是
		/**
		 * Prices are kept as strings even though the comment calls them doubles, so parse them
		 * before comparing or adding.
		 */
		public String defaultPrice;//默认价格,double
		public String score;//分数
		public String curUserPhone;//用户手机
		public String curDayPrice;//当日价格,double
		public String isFav;//-1 是收藏,0 没收藏
		public String picture;//图片
		public String deptId;//部门主键
		public String hnVehicleStyleId;
		public String hnVehicleStyleName;
		public String personVehicle;
		/**
		 * The primitive coordinates default to 0.0, while the String fields default to null.
		 */
		public double latitude;//纬度
		public double longitude;//经度
		public String poiName;//部门名称
		public String recUid; // 商户唯一标识
		public String personVehOwnerTel;
	
	
		public String brandName;
		public String seatNumber;//座位数量
		public String transmissionType;//变速箱类型
		public String styleId;
		public String styleName;
		public String engineDisplacement;//引擎排量

		/**
		 * Set once by the constructor. Because no no-argument constructor exists, every Vehicle
		 * must be built with an outer bean.
		 */
		final HnrentVehiclePOIMapListBean outer;

		public Vehicle(HnrentVehiclePOIMapListBean bean) {
			outer = bean;
		}
	
	
		/**
		 * Checks the blank case first, so equals only runs on non-blank codes. Then "0" through
		 * "4" map to the AT, MT, CVT, DSG and AMT labels. For example, "2" fails the "0" and "1"
		 * tests and returns 无级变速(CVT), while "5" falls through to 不详. The public field itself
		 * keeps the raw code.
		 */
		public String getTransmissionType(){
	//  	变速箱类型-0:自动(AT),1:手动(MT),2:无级变速(CVT),3:双离合变速(DSG),4:序列变速箱(AMT)
	  	return CommonUtils.isBlank(transmissionType)? "不详":transmissionType.equals("0")?"自动(AT)":transmissionType.equals("1")?"手动(MT)":transmissionType.equals("2")?"无级变速(CVT)":transmissionType.equals("3")?"双离合变速(DSG)":transmissionType.equals("4")?"序列变速箱(AMT)":"不详";
	  }
	}
}
