/*
 * Hosts the rental list pages in a ViewPager with a tab indicator, and forwards filter requests to
 * the list fragment of the selected tab. onActivityCreated builds a RentCarPagerAdapter on the
 * child fragment manager and binds the pager and indicator. The filter methods depend on that
 * setup having run.
 */
package com.tordalia.hainan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.hainan.base.BaseFragment;
import com.tordalia.hainan.bean.FifterData;
import com.tordalia.rentalcarhainan.R;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;

public class RentCarTabListFragment extends BaseFragment {
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private RentCarPagerAdapter pagerAdapter;

	/**
	 * Rewinds the current list to page 0 before loading, so the results replace the old rows.
	 * filterCurrentList on its own loads at whatever page the list is on.
	 */
	public void resetAndFilter(FifterData filter) {
		// Assumes the adapter's item for the current page is a RentCarListFragment. Any other type
		// throws ClassCastException.
		RentCarListFragment fragment = (RentCarListFragment) pagerAdapter.getItem(currentPage());
		fragment.refresh();
		filterCurrentList(filter);
	}

	public void filterCurrentList(FifterData filter) {
		RentCarListFragment fragment = (RentCarListFragment) pagerAdapter.getItem(currentPage());
		fragment.loadList(filter);
	}
	
	public int currentPage(){
		return viewPager.getCurrentItem();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tabIndicator = (TabPageIndicator) getView().findViewById(R.id.indicator);
		viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
		pagerAdapter = new RentCarPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(getActivity()).inflate(R.layout.fifter_tab_layout, null);
	}

	// Clears the child fragment manager so a re-attached fragment does not reuse a stale one
	@Override 
	public void onDetach() { 
		super.onDetach(); 
		// A missing field or refused access is rethrown unchecked, so detaching fails rather than
		// keeping the old manager.
		try { 
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager"); 
			childFragmentManager.setAccessible(true); 
			childFragmentManager.set(this, null); 

		} catch (NoSuchFieldException e) { 
			throw new RuntimeException(e); 
		} catch (IllegalAccessException e) { 
			throw new RuntimeException(e);  
		} 
	} 
}
