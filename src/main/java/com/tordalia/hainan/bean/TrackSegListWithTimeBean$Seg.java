package com.tordalia.hainan.bean;

/**
 * Coordinates and mileage are Strings. Parse them before placing points or summing distance.
 */
public class TrackSegListWithTimeBean$Seg{
    public String startTime	;//开始时间
    public String endTime	;//结束时间
    public String startLocation	;//开始位置名称
    public String endLocation;//结束位置名称
    public String startLat;//开始纬度
    public String startLng;//开始经度
    public String endLat;//结束纬度
    public String endLng	;//结束经度
    public String mileAge	;//里程(km)
    public String recUid	;//商户唯一标识
    
}
