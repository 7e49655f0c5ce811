package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.rentalcarhainan.R;

/**
 * fragment是独立的模块，它封装属于自己的逻辑和布局
 */
public class HelpFragment extends Fragment {
	private int		pageBackground;

	/**
	 * Only pageBackground is kept, in the arguments; the page is a plain inflated layout with that
	 * drawable as its background.
	 */
	public static Fragment newInstance(int pageBackground, boolean last) {
		HelpFragment fragment = new HelpFragment();
		Bundle args = new Bundle();
		args.putInt("pageBackground", pageBackground);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;
		v = inflater.inflate(R.layout.pager_help_item, container, false);
		pageBackground = getArguments().getInt("pageBackground");
		v.setBackgroundResource(pageBackground);
		return v;
	}
}
