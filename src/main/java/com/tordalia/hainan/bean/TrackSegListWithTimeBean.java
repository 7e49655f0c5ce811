package com.tordalia.hainan.bean;

/**
 * Response wrapper. The segments and totals are in detail.
 */
public class TrackSegListWithTimeBean extends HNBaseBean{
	public TrackSegListWithTimeBean$Detail detail;
}
