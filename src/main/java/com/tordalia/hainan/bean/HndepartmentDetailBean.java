package com.tordalia.hainan.bean;

/**
 * Response wrapper. The department info is in detail.
 */
public class HndepartmentDetailBean extends HNBaseBean{

	public HndepartmentDetailBean$Detail detail;
	
}
