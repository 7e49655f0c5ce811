package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.FifterData;
import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.rentalcarhainan.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * The filter, a tab each for cars and buses. 确定 keeps the shown tab's filter and returns it as
 * the "filter" extra; 重置 clears that tab.
 */
public class FifterTabActivity extends BaseActivtiy {
	ViewPager viewPager;
	FilterTabPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fifter_tab_layout);
		getSupportActionBar().setTitle(R.string.rent_filter);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new FilterTabPagerAdapter(this, getSupportFragmentManager(), this);
		viewPager.setAdapter(pagerAdapter);
		((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemCompat.setShowAsAction(menu.add(0, R.id.action_home_ok, 0, R.string.ok), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(menu.add(0, R.id.action_reset, 0, R.string.reset), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int tab = viewPager.getCurrentItem();
		if (item.getItemId() == R.id.action_home_ok) {
			FifterData filter = pagerAdapter.getFragment(tab).getFilterData();
			FilterOptions.saveFilterData(this, tab == 1 ? "map_daba" : "map_jiaoche", filter);
			Intent intent = new Intent();
			intent.putExtra("filter", filter);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		} else if (item.getItemId() == R.id.action_reset) {
			pagerAdapter.getFragment(tab).reloadFilter();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
