package com.tordalia.hainan.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for TripOrderAdapter, looked up once per inflated row and kept in its tag.
 */
class TripOrderViewHolder {
	final TripOrderAdapter owner;

	TextView orderIdView, titleView, conditionView, pickupTimeView, pickupAddressView, returnTimeView, returnAddressView;
	ImageView carImageView;

	TripOrderViewHolder(TripOrderAdapter owner) {
		this.owner = owner;
	}
}
