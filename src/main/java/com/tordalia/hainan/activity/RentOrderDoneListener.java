package com.tordalia.hainan.activity;

import android.content.DialogInterface;

/**
 * OK on the built order's number closes the order screen.
 */
class RentOrderDoneListener implements DialogInterface.OnClickListener {
	RentOrderDoneListener(RentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

	private final RentOrderActivity activity;
}
