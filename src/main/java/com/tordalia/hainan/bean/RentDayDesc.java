/*
 * Describes one calendar day for the timessquare calendar: a price label to display and a validity
 * flag derived from hasRent.
 */
package com.tordalia.hainan.bean;

import android.text.TextUtils;

import com.squareup.timessquare.DayDescriptor;

public class RentDayDesc extends DayDescriptor{
	public String hasRent;
	public String price;

	public RentDayDesc(String hasRent, String price) {
		super();
		this.hasRent = hasRent;
		this.price = price;
	}

	@Override
	public String display() {
		// A null or empty price gives an empty label; a price of "300" gives ￥300.
		return TextUtils.isEmpty(price) ? "" : "￥"+price;
	}

	@Override
	public boolean isValid() {
		// Only the exact string "0" makes a day invalid. A null, "1" or any other value counts as
		// valid.
		return "0".equals(hasRent) ? false : true;
	}

}
