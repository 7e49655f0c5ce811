/*
 * Turns the two thumb indexes of the filter fragment's price RangeBar into minprice and maxprice
 * strings on its filter data, at 100 per step, or 1000 when carType is 1.
 */
package com.tordalia.hainan.fragment;

import com.edmodo.rangebar.RangeBar;

class PriceRangeListener implements RangeBar.OnRangeBarChangeListener {
	final FiFterCarFragment filterFragment;

	PriceRangeListener(FiFterCarFragment filterFragment) {
		this.filterFragment = filterFragment;
	}

	@Override
	public void onIndexChangeListener(RangeBar rangeBar, int minPos, int maxPos) {
		int unit = 100;
		if (filterFragment.carType == 1) {
			unit = 1000;
		}

		// Example with carType 1, minPos 2 and maxPos 4: "2000" and "4000". The checks below then
		// override the ends, so index 0 gives "0", a top minPos 6 gives "5001" or "501", and a top
		// maxPos 6 gives Integer.MAX_VALUE.
		filterFragment.filterData.minprice = (minPos * unit) + "";
		filterFragment.filterData.maxprice = (maxPos * unit) + "";
		// the last index stands for an open-ended price range
		if (minPos == 6) {
			filterFragment.filterData.minprice = filterFragment.carType == 1 ? "5001" : "501";
		}
		if (maxPos == 6) {
			filterFragment.filterData.maxprice = Integer.MAX_VALUE + "";
		}
		if (minPos == 0) {
			filterFragment.filterData.minprice = 0 + "";
		}
		if (maxPos == 0) {
			filterFragment.filterData.maxprice = 0 + "";
		}
	}
}
