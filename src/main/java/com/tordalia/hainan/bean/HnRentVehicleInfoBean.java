package com.tordalia.hainan.bean;

import java.util.List;

/**
 * Response wrapper. The vehicle's info is in detail.
 */
public class HnRentVehicleInfoBean extends HNBaseBean{

	public HnRentVehicleInfoBean.Detail detail;
	

	/**
	 * currentMiles is the only numeric field. Prices, flags and counts are Strings.
	 */
	public static class Detail{
		 public String engineDisplacement	;//排量
	     public String poiPhone;//poi联系电话
	     public String productName;//企业产品文字
	     public String engineNumber;//引擎号
	     public String orgTelephone;//单位电话
	     public String hnVehicleStyleId;
	     public String deviceId;//绑定父设备
	     public String poiName;//单位名称
	     public List<HnRentVehicleInfoBean.RentInfo> rentPriceInfo;//租用信息
	     public String defaultPrice;//默认价格
	     /**
	      * Defaults to 0.0 when unset, so missing mileage and zero mileage look alike.
	      */
	     public double currentMiles;//里程
	     public String hasRent;//是否租用-0:没租用,1:租用
	     /**
	      * May be null or empty. Check before taking the first image.
	      */
	     public List<String> imageUrl;//图片地址
	     public String color	;//颜色文字
	     public String brandName;//品牌名称
	     public String vin	;//vin，String
	     public String score;//评分
	     public String deptNote;//部门文字
	     public String address;//部门地址
	     public String deptId;//部门主键
	     public String seatNumber;//座位数量
	     public String isFavorite;//是否收藏
	     public String transmissionType;//变速箱类型
	     public String isPersonVehicle;//是否个人车辆

	     public String lpno	;//车牌，统一格式[abc]，String
	     public String transTypeName;//变速箱文字
	     public String styleName;//车型名称
	     public String hnVehicleStyleName;
     
	}

	/**
	 * One dated rent entry. Price and flag are Strings.
	 */
	public static class RentInfo{
	     public String rentDate;
	     public String price;//车俩价格
	     public String hasRent;//是否调整出租
	}
}
