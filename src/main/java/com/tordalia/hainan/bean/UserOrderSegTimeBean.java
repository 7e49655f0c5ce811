package com.tordalia.hainan.bean;

/**
 * Response wrapper. The orders are in detail.orderList.
 */
public class UserOrderSegTimeBean extends HNBaseBean{
	public UserOrderSegTimeBean$Detail detail;
	
}
