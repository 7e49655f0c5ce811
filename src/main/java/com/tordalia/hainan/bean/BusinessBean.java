package com.tordalia.hainan.bean;

/**
 * Response wrapping a business list under detail, with base fields inherited.
 */
public class BusinessBean extends HNBaseBean{
	public BusinessBean$Detail detail;

}
