/*
 * Robolectric tests of an owner's path into joining. The group page opens a notice and dials. On
 * the person page the gate sends a signed-out user to sign in, a pending owner to a dialog whose
 * negative button opens certification, and a certified owner to the form. The certification test
 * registers a fake media store provider so camera and album results resolve to real files, uploads
 * three photos for each check, walks the confirmation screen's buttons, and finally signs in to
 * read back the statuses the server reports. Session values live on the shared application object,
 * which signedIn rewrites before each stage.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.IDVerifActivity;
import com.tordalia.hainan.activity.JoinMainActivity;
import com.tordalia.hainan.activity.LoginActivity;
import com.tordalia.hainan.activity.VerifActivity;
import com.tordalia.hainan.activity.WebViewActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.fragment.GroupJoinFragment;
import com.tordalia.hainan.fragment.PersonJoinFragment;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JoinTest extends AppTestCase {

	private MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Writes the session straight into the application object. Only ownerCheck differs between
	 * stages: in these tests "1" means pending and "2" means certified.
	 */
	private void signedIn(String ownerCheck) {
		app().setLogin(true);
		app().setCustomerId("1001");
		app().setLoginName("13800000001");
		app().setIdCheckStatus("1");
		app().setOwnerCheckStatus(ownerCheck);
		app().setFavoriteVehicleCount("0");
	}

	/** The join page's n-th part: 0 the person page, 1 the group page. */
	private static View part(JoinMainActivity join, int n) {
		return ((ViewGroup) join.findViewById(R.id.joinContent)).getChildAt(n);
	}

	/**
	 * Resolves the resource text first, then waits until the newest toast shows it; an older toast
	 * with the same text would also pass.
	 */
	private void toast(int id) throws Exception {
		String text = app().getString(id);
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void groupJoinOpensTheNoticeAndDials() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		// The join notice link is stored in preferences only after home starts, so the test waits
		// until that value is non-empty before going on.
		waitFor(() -> !PreferenceHelper.getPreference(home, PreferenceKeys.joininContentUrl).isEmpty());
		home.onClickContactUs(null);
		Intent next = nextStarted();
		assertEquals(JoinMainActivity.class.getName(), next.getComponent().getClassName());
		JoinMainActivity join = Robolectric.buildActivity(JoinMainActivity.class, next).setup().get();
		// Child 1 is the group page. Its text opens the notice web page, and the URL that page
		// loads must also answer 200 from the test server.
		part(join, 1).findViewById(R.id.joinText).performClick();
		Intent page = nextStarted();
		assertEquals("加盟须知", page.getStringExtra("title"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals(server.baseUrl() + "/files/join.html", url);
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
		part(join, 1).findViewById(R.id.joinBtn).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000000", dial.getDataString());
	}

	@Test
	public void personJoinGate() throws Exception {
		JoinMainActivity join = start(JoinMainActivity.class);
		FragmentManager fm = join.getSupportFragmentManager();
		// The person and group pages are the first two fragments; they are kept so the test can
		// later check that the form replaces both and that back restores both.
		Fragment person = fm.getFragments().get(0), group = fm.getFragments().get(1);
		assertTrue(person instanceof PersonJoinFragment && group instanceof GroupJoinFragment);
		// With no session, the button goes straight to the sign-in screen.
		part(join, 0).findViewById(R.id.joinBtn).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		signedIn("1"); // the owner check is pending
		part(join, 0).findViewById(R.id.joinBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.verifJoinMessage), shadowOf(dialog).getMessage().toString());
		// The positive button only closes the dialog, and nothing is started even after idling.
		// The negative button opens owner certification with isWoLe true and isId false.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertNull(nextStarted());
		part(join, 0).findViewById(R.id.joinBtn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(10);
		Intent verif = nextStarted();
		assertEquals(IDVerifActivity.class.getName(), verif.getComponent().getClassName());
		assertTrue(verif.getBooleanExtra("isWoLe", false));
		assertFalse(verif.getBooleanExtra("isId", true));

		signedIn("2");
		part(join, 0).findViewById(R.id.joinBtn).performClick();
		fm.executePendingTransactions();
		// Status "2" replaces both pages with the form in a transaction that back reverses: after
		// onBackPressed, the form is removed and both pages are added again.
		assertFalse(person.isAdded() || group.isAdded());
		Fragment form = fm.findFragmentById(R.id.joinContent);
		assertTrue(form.isAdded());
		join.onBackPressed();
		fm.executePendingTransactions();
		assertTrue(person.isAdded() && group.isAdded() && !form.isAdded());

		// with vehicles on the account the button offers their details
		app().setFavoriteVehicleCount("1");
		// Any favourite vehicle count above zero makes a newly started join screen show the
		// vehicle-details text on the person button.
		assertEquals("查看车辆详情", ((Button) part(start(JoinMainActivity.class), 0).findViewById(R.id.joinBtn)).getText().toString());
	}

	/**
	 * Stands in for the device's media store, which gives the camera's file a content URI and
	 * answers the album's URIs with their files.
	 */
	public static class Media extends ContentProvider {
		/**
		 * A path's index in this list is the row id in its content URI, so ids run 0, 1, 2 in the
		 * order of add; nothing is ever removed.
		 */
		final List<String> paths = new ArrayList<>();

		/**
		 * Records the path and returns the external images URI with id size − 1, so the first path
		 * gets id 0.
		 */
		Uri add(String path) {
			paths.add(path);
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size() - 1);
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, add(arg));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { paths.get((int) ContentUris.parseId(uri)) });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Created at the start of the certification test, before pick runs; pick reads it both to
	 * place camera output and to make album URIs.
	 */
	private Media media;

	/**
	 * Writes a 40 by 30 PNG into the cache dir under the given name, overwriting any earlier file
	 * of that name.
	 */
	private File photo(String name) throws Exception {
		File file = new File(app().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Picks the slot's photo from the album, or with the camera, and waits for its upload. */
	private void pick(IDVerifActivity verif, int slot, boolean camera) throws Exception {
		verif.findViewById(slot).performClick();
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		popup.findViewById(camera ? R.id.takePhoto : R.id.pickPhoto).performClick();
		ShadowActivity.IntentForResult started = shadowOf(verif).getNextStartedActivityForResult();
		Intent result = null;
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
			// The capture URI in EXTRA_OUTPUT came from the fake store, so its id leads to the
			// path the app expects, and the test PNG is moved there just as a camera would write
			// it.
			Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			assertTrue(photo("shot.png").renameTo(new File(media.paths.get((int) ContentUris.parseId(out)))));
		} else {
			assertEquals(Intent.ACTION_PICK, started.intent.getAction());
			// The album result is a content URI that the fake store resolves back to this file
			// through query.
			result = new Intent().setData(media.add(photo("album" + slot + ".png").getPath()));
		}
		// For the camera, the data intent stays null, as with a capture written to EXTRA_OUTPUT;
		// for the album, it carries the picked URI.
		shadowOf(verif).receiveResult(started.intent, Activity.RESULT_OK, result);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Sends the three photos; returns the VerifActivity it then opens. */
	private VerifActivity certify(IDVerifActivity verif) throws Exception {
		pick(verif, R.id.cardFront, true);
		pick(verif, R.id.cardBack, false);
		pick(verif, R.id.license, false);
		verif.findViewById(R.id.btnSubmit).performClick();
		// (the photo intents started before it are passed over)
		Intent[] next = new Intent[1];
		// nextStarted is drained until the VerifActivity intent appears, skipping the photo
		// intents queued ahead of it; the one-slot array lets the lambda keep what it found.
		waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
				&& VerifActivity.class.getName().equals(next[0].getComponent().getClassName()));
		return Robolectric.buildActivity(VerifActivity.class, next[0]).setup().get();
	}

	private void assertPhotosServed(List<String> urls) throws Exception {
		// Each check yields exactly three photo URLs, and each must answer 200 with an image
		// content type.
		assertEquals(3, urls.size());
		for (String url : urls) {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			assertEquals(200, c.getResponseCode());
			assertTrue(c.getContentType().startsWith("image/"));
		}
	}

	@Test
	public void certificationUploadsPhotosAndSignInReportsIt() throws Exception {
		// The fake provider is registered under the media store authority before any activity
		// starts, so resolver calls on media URIs reach it.
		media = Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY).get();
		signedIn("0");
		// isWoLe true with isId false selects vehicle certification; the title and the license
		// placeholder checked next confirm this.
		Intent intent = new Intent(app(), IDVerifActivity.class).putExtra("isWoLe", true).putExtra("isId", false);
		IDVerifActivity verif = Robolectric.buildActivity(IDVerifActivity.class, intent).setup().get();
		assertEquals(app().getString(R.string.car_verif), verif.getSupportActionBar().getTitle().toString());
		assertEquals(R.drawable.verif_vehicle_license,
				shadowOf(((ImageView) verif.findViewById(R.id.license)).getDrawable()).getCreatedFromResId());
		// Submitting with no photos is refused before any upload.
		verif.findViewById(R.id.btnSubmit).performClick();
		toast(R.string.verif_photo_missing);
		// a cancelled camera uploads nothing
		verif.findViewById(R.id.cardFront).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhoto).performClick();
		// A cancelled capture returns RESULT_CANCELED with no data.
		shadowOf(verif).receiveResult(shadowOf(verif).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		verif.findViewById(R.id.btnSubmit).performClick();
		toast(R.string.verif_photo_missing);

		VerifActivity done = certify(verif);
		// Sending the photos sets the owner status to pending in the session.
		assertEquals("1", app().getOwnerCheckStatus()); // pending
		assertPhotosServed(server.certificationPhotos("1001", false));
		assertEquals(app().getString(R.string.verif_sent), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// no service phone stored: a toast, and the screen stays
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		toast(R.string.tip_service_phone);
		assertFalse(done.isFinishing());
		// a stored phone: closes and dials
		PreferenceHelper.putPreference(app(), PreferenceKeys.customerServicePhone, "0898-66881234");
		// A new VerifActivity is built for each branch so that each has its own dialog to click.
		done = Robolectric.buildActivity(VerifActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(10);
		assertTrue(done.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
		assertEquals("tel:0898-66881234", nextStarted().getDataString());
		// confirm: closes with a toast, and the certification screen closes on the result
		done = Robolectric.buildActivity(VerifActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertTrue(done.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
		toast(R.string.verifMsg);
		// The request intent names VerifActivity so Robolectric matches this result to that
		// request; on RESULT_OK, the certification screen finishes.
		shadowOf(verif).receiveResult(new Intent(verif, VerifActivity.class), Activity.RESULT_OK, null);
		assertTrue(verif.isFinishing());

		// the ID check goes the same way with saveCardId
		intent.putExtra("isId", true);
		IDVerifActivity idVerif = Robolectric.buildActivity(IDVerifActivity.class, intent).setup().get();
		assertEquals(app().getString(R.string.id_verif), idVerif.getSupportActionBar().getTitle().toString());
		certify(idVerif);
		assertPhotosServed(server.certificationPhotos("1001", true));

		// signin now reports both checks as waiting: no ID check passed, owner check pending
		signedIn("3");
		app().setLogin(false);
		LoginActivity login = start(LoginActivity.class);
		((TextView) login.findViewById(R.id.edittext_username)).setText("13800000001");
		((TextView) login.findViewById(R.id.edittext_password)).setText("123456");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(login::isFinishing);
		assertEquals("0", app().getIdCheckStatus());
		assertEquals("1", app().getOwnerCheckStatus());
	}
}
