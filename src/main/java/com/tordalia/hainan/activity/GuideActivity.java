/*
 * Shows a full-screen, swipeable guide with the action bar hidden. Its pages come from
 * GuidePagerAdapter, and a circle indicator tracks the current page. Page changes and the skip
 * button are handled by separate listener objects that are each given this activity. isHelp is
 * read once from the launching intent.
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideActivity extends BaseActivtiy {

	ViewPager		pager;
	public Integer[]	guideImages	= { R.drawable.hnlt_guide1, R.drawable.hnlt_guide2, R.drawable.hnlt_guide3,
			R.drawable.hnlt_guide4, R.drawable.hnlt_guide5 };

	Button			skipButton;

	boolean isHelp;

	boolean				guideFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pager_help);
		getSupportActionBar().hide();
		// The "isHelp" extra defaults to false when the intent does not carry it.
		isHelp =getIntent().getBooleanExtra("isHelp", false);

		pager = (ViewPager) findViewById(R.id.pager);
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

		indicator.setViewPager(pager);

		// The page-change listener is set on the indicator, which setViewPager has just tied to
		// the pager.
		indicator.setOnPageChangeListener(new GuidePageChangeListener(this));

		skipButton = getViewById(R.id.btnSkip);
		skipButton.setOnClickListener(new GuideClickListener(this));
		
	}

}
