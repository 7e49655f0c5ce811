/*
 * Holds a list of trip segments, each with start and end times, place names, coordinates and
 * mileage. The detail object also carries totals for mileage, fuel, average consumption and fuel
 * cost, all kept as strings.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class TrackSegListWithTimeBean extends HNBaseBean{
	public TrackSegListWithTimeBean.Detail detail;

	public static class Detail{
		public List<TrackSegListWithTimeBean.Seg> segList;
		public String totalMileAge;//总里程(油耗km)
	    public String totalFuelAge	;//总油量(L)
	    public String averageFuel;//平百油耗(L/100)
	    public String fuelCost;//油耗费用(L)
    
	}

	public static class Seg{
	    public String startTime	;//开始时间
	    public String endTime	;//结束时间
	    public String startLocation	;//开始位置名称
	    public String endLocation;//结束位置名称
	    /**
	     * These coordinates are strings, unlike the double coordinates in the other beans, so they
	     * must be parsed before being placed on a map.
	     */
	    public String startLat;//开始纬度
	    public String startLng;//开始经度
	    public String endLat;//结束纬度
	    public String endLng	;//结束经度
	    /**
	     * Mileage values are strings too, so summing segments means parsing each one first.
	     */
	    public String mileAge	;//里程(km)
	    public String recUid	;//商户唯一标识
    
	}
}
