/*
 * Wraps one vehicle ID string in a nested detail object, alongside the inherited paging fields.
 */
package com.tordalia.hainan.bean;

public class JoinBean extends HNBaseBean{

	public JoinBean.Detail detail;
	

	public static class Detail{
		public String vehicleId;//车辆ID
	}
}
