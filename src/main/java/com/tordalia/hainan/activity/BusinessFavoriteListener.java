package com.tordalia.hainan.activity;

import android.content.DialogInterface;

import com.tordalia.hainan.bean.BusinessBean;

/**
 * The favourite confirmation's OK: keeps the business in the user's favourites.
 */
class BusinessFavoriteListener implements DialogInterface.OnClickListener {
	BusinessFavoriteListener(LeTuListActivity activity, BusinessBean.Business business) {
		this.activity = activity;
		this.business = business;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.addFavorite(business);
	}
	private final LeTuListActivity activity;
	private final BusinessBean.Business business;
}
