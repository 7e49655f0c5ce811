package com.tordalia.hainan.bean;

import java.util.List;

/**
 * Totals are Strings, so parse them before arithmetic.
 */
public class TrackSegListWithTimeBean$Detail{
	public List<TrackSegListWithTimeBean$Seg> segList;
	public String totalMileAge;//总里程(油耗km)
    public String totalFuelAge	;//总油量(L)
    public String averageFuel;//平百油耗(L/100)
    public String fuelCost;//油耗费用(L)
    
}
