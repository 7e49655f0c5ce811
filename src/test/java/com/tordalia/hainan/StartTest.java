/*
 * Checks the launch path from SplashActivity under Robolectric: which screen follows it and what
 * the update check shows. With no newer version, the splash opens the guide on a first run and the
 * home screen once isFirst is false. A newer version raises a MessageDialog, either optional or
 * forced. A stopped server raises a connection notice and halts the launch. dialog() waits for
 * that MessageDialog before a test reads it.
 */
package com.tordalia.hainan;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.tordalia.hainan.activity.GuideActivity;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.SplashActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.oxygen.widget.MessageDialog;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

	/**
	 * Casts only once the latest dialog is a MessageDialog, so an earlier dialog of another class
	 * is never cast.
	 */
	private MessageDialog dialog() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		return (MessageDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * A missing view gives a NullPointerException and a view that is not a TextView gives a
	 * ClassCastException; either one fails the test.
	 */
	private String text(MessageDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void noUpdateOpensGuideOnFirstRunThenHome() throws Exception {
		start(SplashActivity.class);
		waitFor(this::delayedTaskPending);
		// Nothing has started 400 ms after the splash task is pending, but an activity has started
		// by 500 ms, so the splash delay is over 400 ms and at most 500 ms.
		idleFor(400);
		assertNull(nextStarted());
		idleFor(100);
		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());

		// commit() stores the flag synchronously, so it is in place before the second splash reads
		// it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirst", false).commit();
		start(SplashActivity.class);
		waitFor(this::delayedTaskPending);
		idleFor(500);
		assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void guidePagesKeepTheirPicturesOnRotation() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().recreate().get();
		assertTrue(guide.getSupportFragmentManager().getFragments().get(0).getView().getBackground() != null);
	}

	@Test
	public void optionalUpdateCanBeSkipped() throws Exception {
		// An isForce of "0" makes the update optional: the second button skips it, and the launch
		// goes on to the guide as on a first run.
		server.setLatestVersion("2.2", "0");
		start(SplashActivity.class);
		MessageDialog dialog = dialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_new_version),
				text(dialog, com.tordalia.resources.ViewIds.message));
		dialog.findViewById(com.tordalia.resources.ViewIds.button2).performClick();
		assertFalse(dialog.isShowing());
		idleFor(600);
		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void forcedUpdateDownloadsAndInstalls() throws Exception {
		// With isForce "1" there is no skip button, and the main button is disabled once pressed.
		server.setLatestVersion("3.0", "1");
		start(SplashActivity.class);
		MessageDialog dialog = dialog();
		assertEquals(android.view.View.GONE, dialog.findViewById(com.tordalia.resources.ViewIds.button2).getVisibility());
		dialog.getButton().performClick();
		assertFalse(dialog.getButton().isEnabled());
		// The one-element array lets the lambda keep the ACTION_VIEW intent it finds, while any
		// other started intents are passed over.
		Intent[] install = new Intent[1];
		waitFor(() -> {
			Intent next = nextStarted();
			if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
				install[0] = next;
			}
			return install[0] != null;
		});
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
	}

	@Test
	public void unreachableServerShowsNotice() throws Exception {
		server.stop();
		start(SplashActivity.class);
		MessageDialog dialog = dialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.of_connect_failed),
				text(dialog, com.tordalia.resources.ViewIds.message));
		// 600 ms is past the splash delay measured in the first test, so a null here means the
		// failed check halts the launch rather than only delaying it.
		idleFor(600);
		assertNull(nextStarted());
	}
}
