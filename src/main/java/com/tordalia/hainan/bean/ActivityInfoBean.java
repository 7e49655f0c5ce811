package com.tordalia.hainan.bean;

/**
 * Response carrying one activity record, with base fields from HNBaseBean.
 */
public class ActivityInfoBean extends HNBaseBean {
	public ActivityInfoBean$Detail detail;
}
