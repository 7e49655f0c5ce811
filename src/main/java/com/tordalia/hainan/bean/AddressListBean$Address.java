package com.tordalia.hainan.bean;

/**
 * One address entry, kept as the plain string the response sends.
 */
public class AddressListBean$Address {
	public String address;
}
