/*
 * When the map screenshot is ready, saves a screenshot through CommonUtils. It then opens a share
 * using the menu_share string as title, the saved file and empty text.
 */
package com.tordalia.hainan.activity;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap.OnMapScreenShotListener;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

import java.io.File;

class ShareScreenShotListener implements OnMapScreenShotListener {

	final TrackActivity activity;

	ShareScreenShotListener(TrackActivity activity) {
		this.activity= activity;
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap) {
		File file = CommonUtils.saveScreenshot(activity);
		CommonUtils.shareContent(activity, activity.getResources().getString(R.string.menu_share), file, "");
	}
}
