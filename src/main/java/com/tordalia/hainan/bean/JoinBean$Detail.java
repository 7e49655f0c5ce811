package com.tordalia.hainan.bean;

/**
 * vehicleId of the joined vehicle.
 */
public class JoinBean$Detail{
	public String vehicleId;//车辆ID
}
