package com.tordalia.hainan.activity;

import android.content.DialogInterface;

/**
 * The delete confirmation's OK: deletes the favourite with the given record id.
 */
class FavoriteDeleteListener implements DialogInterface.OnClickListener {
	FavoriteDeleteListener(MySaveLeTuActivity activity, String recUid) {
		this.activity = activity;
		this.recUid = recUid;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteFavorite(recUid);
	}
	private final MySaveLeTuActivity activity;
	private final String recUid;
}
