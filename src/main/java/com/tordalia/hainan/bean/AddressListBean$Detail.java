package com.tordalia.hainan.bean;

import java.util.List;

/**
 * dataList is null when the response omits it, so check before iterating.
 */
public class AddressListBean$Detail {
	public List<AddressListBean$Address> dataList;
}
