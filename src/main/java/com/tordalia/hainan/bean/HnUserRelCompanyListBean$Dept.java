package com.tordalia.hainan.bean;

/**
 * Department id and display name pair.
 */
public class HnUserRelCompanyListBean$Dept{
	public String deptId;
	public String deptName;
}
