package com.tordalia.hainan.bean;

import java.util.ArrayList;

/**
 * All fields stay strings exactly as the response delivers them.
 */
public class ActivityInfoBean$Detail {
	public String infoTitle;
	public String publishTime;
	public String storeName;
	public String carrierDepteName;
	public String expireTime;
	public String preorderStatus; // 预约状态
	public String advOwner;
	public ArrayList<ActivityInfoBean$InfoContent> infoContent;
}
