package com.tordalia.hainan.bean;

/**
 * Response wrapper. The user and status data are in detail.
 */
public class SiginBean extends HNBaseBean {

	public SiginBean$Detail detail;

}
