package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;

/**
 * The signed-in user's own area: a list of entries for orders, trips, favourites and tools.
 */
public class WoLeTuActivity extends BaseActivtiy {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_woletu);
		getSupportActionBar().setTitle(R.string.home_wo_letu);
	}

	public void onClickMyOrder(View v) {
		startActivity(new Intent(this, MyOrderActivity.class));
	}

	public void onClickMyTrip(View v) {
		startActivity(new Intent(this, MyTripListActivity.class));
	}

	public void onClickMySave(View v) {
		startActivity(new Intent(this, MySaveActivity.class));
	}

	public void onClickTools(View v) {
		startActivity(new Intent(this, OtherModelActivity.class));
	}
}
