/*
 * Shows one advert image as a pager page. The advert comes in through withAdvert before the view
 * exists or through setAdvert afterwards. bindImage does its work only once both the ImageView and
 * the advert are present, so whichever arrives last triggers the binding. onCreate builds a
 * FinalBitmap loader with a gray loading image and can restore the advert from a saved "newInfo"
 * entry.
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordalia.hainan.bean.AdvertListBean;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

import net.tsz.afinal.FinalBitmap;

public class ViewFragment extends Fragment {
	public FinalBitmap imageLoader;
	AdvertListBean.Advert advert;
	private ImageView imageView;

	private void bindImage() {
		// The guard is needed because setAdvert and onCreateView can run in either order.
		if(imageView==null || advert==null)return;
		
		// A blank URL shows plain gray; otherwise the loader fetches and displays the large image.
		if (CommonUtils.isBlank(advert.largeImgUrl)) {
			imageView.setImageResource(R.color.gray);
		} else {
			imageLoader.display(imageView, advert.largeImgUrl);
		}
		// A click listener built with this fragment is attached on every bind.
		imageView.setOnClickListener(new AdvertClickListener(this));
	}

	public void setAdvert(AdvertListBean.Advert advert) {
		this.advert = advert;
		bindImage();
	}
	/**
	 * Only stores the advert and returns this for chaining. The image is bound later, in
	 * onCreateView.
	 */
	public ViewFragment withAdvert(AdvertListBean.Advert advert) {
		this.advert = advert;
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = FinalBitmap.create(getActivity());
		imageLoader.configLoadingImage(R.color.gray);
		// The advert is restored only when the saved state holds the "newInfo" key.
		if(savedInstanceState!=null && savedInstanceState.containsKey("newInfo")){
			advert = (AdvertListBean.Advert) savedInstanceState.getSerializable("newInfo");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_ad, null);
		imageView = (ImageView) view.findViewById(R.id.pagerimage);
		bindImage();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
