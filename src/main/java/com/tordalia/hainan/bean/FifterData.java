/*
 * Parcelable holder for filter settings with non-null defaults: empty strings, minprice "0",
 * maxprice the largest int as a string, and seatwhich 0.
 */
package com.tordalia.hainan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FifterData implements Parcelable {
	public FifterData() {
	}

	public String starttime = "";
	public String endtime = "";
	public String vechielType = "";
	public String minprice = "0";
	public String maxprice = String.valueOf(Integer.MAX_VALUE);
	public String pid = "";
	public String pname = "";
	public String transtype = "";
	public String enginedisment = "";
	public int seatwhich = 0;
	public String deptId="";
	public String deptName="";
	public String hnVehicleStyleId="";
	/**
	 * FifterDataCreator must read values back in exactly the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator<FifterData> CREATOR = new FifterDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order differs from declaration order: vechielType comes first, and starttime and
		// endtime come just before hnVehicleStyleId. The reader must match this order exactly, and
		// any new field must be added on both sides.
		dest.writeString(vechielType);
		dest.writeString(minprice);
		dest.writeString(maxprice);
		dest.writeString(pid);
		dest.writeString(pname);
		dest.writeString(transtype);
		dest.writeString(enginedisment);
		dest.writeInt(seatwhich);
		dest.writeString(deptId);
		dest.writeString(deptName);
		dest.writeString(starttime);
		dest.writeString(endtime);
		dest.writeString(hnVehicleStyleId);
	}
	
}
