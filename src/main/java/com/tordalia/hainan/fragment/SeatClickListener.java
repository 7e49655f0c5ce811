package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.tordalia.hainan.data.FilterOptions;

/**
 * carType 1 picks from busSeatOptions, any other carType from seatOptions, as the dialog lists them.
 * Either way only the index is stored.
 */
class SeatClickListener implements DialogInterface.OnClickListener {
	final FiFterCarFragment filterFragment;
	private final View anchorView;

	SeatClickListener(FiFterCarFragment filterFragment, View anchorView) {
		this.filterFragment = filterFragment;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		String seatText = filterFragment.carType == 1 ? FilterOptions.busSeatOptions[which] : FilterOptions.seatOptions[which];
		filterFragment.seatingText.setText(seatText);
		// loadList derives both the seat count text and the bus seat bounds from this one index.
		filterFragment.filterData.seatwhich = which;
		anchorView.setTag(Integer.valueOf(which));
	}
	
}
