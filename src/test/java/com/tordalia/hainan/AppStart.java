/*
 * Launches the app as the phone would and walks through the screens it opens, printing the visible
 * text of each. It starts from the manifest's launch intent. After each activity is built, the
 * looper and the worker threads get time until the activity asks for the next screen. The guide
 * screen waits for a tap, so its skip button is pressed.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: brings up the replacement backend, launches the manifest's launcher activity as the
 * phone would, follows the screens it opens and prints what each one shows.
 * Run: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		System.out.println("backend: " + server.url());
		// the phone stands in Haikou, among the seed's shops and cars
		com.amap.api.location.LocationManagerProxy.setDeviceLocation(20.0440, 110.3260);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The walk stops after five screens, or as soon as a screen opens nothing.
		for (int screen = 0; intent != null && screen < 5; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			Intent next = null;
			// Up to 30 rounds of 100 ms of looper time each, with 20 ms of real sleep for the
			// worker threads, so each screen gets up to 3 seconds of looper time.
			for (int i = 0; i < 30 && next == null; i++) {
				idleFor(100);
				Thread.sleep(20);
				next = nextStarted();
			}
			System.out.println("== " + activity.getClass().getSimpleName() + ": " + shown(activity.getWindow().getDecorView()));
			// The guide starts nothing on its own, so skip is pressed to move on.
			if (next == null && activity.getClass().getSimpleName().equals("GuideActivity")) {
				activity.findViewById(com.tordalia.rentalcarhainan.R.id.btnSkip).performClick();
				next = nextStarted();
			}
			intent = next;
		}
	}

	/**
	 * Walks the view tree depth first; an invisible view returns nothing, and so do all the views
	 * below it.
	 */
	private static String shown(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			text.append("[").append(((TextView) view).getText()).append("] ");
		}
		// The indicator prints its dot count; another ViewPager prints its adapter's page count.
		if (view instanceof com.tordalia.hainan.widget.LoopCirclePageIndicator) {
			text.append("[adverts: ").append(((com.tordalia.hainan.widget.LoopCirclePageIndicator) view).getDotCount()).append("] ");
		} else if (view instanceof android.support.v4.view.ViewPager) {
			text.append("[pages: ").append(((android.support.v4.view.ViewPager) view).getAdapter().getCount()).append("] ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
