package com.tordalia.hainan.bean;

import java.util.List;

/**
 * dataList is null when the response omits it, so check before iterating.
 */
public class BusinessBean$Detail {
	public List<BusinessBean$Business> dataList;
}
