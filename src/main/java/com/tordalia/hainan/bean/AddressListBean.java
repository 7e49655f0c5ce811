/*
 * Response bean whose detail holds a list of entries, each a single address string.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class AddressListBean extends HNBaseBean {
	public AddressListBean.Detail detail;

	public static class Address {
		public String address;
	}

	public static class Detail {
		public List<AddressListBean.Address> dataList;
	}
}
