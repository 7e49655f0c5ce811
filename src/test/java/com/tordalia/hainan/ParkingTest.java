/*
 * Tests the parking countdown and its photos. CountDownActivity starts CountdownService with an
 * end_time extra, and the service keeps end time, note and address in the "CountDown" shared
 * preferences. It also sets a reminder alarm that runs NotificationService, and cancelling or
 * running out clears all of it and returns the screen to its start state. Robolectric does not run
 * started services, alarms or the camera, so each test builds the service from the recorded
 * intent, replays the alarm's saved intent, and writes the camera's file itself. The photo tests
 * cover ImageManageActivity's grid of CD_IMG_ files in the public pictures directory plus an add
 * tile, and the position it hands to ImageScanPagerActivity. Static state shared across steps:
 * CountdownService's alarmIntent field, MediaProvider.scanned and the files written to the
 * pictures directory.
 */
package com.tordalia.hainan;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.tordalia.hainan.activity.CountDownActivity;
import com.tordalia.hainan.activity.ImageManageActivity;
import com.tordalia.hainan.activity.ImageScanPagerActivity;
import com.tordalia.hainan.adapter.ImageGridAdapter;
import com.tordalia.hainan.service.CountdownService;
import com.tordalia.hainan.service.NotificationService;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkingTest extends AppTestCase {

	/**
	 * The bytes written as every photo file, decoded once with flags 0.
	 */
	private static final byte[] PNG = android.util.Base64.decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);

	private static void writePhoto(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(PNG);
		}
	}

	private static File photoDir() {
		// mkdirs makes the directory when Robolectric's storage lacks it; its false result when it
		// already exists is ignored.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		return dir;
	}

	@Test
	public void countdownStartsTicksAndCancels() throws Exception {
		ActivityController<CountDownActivity> screen = Robolectric.buildActivity(CountDownActivity.class).setup();
		CountDownActivity activity = screen.get();
		((EditText) activity.findViewById(R.id.noteEdit)).setText("B2-108");
		// Chooses two hours, so end_time must be about now + 120 × 60 × 1000 = 7,200,000 ms; the
		// 5,000 ms slack covers the time between the tap and the check.
		activity.findViewById(R.id.time120).performClick();
		TextView startButton = (TextView) activity.findViewById(R.id.startButton);
		startButton.performClick();
		// The tap only records the start; the service does nothing until it is built from this
		// intent at the startCommand below.
		Intent started = shadowOf(activity).getNextStartedService();
		assertTrue(Math.abs(started.getLongExtra("end_time", 0) - System.currentTimeMillis() - 7200000) < 5000);
		assertEquals("B2-108", CountdownService.getNote(activity));
		// Flags 0 and start id 1; the screen then updates only because this service instance is
		// running.
		ServiceController<CountdownService> service = Robolectric.buildService(CountdownService.class, started).create().startCommand(0, 1);
		TextView timeText = (TextView) activity.findViewById(R.id.timeText);
		// A two-hour countdown starts at 02:00:00, so text beginning 01:59:5 shows the screen is
		// ticking from the service within its first seconds.
		waitFor(() -> timeText.getText().toString().startsWith("01:59:5"));
		ViewAnimator timeSelect = (ViewAnimator) activity.findViewById(R.id.timeSelectView);
		// Child 1 is the running view; the duration buttons stay disabled while it shows.
		assertEquals(1, timeSelect.getDisplayedChild());
		assertEquals(activity.getString(R.string.countdown_cancel), startButton.getText().toString());
		assertFalse(activity.findViewById(R.id.time30).isEnabled());
		// a second tap asks before it cancels
		startButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> timeSelect.getDisplayedChild() == 0);
		assertEquals(CountdownService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		// The stop is only recorded, so the service is destroyed by hand; the cleared end time,
		// note and alarm checked next are the result of that destroy.
		service.destroy();
		assertEquals(0, CountdownService.getEndTime(activity));
		assertEquals("", CountdownService.getNote(activity));
		assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
		assertEquals(activity.getString(R.string.countdown_start), startButton.getText().toString());
		assertTrue(activity.findViewById(R.id.time30).isEnabled());
		screen.destroy();
	}

	@Test
	public void reminderTenMinutesBeforeTheEndNotifies() {
		ActivityController<CountDownActivity> screen = Robolectric.buildActivity(CountDownActivity.class).setup();
		CountDownActivity activity = screen.get();
		// No duration is tapped, so this uses the screen's default length.
		activity.findViewById(R.id.startButton).performClick();
		long end = shadowOf(activity).getNextStartedService().getLongExtra("end_time", 0);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		// The reminder is due 600,000 ms (10 × 60 × 1000) before the end; RTC means it does not
		// wake the device.
		assertEquals(end - 600000, alarm.triggerAtTime);
		// the alarm goes off
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		Robolectric.buildIntentService(NotificationService.class, fired).create().handleIntent();
		// The reminder is posted under notification id 0, and tapping it reopens the countdown
		// screen.
		Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(0);
		assertEquals(activity.getString(R.string.countdown_noti_tilte), shadowOf(notification).getContentTitle());
		assertEquals(activity.getString(R.string.countdown_alert_note), shadowOf(notification).getContentText());
		assertEquals(CountDownActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// the open screen hears it too
		assertEquals(activity.getString(R.string.countdown_alert_note), ShadowToast.getTextOfLatestToast());
		// Ends the countdown this test started before the screen is destroyed.
		CountdownService.stopCountdown(activity);
		screen.destroy();
	}

	@Test
	public void stoppedServiceResumesFromTheStoredEndAndFinishes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// An end 1,500 ms ahead lets the countdown run out inside the test; commit writes at once
		// so the screen reads it during setup.
		context.getSharedPreferences("CountDown", 0).edit()
				.putLong("EndTime", System.currentTimeMillis() + 1500).putString("note", "B2-108").commit();
		// Stores the address with its latitude and longitude, which the screen shows and the
		// run-out later clears.
		CountdownService.saveAddress(context, "海口市龙华区", 20.03, 110.32);
		ActivityController<CountDownActivity> screen = Robolectric.buildActivity(CountDownActivity.class).setup();
		CountDownActivity activity = screen.get();
		// a running countdown is shown with its note and address
		ViewAnimator timeSelect = (ViewAnimator) activity.findViewById(R.id.timeSelectView);
		assertEquals(1, timeSelect.getDisplayedChild());
		assertEquals("B2-108", ((EditText) activity.findViewById(R.id.noteEdit)).getText().toString());
		assertEquals("海口市龙华区", ((TextView) activity.findViewById(R.id.addressText)).getText().toString());
		// restarted without an end time, the service goes on to the stored one and stops there
		ServiceController<CountdownService> service = Robolectric.buildService(CountdownService.class, null).create().startCommand(0, 1);
		waitFor(() -> timeSelect.getDisplayedChild() == 0);
		// Running out makes the service stop itself and clear the stored end time and address.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertEquals(0, CountdownService.getEndTime(context));
		assertEquals("", CountdownService.getAddress(context));
		assertEquals(activity.getString(R.string.countdown_start),
				((TextView) activity.findViewById(R.id.startButton)).getText().toString());
		assertTrue(activity.findViewById(R.id.noteEdit).isEnabled());
		screen.destroy();
	}

	@Test
	public void cancelAfterARestartClearsTheReminder() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// One hour ahead, so the countdown is still running when the screen opens.
		context.getSharedPreferences("CountDown", 0).edit().putLong("EndTime", System.currentTimeMillis() + 3600000).commit();
		// the reminder an earlier process set; this process holds no PendingIntent for it
		AlarmManager alarms = context.getSystemService(AlarmManager.class);
		// Due 3,000,000 ms from now, which is the stored end less the 600,000 ms reminder lead,
		// with request code 0 and flags 0.
		alarms.set(AlarmManager.RTC, System.currentTimeMillis() + 3000000,
				PendingIntent.getService(context, 0, new Intent(context, NotificationService.class), 0));
		// Clears the service's static PendingIntent as a new process would have it; a cancel only
		// removes the alarm if it builds an equal PendingIntent itself.
		Field held = CountdownService.class.getDeclaredField("alarmIntent");
		held.setAccessible(true);
		held.set(null, null);
		ActivityController<CountDownActivity> screen = Robolectric.buildActivity(CountDownActivity.class).setup();
		screen.get().findViewById(R.id.startButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the cancel run before the alarm manager is checked.
		idleFor(0);
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		screen.destroy();
	}

	/**
	 * The platform's media provider: for an app targeting API 22 the platform hands the camera's
	 * file:// output to it to scan, and gives the camera the media uri instead.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Holds the argument of the last call, the file path the camera was to write; the photo
		 * test reads it back.
		 */
		static String scanned;
		@Override public boolean onCreate() { return true; }
		/**
		 * Answers every method name the same way: a content uri under EXTRA_STREAM, which is what
		 * the camera intent is then given.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/9"));
			return out;
		}
		/**
		 * The remaining operations are stubs; only call is used.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}

	@Test
	public void photoTakenIsShownAndOpensFullSizeAtItsPosition() throws Exception {
		// Registered under MediaStore.AUTHORITY so the platform's calls to the media provider
		// reach this class.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		writePhoto(new File(photoDir(), "CD_IMG_1.jpg"));
		ImageManageActivity activity = start(ImageManageActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.imageGrid);
		ImageGridAdapter adapter = (ImageGridAdapter) grid.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("drawable://" + R.drawable.hnlt_countdown_add_photo, adapter.getUrl(1));
		// the add tile opens the camera, which writes the photo where it was asked to
		grid.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals("content://media/external/images/media/9",
				camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
		File photo = new File(MediaProvider.scanned);
		assertTrue(photo.getName().startsWith("CD_IMG_"));
		// Writing the file stands in for the camera, at the path the provider was handed.
		writePhoto(photo);
		// The result carries no data, so the screen must find the photo from the file it chose.
		shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
		// The new photo takes position 1 and the add tile moves to 2.
		assertEquals(3, adapter.getCount());
		assertEquals("file://" + photo.getAbsolutePath(), adapter.getUrl(1));
		grid.performItemClick(null, 1, 1);
		Intent open = nextStarted();
		// The tapped position is passed on; the pager lists photos only, so it has 2 pages and
		// opens on page 1.
		assertEquals(1, open.getIntExtra("position", -1));
		ImageScanPagerActivity scan = Robolectric.buildActivity(ImageScanPagerActivity.class, open).setup().get();
		ViewPager pager = (ViewPager) scan.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// The title is page + 1 over the number of photos, and it follows the page as it changes.
		assertEquals("2/2", scan.getSupportActionBar().getTitle());
		pager.setCurrentItem(0);
		assertEquals("1/2", scan.getSupportActionBar().getTitle());
	}

	@Test
	public void editModeDeletesCheckedPhotosAndARunningCountdownHidesTheAddTile() throws Exception {
		writePhoto(new File(photoDir(), "CD_IMG_1.jpg"));
		writePhoto(new File(photoDir(), "CD_IMG_2.jpg"));
		ImageManageActivity activity = start(ImageManageActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.imageGrid);
		// The first click enters edit mode; the second click below leaves it and deletes the
		// checked photos.
		shadowOf(activity).clickMenuItem(R.id.action_edit);
		// in edit mode the add tile takes no photo, and a tapped photo is checked
		grid.performItemClick(null, 2, 2);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		grid.performItemClick(null, 0, 0);
		assertNull(nextStarted());
		// Idling lets the grid lay out its cells before their check marks are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// imageView2 is the check mark, shown only on the tapped photo at position 0.
		assertEquals(android.view.View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imageView2).getVisibility());
		assertEquals(android.view.View.GONE, grid.getChildAt(1).findViewById(R.id.imageView2).getVisibility());
		shadowOf(activity).clickMenuItem(R.id.action_edit);
		// Leaving edit mode deleted CD_IMG_1 from disk, leaving one photo and the add tile, with
		// choice mode back to none.
		assertFalse(new File(photoDir(), "CD_IMG_1.jpg").exists());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(GridView.CHOICE_MODE_NONE, grid.getChoiceMode());
		// while the countdown runs, photos can only be looked at
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(activity, CountdownService.class);
		shadowOf(activity.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
		assertEquals(1, start(ImageManageActivity.class).<GridView>getViewById(R.id.imageGrid).getAdapter().getCount());
	}
}
