package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;

/**
 * Shown once certification photos are sent: confirm, or call the service phone. Either returns
 * RESULT_OK to IDVerifActivity and closes.
 */
public class VerifActivity extends BaseActivtiy {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.verif_title);
		new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.verif_sent).setCancelable(false)
				.setPositiveButton(R.string.ok, new VerifConfirmListener(this))
				.setNegativeButton(R.string.call_service, new VerifServiceCallListener(this)).create().show();
	}
}
