/*
 * Holds a list of department ID and name pairs inside a nested detail object, plus the inherited
 * paging fields.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class HnUserRelCompanyListBean extends HNBaseBean{
	public HnUserRelCompanyListBean.Detail detail;

	public static class Dept{
		public String deptId;
		public String deptName;
	}

	public static class Detail{
		public List<HnUserRelCompanyListBean.Dept> dataList;
	}
}
