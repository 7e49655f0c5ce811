/*
 * Tests the article screen that an advert on Home opens. openAdvert waits for Home's pager to fill
 * from the server, shows a page, taps its image and builds the article activity from the intent
 * that tap started. The tests then check the rendered content, the image cache and the failure
 * layout.
 */
package com.tordalia.hainan;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.hainan.activity.ActivityInfoDetailsActivity;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ArticleTest extends AppTestCase {

	/** Taps the advert on the given page of Home's pager and opens the screen it asks for. */
	private ActivityInfoDetailsActivity openAdvert(int page) throws Exception {
		HomeActivity home = start(HomeActivity.class);
		ViewPager pager = (ViewPager) home.findViewById(R.id.zinfopager);
		// The seed gives the pager five adverts.
		waitFor(() -> pager.getAdapter().getCount() == 5);
		// Jumping to the page without scrolling, then idling, lets the page's fragment get its
		// view.
		pager.setCurrentItem(page, false);
		idleFor(10);
		// The fragment is found by the FragmentPagerAdapter tag built from the pager id and the
		// position.
		home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.zinfopager + ":" + page)
				.getView().findViewById(R.id.pagerimage).performClick();
		// The article is built from the intent that was started, so it receives the advert's
		// extras.
		return Robolectric.buildActivity(ActivityInfoDetailsActivity.class, nextStarted()).setup().get();
	}

	@Test
	public void advertOpensItsArticle() throws Exception {
		ActivityInfoDetailsActivity article = openAdvert(1);
		LinearLayout content = (LinearLayout) article.findViewById(R.id.marketing_msgcontent_LinearLayout);
		// The content is added when the server answers.
		waitFor(() -> content.getChildCount() > 0);
		assertEquals("海口环岛自驾租车优惠", ((TextView) article.findViewById(R.id.marketing_detail_title)).getText().toString());
		assertEquals("12-01 09:30", ((TextView) article.findViewById(R.id.marketing_detail_date)).getText().toString());
		// The seed article renders as three views; child 0 holds the text and child 1 the image.
		assertEquals(3, content.getChildCount());
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("赠送一天租期"));
		ImageView image = (ImageView) content.getChildAt(1);
		assertEquals(1, image.getId());
		// Tapping the image opens a viewer dialog.
		image.performClick();
		Dialog viewer = ShadowDialog.getLatestDialog();
		assertTrue(viewer.isShowing());
		// once the loader holds the picture, the article shown again shows it at once
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		// Loading the article again rebuilds the content with new views, so the test waits until
		// child 1 is a new view.
		article.loadInfo("101");
		waitFor(() -> content.getChildAt(1) != image);
		// The new view gets the picture from the loader's cache at once.
		assertTrue(((ImageView) content.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void unknownArticleAndUnreachableServerShowTheFailureLayout() throws Exception {
		// The advert on page 3 points at an article the server does not have.
		ActivityInfoDetailsActivity article = openAdvert(3);
		View fail = article.findViewById(R.id.loading_fail);
		waitFor(() -> fail.getVisibility() == View.VISIBLE);
		assertEquals("该资讯不存在", ((TextView) article.findViewById(R.id.failtv)).getText().toString());
		// The retry button hides the failure layout again.
		article.findViewById(R.id.btn_loadcontacts).performClick();
		assertEquals(View.INVISIBLE, fail.getVisibility());

		// With the server stopped, the request fails to connect, and the failure layout shows
		// while the content stays hidden.
		server.stop();
		article.loadInfo("101");
		waitFor(() -> fail.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, article.findViewById(R.id.main_content).getVisibility());
	}
}
