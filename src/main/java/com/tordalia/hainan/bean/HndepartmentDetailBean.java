/*
 * Holds one department's logo URL, name, note, contact details, address and coordinates in a
 * nested detail object.
 */
package com.tordalia.hainan.bean;

public class HndepartmentDetailBean extends HNBaseBean{

	public HndepartmentDetailBean.Detail detail;
	

	public static class Detail{
		public String deptLogoUrl;
		public String deptName;
		public String deptNote;
		public String contactPerson;
		public String contactPersonPhone;
		public String contactPersonMail;
		public String address;
		/**
		 * The coordinates are primitive doubles, so an unset value reads as 0.0 rather than null.
		 */
		public double longitude;
		public double latitude;
	}
}
