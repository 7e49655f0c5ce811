package com.tordalia.hainan.activity;

import android.content.DialogInterface;

/**
 * The car favourite delete confirmation's OK: deletes the favourite with the given record id.
 */
class FavoriteCarDeleteListener implements DialogInterface.OnClickListener {
	FavoriteCarDeleteListener(MySaveCarActivity activity, String recUid) {
		this.activity = activity;
		this.recUid = recUid;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteFavorite(recUid);
	}
	private final MySaveCarActivity activity;
	private final String recUid;
}
