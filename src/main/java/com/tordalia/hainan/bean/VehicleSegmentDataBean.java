/*
 * Response bean that returns trip segments as a table: metaData names the columns and each
 * dataList row holds values.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public  class VehicleSegmentDataBean extends HNBaseBean {
	public Detail detail;

	public static class Detail {
		public  List<String> metaData;//属性名数组
		public  List<List<String>> dataList;//行程数组
	}




}
