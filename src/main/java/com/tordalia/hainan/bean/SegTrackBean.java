package com.tordalia.hainan.bean;

/**
 * Response wrapper. The track points are in detail.pointdata.
 */
public class SegTrackBean extends HNBaseBean{
	public SegTrackBean$Detail detail;
}
