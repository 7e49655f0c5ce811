/*
 * Offers a call to customer service. It reads the saved service phone number and, if one is
 * present, returns RESULT_OK, finishes the activity and dials the number.
 */
package com.tordalia.hainan.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

class VerifServiceCallListener implements DialogInterface.OnClickListener {

	final VerifActivity activity;

	VerifServiceCallListener(VerifActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		String phone = PreferenceHelper.getCustomerServicePhone(activity.getBaseContext());

		// An empty or missing number keeps the activity open and shows a tip instead of dialing.
		if (TextUtils.isEmpty(phone)) {
			activity.showToastRes(R.string.tip_service_phone);
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			CommonUtils.dialPhone(activity, phone);
		}

	}
}
