/*
 * Carries a list of traffic-violation tickets in a nested detail object. The paging fields and
 * result note come from HNBaseBean.
 */
package com.tordalia.hainan.bean;

import java.util.ArrayList;

public class GetTrafficTicketsBean extends HNBaseBean{

	public GetTrafficTicketsBean.Detail detail;

	public static class Detail {
		public int records;
		public String recodetime;
		/**
		 * Reference fields start as null, so dataList is null until something sets it and must be
		 * checked before iterating.
		 */
		public ArrayList<GetTrafficTicketsBean.Detail.Ticket> dataList;

		/**
		 * Each ticket field, including the coordinates, fines and points, is a string and needs
		 * parsing before any arithmetic or map use.
		 */
		public static class Ticket {
			public String time;// 违章时间
			public String note;// 违章信息
			public String ticketNo;// 违章图片(非必传)
			public String address;// 违章地点
			public String latitude;// 纬度
			public String longitude;// 经度
			public String reason;// 原因
			public String fines;// 罚款
			public String points;// 罚分
		}
	}
}
