package com.tordalia.hainan.bean;

/**
 * Response wrapper for traffic tickets. Paging fields come from HNBaseBean, and the records are
 * under detail.
 */
public class GetTrafficTicketsBean extends HNBaseBean{

	public GetTrafficTicketsBean$Detail detail;

}
