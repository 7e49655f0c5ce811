/*
 * Rebuilds a FifterData from a Parcel, and the untyped Creator methods delegate to the typed
 * helpers below. Fields are read in one fixed order: seven strings, then an int, then five more
 * strings.
 */
package com.tordalia.hainan.bean;

import android.os.Parcel;
import android.os.Parcelable;

class FifterDataCreator implements Parcelable.Creator {

	/**
	 * Parcel has no field names, so this read order must match the order the fields were written
	 * exactly. Swapping two reads or skipping one shifts every later value.
	 */
	public FifterData readFifterData(Parcel source){
		FifterData fifterData = new FifterData();
		fifterData.vechielType =  source.readString();
		fifterData.minprice = source.readString();
		fifterData.maxprice = source.readString();
		fifterData.pid = source.readString();
		fifterData.pname = source.readString();
		fifterData.transtype = source.readString();
		fifterData.enginedisment = source.readString();
		fifterData.seatwhich  = source.readInt();
		fifterData.deptId = source.readString();
		fifterData.deptName = source.readString();
		
		fifterData.starttime = source.readString();
		fifterData.endtime  = source.readString();
		fifterData.hnVehicleStyleId = source.readString();
		return fifterData;
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readFifterData(source);
	}

	public FifterData[] createFifterDataArray(int size){
		return new FifterData[size];
	}
	@Override
	public Object[] newArray(int size) {
		return createFifterDataArray(size);
	}

}
