/*
 * Dialog button handler that cancels a running countdown. It resets the start button label and
 * switches the time selector back to its first child. It then stops the countdown service and
 * re-enables the activity's buttons.
 */
package com.tordalia.hainan.activity;

import android.content.DialogInterface;

import com.tordalia.hainan.service.CountdownService;
import com.tordalia.rentalcarhainan.R;

class CountDownCancelListener implements DialogInterface.OnClickListener {

	final CountDownActivity activity;

	CountDownCancelListener(CountDownActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startButton.setText(R.string.countdown_start);
		activity.timeSelectView.setDisplayedChild(0);
		CountdownService.stopCountdown(activity.getBaseContext());
		activity.enableButtons();
	}
}
