/*
 * Response bean for one info item: detail carries its title, time, store and status strings plus
 * an ordered list of content blocks. Each block is typed by contentType and may carry image size
 * strings.
 */
package com.tordalia.hainan.bean;

import java.util.ArrayList;

public class ActivityInfoBean extends HNBaseBean {
	public ActivityInfoBean.Detail detail;

	public static class Detail {
		public String infoTitle;
		public String publishTime;
		public String storeName;
		public String carrierDepteName;
		public String expireTime;
		public String preorderStatus; // 预约状态
		public String advOwner;
		public ArrayList<ActivityInfoBean.InfoContent> infoContent;
	}

	public static class InfoContent {
		public String contentType;
		public String contentString;
		public String imgWidth; // 图片宽度
		public String imgHeight; // 图片高度
	}
}
