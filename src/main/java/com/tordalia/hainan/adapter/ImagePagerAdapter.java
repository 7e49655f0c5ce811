/*
 * Supplies ViewPager pages, one per URL, each inflated from item_pager_image and filled by the
 * shared ImageLoader with options from ImageLoaderUtils. Each page gets its own
 * PagerImageListener, which shows the page's spinner while loading and hides it when the load ends
 * or fails. The inflated layout is both the child added to the pager and the key returned to it,
 * and destroyItem and isViewFromObject rely on that.
 */
package com.tordalia.hainan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	ArrayList<String> urls = new ArrayList<String>();
	DisplayImageOptions imageOptions;
	LayoutInflater inflater;
	Context context;
	
	public ImagePagerAdapter(Context context) {
		this.context = context;
		// Fetched once and reused for every page.
		imageOptions = ImageLoaderUtils.getDisplayOptions();
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Adopts a non-empty list as it is; null or empty leaves no pages. Either way the pager is
	 * notified, and a list passed in earlier is left as it was.
	 */
	public void setUrls(ArrayList<String> urls) {
		this.urls = new ArrayList<String>();
		if(urls!=null && urls.size()>0 ){
			this.urls = urls;
		}
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// Inflated with no parent; the pager adds it a few lines below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
		final ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);
		String urlString = urls.get(position);
		ImageLoader.getInstance().displayImage(urlString, imageView, imageOptions,
				new PagerImageListener(ImagePagerAdapter.this, spinner, imageView));
		((ViewPager) view).addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key is the page view itself, so a page matches only its own object.
		return view.equals(object);
	}

}
