package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tordalia.hainan.adapter.ImagePagerAdapter;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;

/**
 * The spot photos full size, one a page, opened at the "position" extra. The title shows which of
 * how many.
 */
public class ImageScanPagerActivity extends BaseActivtiy {
	ViewPager			pager;
	ImagePagerAdapter	adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_scan);
		pager = (ViewPager) getViewById(R.id.pager);
		adapter = new ImagePagerAdapter(this);
		adapter.setUrls(ImageManageActivity.loadPhotoUrls());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ImageScanPageListener(this));
		int position = getIntent().getIntExtra("position", 0);
		pager.setCurrentItem(position);
		updateTitle(position);
	}

	void updateTitle(int position) {
		getSupportActionBar().setTitle((position + 1) + "/" + adapter.getCount());
	}
}
