package com.tordalia.hainan.bean;

/**
 * Response wrapper. The departments are in detail.dataList.
 */
public class HnUserRelCompanyListBean extends HNBaseBean{
	public HnUserRelCompanyListBean$Detail detail;
}
