package com.tordalia.hainan.bean;

import java.util.List;

/**
 * Response wrapper. The orders are in detail.orderList.
 */
public class HnOrderQueryBean extends HNBaseBean{
	public HnOrderQueryBean.Detail detail;

	/**
	 * orderList is null until populated.
	 */
	public static class Detail{
		public List<HnOrderQueryBean.RentOrder> orderList;
	
	}

	/**
	 * status holds the codes listed below as a String. They are not in lifecycle order: 8 and 9 follow
	 * 4, while 5 to 7 are closing outcomes.
	 */
	public static class RentOrder{
		// 0-待确定，1--已确定 ，2-待支付，3-已支付
		// 4-租赁中，8-待归还，9-已归还
		// 5-已关闭（退款中），6-已取消（已退款），7-已关闭（未退款）
	    public String orderId;
	    public String userId;//客户Id
	    public String userName	;//客户名称
	    public String vehicleId	;//车辆ID
	    public String styleName	;//车型文字
	    public String lpno	;//车辆车牌
	    public String productId	;//套餐产品Id
	    public String productName	;//套餐产品名称
	    public String createTime	;//订单时间
	//    0 平台去取 1 平台送车
	    public String getCarMode	;//取车方式
	    public String rentDeposit	;//押金金额
	    public String toCarAddress	;//取车地址
	    public String subscriberBeginTime	;//网约车服务开始时间
	    public String subscriberEndTime	;//网约车服务结束时间
	    public String currentMiles	;//当前里程
	    public String status	;// 0-待确定，1--已确定 ，2-待支付，3-已支付/// 4-租赁中，8-待归还，9-已归还/// 5-已关闭（退款中），6-已取消（已退款），7-已关闭（未退款）
	    public String color	;//颜色文字
	    public String engineDisplacement	;//排量
	    public String transTypeName	;//变速箱类型
	    public String seatNumber	;//座位数量
	    public String deptName;//所属企业
	    public String rentPrice	;//租用价格,double
	    public String deptAddress	;//企业地址
	    public String brandName	;//品牌文字
	    public String picture;//图片
	    public String agentName	;//代理商名字
	    public String agentId	;//代理商ID
	    public String returnCarMode	;//还车方式
	    public String returnCarAddress	;//归还地址
	    public String agentPhone	;//代理联系电话
	    public String deptId	;//企业Id
    
	}
}
