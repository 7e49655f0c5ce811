/*
 * Adds page number, page count, total record count and a result note to BaseBean, for the beans in
 * this package that extend it.
 */
package com.tordalia.hainan.bean;

import com.tordalia.oxygen.net.BaseBean;

public class HNBaseBean extends BaseBean{
	// 分页参数,int
	public int pageNo; // 页号
	public int pages; // 总页数，pages
	public int totalRecordNum; // 记录总数，totalRecordNum
	public String resultNote;
}
