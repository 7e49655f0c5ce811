/*
 * Robolectric tests of the first two screens: the guide pager, which hands over to the home screen
 * either from its skip button or from a drag on its last page that goes nowhere, and the home
 * screen, which fills its weather line and looping advert pager from the test server and stores
 * service settings in preferences. Each test starts an activity through the shared base class,
 * drives views or listener callbacks directly, and then checks the next started intent or whether
 * the activity is finishing.
 */
package com.tordalia.hainan;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.hainan.activity.GuideActivity;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.widget.LoopCirclePageIndicator;
import com.tordalia.rentalcarhainan.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

	@Test
	public void guideSkipOpensHome() {
		GuideActivity guide = start(GuideActivity.class);
		((Button) guide.findViewById(R.id.btnSkip)).performClick();
		assertTrue(guide.isFinishing());
		assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void guideDragPastLastPageOpensHome() {
		GuideActivity guide = start(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		CirclePageIndicator indicator = (CirclePageIndicator) guide.findViewById(R.id.indicator);
		// The guide has five pages, so index 4 is the last page, the one the drag-out check below
		// depends on.
		assertEquals(5, pager.getAdapter().getCount());
		// a drag that settles on a page does not leave the guide
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		// Jumping to the last page without animation sets up a drag with nowhere further to go;
		// the full drag, settle, idle run that follows still keeps the guide open, so only a drag
		// that goes straight to idle on the last page leaves it.
		pager.setCurrentItem(4, false);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertTrue(!guide.isFinishing());
		// a drag on the last page that goes nowhere does
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertTrue(guide.isFinishing());
		assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void homeShowsAdvertsAndWeather() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		TextView temperature = (TextView) home.findViewById(R.id.temperatureText);
		ViewPager pager = (ViewPager) home.findViewById(R.id.zinfopager);
		// Weather and adverts reach the screen asynchronously, so the asserts wait until both the
		// temperature text and the advert adapter are non-empty.
		waitFor(() -> temperature.length() > 0 && pager.getAdapter().getCount() > 0);
		assertEquals("海口", ((TextView) home.findViewById(R.id.add)).getText().toString());
		assertEquals("26℃", temperature.getText().toString());
		assertEquals(R.drawable.icon_weather_day_01,
				shadowOf(home.findViewById(R.id.weatherIcon).getBackground()).getCreatedFromResId());
		// three adverts are padded to five pages for the loop, with three dots
		assertEquals(5, pager.getAdapter().getCount());
		// Pages 0 and 4 are the padding copies, so the first real advert is at index 1.
		assertEquals(1, pager.getCurrentItem());
		LoopCirclePageIndicator indicator = (LoopCirclePageIndicator) home.findViewById(R.id.indicator);
		assertEquals(3, indicator.getDotCount());
		assertEquals("0898-66881234", PreferenceHelper.getCustomerServicePhone(home));
		assertTrue(PreferenceHelper.getServiceItemUrl(home).startsWith(server.baseUrl()));
		assertTrue(((MyApplication) home.getApplication()).joinInfo.contains(","));
	}

	@Test
	public void advertPagerWrapsAround() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		ViewPager pager = (ViewPager) home.findViewById(R.id.zinfopager);
		waitFor(() -> pager.getAdapter().getCount() == 5);
		LoopCirclePageIndicator indicator = (LoopCirclePageIndicator) home.findViewById(R.id.indicator);
		// Idle on padding page 4, a copy of the first advert, snaps back to real page 1 and dot 0.
		// Idle on padding page 0, a copy of the last advert, snaps to real page 3 and dot 2. With
		// three adverts, real page p shows dot p − 1.
		pager.setCurrentItem(4, false);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(0, indicator.getCurrentDot());
		pager.setCurrentItem(0, false);
		indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(2, indicator.getCurrentDot());
	}

	@Test
	public void firstBackPressOnlyWarns() {
		HomeActivity home = start(HomeActivity.class);
		// Only one back key-up is sent, so the activity shows the double-back toast and stays
		// open; a second press is not exercised.
		home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(home.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast());
		assertTrue(!home.isFinishing());
	}
}
