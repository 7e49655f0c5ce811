package com.tordalia.hainan.bean;

/**
 * Response wrapping a list of addresses under detail, with base fields inherited.
 */
public class AddressListBean extends HNBaseBean {
	public AddressListBean$Detail detail;

}
