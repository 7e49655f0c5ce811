/*
 * Confirms verification: reports RESULT_OK to the caller, finishes the activity and shows the
 * verification message as a toast.
 */
package com.tordalia.hainan.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.tordalia.rentalcarhainan.R;

class VerifConfirmListener implements DialogInterface.OnClickListener {

	final VerifActivity activity;

	VerifConfirmListener(VerifActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		activity.showToastRes(R.string.verifMsg);
	}
}
