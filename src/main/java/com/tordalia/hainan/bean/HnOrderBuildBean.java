/*
 * Wraps one order ID and its creation time string in a nested detail object.
 */
package com.tordalia.hainan.bean;

public class HnOrderBuildBean extends HNBaseBean{

	public HnOrderBuildBean.Detail detail;

	public static class Detail{
		public String orderId;
		public String createTime;//创建时间
	}
}
