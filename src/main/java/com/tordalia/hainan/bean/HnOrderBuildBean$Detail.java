package com.tordalia.hainan.bean;

/**
 * orderId identifies the order just built.
 */
public class HnOrderBuildBean$Detail{
	public String orderId;
	public String createTime;//创建时间
}
