/*
 * Holds a list of a user's vehicle orders, each with vehicle, product, price, location and
 * service-period fields. VehicleOrder's getTransmissionType turns the stored gearbox code into
 * display text. The VehicleOrder constructor stores the outer bean it is given in a final field.
 */
package com.tordalia.hainan.bean;

import com.tordalia.hainan.util.CommonUtils;
import java.util.List;

public class UserOrderSegTimeBean extends HNBaseBean{
	public UserOrderSegTimeBean.Detail detail;
	

	public static class Detail {
		public List<UserOrderSegTimeBean.VehicleOrder> orderList;
	}

	public static class VehicleOrder{
	    public String vehicleId;//车辆ID
	    public String orderId;
	    public String lpno;//车牌，统一格式[abc]
	    /**
	     * The prices are strings, so defaultPrice and curDayPrice must be parsed before any
	     * comparison or arithmetic.
	     */
	    public String defaultPrice;//默认日租价格
	    public String isPassengerCar;//是否客运车辆
	    public String brandName;//品牌名字
	    public String styleName;//车型文字
	    public String hnVehicleStyleName;//车型名字
	    public String engineDisplacement;//车辆排量
	    public String productName;//产品名字
	    public String transmissionType;//变速箱类型
	    public String seatNumber;//座位数
	    public String score;//得分
	    public String productId;//租用车辆的产品ID
	    public String styleId;//车型ID
	    public String brandId;//品牌ID
	    public String hnVehicleStyleId;//车型ID
	    /**
	     * The primitive coordinates default to 0.0 when unset, so an unset position is
	     * indistinguishable from a real 0.0 reading.
	     */
	    public double longitude;//个人车辆是实时添加的位置时取该属性的经度值
	    public double latitude;//个人车辆是实时添加的位置时取该属性的纬度值
	    public String poiName;//个人车辆是实时添加的位置时取该属性的地址值
	    public String isDetail;//标识是否可查看
	    public String subscriberBeginTime;//网约车服务开始时间
	    public String subscriberEndTime;//网约车服务结束时间
	    public String deptId;
	    public String deptAddress;
	    public String returnCarAddress;//归还地址
	    public String curUserPhone;
	    public String picture;//图片链接地址
	    public String curDayPrice	;//取车辆的租用中的价格

	    /**
	     * Final and assigned only in the sole constructor, so every VehicleOrder must be created
	     * with an outer bean argument.
	     */
	    final UserOrderSegTimeBean outer;

	    public VehicleOrder(UserOrderSegTimeBean bean) {
	        outer = bean;
	    }
    
	    /**
	     * A blank code gives 不详 before any equals call runs. For example, "0" returns 自动(AT), "4"
	     * returns 序列变速箱(AMT), and "9" matches nothing and returns 不详. The getter returns text
	     * while the field keeps the raw code.
	     */
	    public String getTransmissionType(){
	//    	变速箱类型-0:自动(AT),1:手动(MT),2:无级变速(CVT),3:双离合变速(DSG),4:序列变速箱(AMT)
	    	return CommonUtils.isBlank(transmissionType)? "不详":transmissionType.equals("0")?"自动(AT)":transmissionType.equals("1")?"手动(MT)":transmissionType.equals("2")?"无级变速(CVT)":transmissionType.equals("3")?"双离合变速(DSG)":transmissionType.equals("4")?"序列变速箱(AMT)":"不详";
	    }
	}
}
