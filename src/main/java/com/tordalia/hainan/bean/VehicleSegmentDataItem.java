/*
 * Holds one trip segment with addresses, coordinates, duration, distance, fuel and harsh-driving
 * counts, all as strings. It satisfies TimeRange by returning its own startTime and endTime
 * fields.
 */
package com.tordalia.hainan.bean;

import com.tordalia.hainan.fragment.TimeRange;

public class VehicleSegmentDataItem implements TimeRange {
	public String averageFuel;//平均油耗
	public String averageSpeed;//平均速度
	public String endAddr;//结束地址
	public String endLat;
	public String endLon;
	public String endTime;//结束时间
	public String mile;//里程
	public String runDuration;//行驶时长
	public String startAddr;// 开始地址
	public String startLat;
	public String startLon;
	public String startTime;//开始时间
	
	public String hAccelerateTimes;//急加速
	public String hDecelerateTimes;//急减速
	public String hSwerveTimes;//急转弯
	
	public String fuel;//油耗
	
	@Override
	public String endTime() {
		
		return endTime;
	}

	@Override
	public String startTime() {
		return startTime;
	}

}
