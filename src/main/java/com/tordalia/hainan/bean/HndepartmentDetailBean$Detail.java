package com.tordalia.hainan.bean;

/**
 * Coordinates are doubles and stay 0.0 when unset.
 */
public class HndepartmentDetailBean$Detail{
	public String deptLogoUrl;
	public String deptName;
	public String deptNote;
	public String contactPerson;
	public String contactPersonPhone;
	public String contactPersonMail;
	public String address;
	public double longitude;
	public double latitude;
}
