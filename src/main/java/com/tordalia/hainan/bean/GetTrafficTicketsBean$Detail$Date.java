package com.tordalia.hainan.bean;

/**
 * One ticket record. Every field is a String, so fines, points and coordinates must be parsed
 * before any arithmetic.
 */
public class GetTrafficTicketsBean$Detail$Date {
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
