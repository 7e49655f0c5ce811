package com.tordalia.hainan.bean;

import java.util.ArrayList;

/**
 * Advert list plus page links and settings, all delivered as strings.
 */
public class AdvertListBean$Detail {
	public ArrayList<AdvertListBean$Advert> dataList;
	public String joininContentUrl;
	public String recommendUrl; 
	public String serviceItemUrl;
	public String insuranceItemUrl;
	public String depositPrice;
	public String insuranceFuncSwitch;
	public String joinInfo;
	public String customerServicePhone;
}
