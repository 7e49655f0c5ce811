package com.tordalia.hainan.bean;

import com.tordalia.hainan.util.CommonUtils;
import java.util.List;

/**
 * Response wrapper whose vehicles are under detail.vehicleList.
 */
public class HnCorpDeptVehicleListBean extends HNBaseBean{

	public HnCorpDeptVehicleListBean.Detail detail;
	

	/**
	 * vehicleList is null until populated, so check it before iterating.
	 */
	public static class Detail {
		public List<HnCorpDeptVehicleListBean.Vehicle> vehicleList;
	}

	/**
	 * One dated price entry. The only constructor requires the owning list bean.
	 */
	public static class Price{
		public String rentDate;
	    public String price;//价格
	    public String hasRent;//是否租赁
	    final HnCorpDeptVehicleListBean outer;

	    public Price(HnCorpDeptVehicleListBean bean) {
	        outer = bean;
	    }
	}

	/**
	 * Codes, flags, prices and coordinates are all Strings here, so compare them with equals and parse
	 * numbers before use.
	 */
	public static class Vehicle{
		public String vehicleId;//车辆ID
	    public String objId;
	    public String lpno	;//车牌，统一格式[abc]，String
	    public String color	;//颜色文字
	    public String vin	;//vin，String
	    public String brandId;//品牌编号，int
	    public String brandName	;//品牌名称
	    public String corpId;//企业主键
	    public String deptId;//部门主键
	    public String deptName;//部门文字
	    public String engineNumber;//引擎号
	    public String engineDisplacement;//排量
	    public String transmissionType;//变速箱类型
	    public String transTypeName;//变速箱文字
	    public String seatNumber;//座位数量
	    public String isPassengerCar;//是否客运-1 是 0 不是
	    public String styleId;//车型编号
	    public String styleName	;//车型文字
	    public String hasServiceContract;//是否发布套餐-1 是 0 不是
	    public String productId;//企业产品编号
	    public String productName;//企业产品文字
	    public String score;//评分
	    public String longitude;//经度，double
	    public String latitude;//纬度，double
	    public String poiName;//车辆位置
	    public String speed;//车速
	    public String direction;//方向，int
	    public String personVehicle; //0 否 1 是

	    public String curUserPhone;//用户手机
	    public String onlineStatus;//在线状态-1 在线,0 离线
	    public String posTime;//定位时间
	    public String posMethod;//定位方式 G GPS定位 L 基站定位
	    public String curRentStatus;//租赁状态-1 租赁,0 没租赁
	    public String curDayPrice;//当日价格,double
	    public String defaultPrice;//官方当前价格
	    public String defaultFixedPrice;
	    public String picture;//图片
	    public String bindDevice;//绑定设备-0 没绑定，1 绑定
	    public String isFav;//-1 是收藏,0 没收藏
	    public String hnVehicleStyleId;
	    public String hnVehicleStyleName;

	    public String driverDistance;

	    public String vehicleImage1; //'车辆图片1主键',
	    public String vehicleImage2; //'车辆图片2主键',
	    public String vehicleImage3; //'车辆图片3主键',
	    public String vehicleImage4; //'车辆图片4主键',
	    public String vehicleImage5; //'车辆图片5主键',
	    public String vehicleImage6; //'车辆图片6主键',
    
	    /**
	     * Dated price entries. This stays null until populated.
	     */
	    public List<HnCorpDeptVehicleListBean.Price>	rentPriceInfo;//租赁价格

	    /**
	     * Owning list bean, which the only constructor requires.
	     */
	    final HnCorpDeptVehicleListBean outer;

	    public Vehicle(HnCorpDeptVehicleListBean bean) {
	        outer = bean;
	    }
    
	    /**
	     * Returns a display label, not the raw code, even though it shares the field's getter name.
	     * Codes "0" to "4" map to labels, and a blank code or any other value gives 不详. Matching is
	     * exact, so "02" also gives 不详.
	     */
	    public String getTransmissionType(){
	//    	变速箱类型-0:自动(AT),1:手动(MT),2:无级变速(CVT),3:双离合变速(DSG),4:序列变速箱(AMT)
	    	return CommonUtils.isBlank(transmissionType)? "不详":transmissionType.equals("0")?"自动(AT)":transmissionType.equals("1")?"手动(MT)":transmissionType.equals("2")?"无级变速(CVT)":transmissionType.equals("3")?"双离合变速(DSG)":transmissionType.equals("4")?"序列变速箱(AMT)":"不详";
	    }
	}
}
