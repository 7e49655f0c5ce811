package com.tordalia.hainan.bean;

import java.util.List;

/**
 * dataList is null until populated.
 */
public class HnUserRelCompanyListBean$Detail{
	public List<HnUserRelCompanyListBean$Dept> dataList;
}
