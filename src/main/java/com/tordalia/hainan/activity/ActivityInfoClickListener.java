package com.tordalia.hainan.activity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordalia.hainan.adapter.FadeInImagePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens the article's images full screen, at the tapped one; each image view's id is its 1-based
 * index.
 */
class ActivityInfoClickListener implements View.OnClickListener {
	final ActivityInfoDetailsActivity activity;

	ActivityInfoClickListener(ActivityInfoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(new FadeInImagePagerAdapter(activity, new ArrayList<String>(Arrays.asList(activity.imageUrls))));
		pager.setCurrentItem(v.getId() - 1);
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(pager);
		dialog.show();
	}
}
