package com.tordalia.hainan.bean;

/**
 * Response wrapper. The orders are in detail.orderList.
 */
public class HnOrderQueryBean extends HNBaseBean{
	public HnOrderQueryBean$Detail detail;
}
