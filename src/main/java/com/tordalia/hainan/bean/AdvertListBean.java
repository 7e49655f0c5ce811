/*
 * Response bean whose detail holds advert entries, each an id and a large image URL. It also holds
 * single string values: several page URLs, a deposit price, a feature switch and a service phone.
 */
package com.tordalia.hainan.bean;

import java.util.ArrayList;

public class AdvertListBean extends HNBaseBean{

	public AdvertListBean.Detail detail;

	public static class Advert {
		public String infoId;
		public String largeImgUrl;
	}

	public static class Detail {
		public ArrayList<AdvertListBean.Advert> dataList;
		public String joininContentUrl;
		public String recommendUrl; 
		public String serviceItemUrl;
		public String insuranceItemUrl;
		public String depositPrice;
		public String insuranceFuncSwitch;
		public String joinInfo;
		public String customerServicePhone;
	}
}
