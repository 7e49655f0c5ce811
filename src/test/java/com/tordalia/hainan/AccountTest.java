/*
 * Tests the account screens against the replacement backend: sign in, registration, password reset
 * and change, settings, feedback, the service web page and message polling. Small helpers type
 * into views and click them by id, wait for toasts, and follow the intents the app starts. The
 * tests rely on the backend's seed account 13800000001, whose password is 123456 and whose
 * customer id is 1001. Each check is triggered on the main thread, and waitFor lets the app's
 * worker threads answer before the asserts run.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.activity.AboutActivity;
import com.tordalia.hainan.activity.FeedBackActivity;
import com.tordalia.hainan.activity.ForgetPassActivity;
import com.tordalia.hainan.activity.GuideActivity;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.IDVerifActivity;
import com.tordalia.hainan.activity.LoginActivity;
import com.tordalia.hainan.activity.RegisterActivity;
import com.tordalia.hainan.activity.RestPassActivity;
import com.tordalia.hainan.activity.SettingActivity;
import com.tordalia.hainan.activity.WebViewActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.service.MessageService;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

	/**
	 * MyApplication holds the login state that the tests read and set.
	 */
	private MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * setText stands in for typing, because the activity reads the field when a button is clicked.
	 */
	private static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private String string(int id) {
		return app().getString(id);
	}

	/** Waits for the toast, which the checks show at once and the server's replies later. */
	private void toast(int id) throws Exception {
		toast(string(id));
	}

	private void toast(String text) throws Exception {
		// Only the latest toast is compared, so a toast that repeats the text already showing
		// passes at once; steps that follow each other need different texts.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The intent is taken off the started-activity queue and its target is checked; the activity
	 * is then built from that same intent so that its extras arrive.
	 */
	private <T extends Activity> T startNext(Class<T> type) {
		Intent next = nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Returns without waiting, so callers wait for isFinishing themselves.
	 */
	private LoginActivity signIn(String name, String pass) throws Exception {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.edittext_username, name);
		type(login, R.id.edittext_password, pass);
		click(login, R.id.btnLogin);
		return login;
	}

	/**
	 * Sets the signed-in state directly and never calls the server; the values match what a real
	 * sign in with the seed account stores.
	 */
	private void signedIn() {
		app().setLogin(true);
		app().setCustomerId("1001");
		app().setLoginName("13800000001");
	}

	@Test
	public void signInFillsTheAppAndRefreshesSettings() throws Exception {
		// Settings is opened before the sign in, so the asserts at the end show that it updates
		// itself without being restarted.
		SettingActivity settings = start(SettingActivity.class);
		// With both fields empty the name is checked first, so writeName appears.
		LoginActivity login = signIn("", "");
		toast(R.string.writeName);
		type(login, R.id.edittext_username, "13800000001");
		click(login, R.id.btnLogin);
		toast(R.string.writePass);
		type(login, R.id.edittext_password, "654321");
		click(login, R.id.btnLogin);
		// The server rejects the wrong password, and its own message is shown.
		toast("密码错误");
		assertFalse(login.isFinishing() || app().isLogin());

		type(login, R.id.edittext_password, "123456");
		click(login, R.id.btnLogin);
		// A good sign in finishes the login screen.
		waitFor(login::isFinishing);
		assertTrue(app().isLogin());
		assertEquals("1001", app().getCustomerId());
		assertEquals("13800000001", app().getLoginName());
		assertEquals("1", app().getIdCheckStatus()); // ID check passed ("2" on the server)
		assertEquals("0", app().getOwnerCheckStatus()); // no owner check ("-1")
		assertEquals("0", app().getFavoriteVehicleCount());
		assertEquals("123456", PreferenceHelper.getPreference(app(), PreferenceKeys.loginPass));
		// A sign in schedules an alarm whose pending intent starts MessageService.
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		assertEquals(MessageService.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
				.getSavedIntent().getComponent().getClassName());
		// the open settings screen refreshed on the posted event
		assertEquals(View.GONE, settings.findViewById(R.id.noLogin).getVisibility());
		assertEquals("账号：13800000001", text(settings, R.id.txt_account));
		assertEquals(string(R.string.account_auth_success), text(settings, R.id.txt_account_tip));
		assertEquals(string(R.string.car_account_not_auth), text(settings, R.id.txt_car_tip));
		// the saved login is offered next time
		assertEquals("13800000001", text(start(LoginActivity.class), R.id.edittext_username));
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		// The register link on the login screen opens registration.
		click(start(LoginActivity.class), R.id.registerText);
		RegisterActivity register = startNext(RegisterActivity.class);
		// Asking for a code with no name gives writeName.
		click(register, R.id.getVerif);
		toast(R.string.writeName);
		// Ten digits are too short, and the register button checks the name format before the
		// password.
		type(register, R.id.edittext_username, "1390000000");
		click(register, R.id.btnRegister);
		toast(R.string.illName);
		type(register, R.id.edittext_username, "13800000001");
		click(register, R.id.getVerif);
		// An existing account is refused when the code is requested.
		toast("用户已存在");
		type(register, R.id.edittext_username, "13900000002");
		click(register, R.id.getVerif);
		toast(R.string.msgSend);
		// The resend button counts down, starting from 60 seconds.
		assertEquals("60秒", text(register, R.id.getVerif));
		// The backend keeps the code it sent for each number.
		String code = server.verifyCode("13900000002");
		click(register, R.id.btnRegister);
		toast(R.string.writePass);
		type(register, R.id.edittext_password, "abc123");
		click(register, R.id.btnRegister);
		toast(R.string.writeVerif);
		// Picks a wrong code that can never equal the real one: "111111" when the code is
		// "000000", otherwise "000000".
		type(register, R.id.edittext_verif, code.equals("000000") ? "111111" : "000000");
		click(register, R.id.btnRegister);
		toast("验证码错误");
		assertFalse(register.isFinishing());
		// Sixty seconds of looper time run the countdown to its end.
		idleFor(60000);
		assertEquals(string(R.string.verifAgain), text(register, R.id.getVerif));

		type(register, R.id.edittext_verif, code);
		click(register, R.id.btnRegister);
		toast(R.string.regSucc);
		assertTrue(register.isFinishing());
		// A successful registration uses up the code, so the server no longer holds it.
		assertNull(server.verifyCode("13900000002"));
		// the login screen offers the new account, and it signs in
		LoginActivity login = start(LoginActivity.class);
		// The login screen comes up filled with the new account.
		assertEquals("abc123", text(login, R.id.edittext_password));
		// The sign in uses those prefilled values, with nothing typed.
		click(login, R.id.btnLogin);
		waitFor(login::isFinishing);
		assertTrue(app().isLogin());
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		click(start(LoginActivity.class), R.id.forgetText);
		ForgetPassActivity forget = startNext(ForgetPassActivity.class);
		TextView pass = (TextView) forget.findViewById(R.id.edittext_password);
		// Each tap on viewBtn toggles between plain text and hidden password text.
		click(forget, R.id.viewBtn);
		assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(forget, R.id.viewBtn);
		assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
		// the checks run in order: name, password, code, then the name's length
		click(forget, R.id.btnRegister);
		toast(R.string.writeName);
		type(forget, R.id.edittext_username, "1380000000");
		click(forget, R.id.btnRegister);
		toast(R.string.writePass);
		type(forget, R.id.edittext_password, "888888");
		click(forget, R.id.btnRegister);
		toast(R.string.writeVerif);
		// A three-digit code passes the check for a filled field, so the ten-digit name fails
		// next.
		type(forget, R.id.edittext_verif, "123");
		click(forget, R.id.btnRegister);
		toast(R.string.illName);
		// The clean button empties the name, as the writeName toast after getVerif shows.
		click(forget, R.id.cleanBtn);
		click(forget, R.id.getVerif);
		toast(R.string.writeName);
		type(forget, R.id.edittext_username, "1380000000");
		// Asking for a code also checks the name's length.
		click(forget, R.id.getVerif);
		toast(R.string.illName);

		type(forget, R.id.edittext_username, "13800000001");
		click(forget, R.id.getVerif);
		toast(R.string.msgSend);
		assertEquals("60秒", text(forget, R.id.getVerif));
		// The code is requested off the main thread, so the test waits until the server holds it.
		waitFor(() -> server.verifyCode("13800000001") != null);
		type(forget, R.id.edittext_verif, "000000");
		click(forget, R.id.btnRegister);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(forget, R.id.edittext_verif, server.verifyCode("13800000001"));
		click(forget, R.id.btnRegister);
		toast(R.string.restSucc);
		assertTrue(forget.isFinishing());
		// The reset stores the new password, so the login below needs no typing.
		assertEquals("888888", PreferenceHelper.getPreference(app(), PreferenceKeys.loginPass));
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.btnLogin);
		waitFor(login::isFinishing);
	}

	@Test
	public void changePasswordFromSettings() throws Exception {
		// The seed account is used, and its old password is 123456.
		signedIn();
		click(start(SettingActivity.class), R.id.layout_modifypwd);
		RestPassActivity rest = startNext(RestPassActivity.class);
		// The checks run in order: old password, new password, the confirmation matching, then the
		// server's check of the old password.
		click(rest, R.id.btnSubmit);
		toast(R.string.writeOldPass);
		type(rest, R.id.edittext_oldpass, "000000");
		click(rest, R.id.btnSubmit);
		toast(R.string.writeNewPass);
		type(rest, R.id.edittext_newpass, "777777");
		click(rest, R.id.btnSubmit);
		// An empty confirmation does not match 777777.
		toast(R.string.passNotSame);
		type(rest, R.id.edittext_confirmpass, "777777");
		click(rest, R.id.btnSubmit);
		// The server rejects the wrong old password.
		toast("原密码错误");
		type(rest, R.id.edittext_oldpass, "123456");
		click(rest, R.id.btnSubmit);
		toast(R.string.modifySucc);
		assertTrue(rest.isFinishing());
		assertEquals("777777", PreferenceHelper.getPreference(app(), PreferenceKeys.loginPass));
		// Signing in with the new password proves that the server took the change.
		waitFor(signIn("13800000001", "777777")::isFinishing);
	}

	@Test
	public void settingsSignedOutSignedInAndLogout() throws Exception {
		SettingActivity settings = start(SettingActivity.class);
		// Signed out, settings shows the noLogin entry and hides the account rows, the password
		// row and the logout button.
		assertEquals(View.VISIBLE, settings.findViewById(R.id.noLogin).getVisibility());
		for (int id : new int[] { R.id.txt_account, R.id.txt_account_tip, R.id.txt_car_tip, R.id.layout_modifypwd, R.id.exitBtn }) {
			assertEquals(View.GONE, settings.findViewById(id).getVisibility());
		}
		// Feedback while signed out leads to the login screen.
		settings.onClickViewFeedBack(null);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// noLogin opens the login screen and closes settings.
		click(settings, R.id.noLogin);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(settings.isFinishing());

		signedIn();
		// An ID status of "2" shows account_auth_error, and an owner status of "1" shows
		// car_account_auth_ing.
		app().setIdCheckStatus("2");
		app().setOwnerCheckStatus("1");
		settings = start(SettingActivity.class);
		assertEquals(string(R.string.account_auth_error), text(settings, R.id.txt_account_tip));
		assertEquals(string(R.string.car_account_auth_ing), text(settings, R.id.txt_car_tip));
		// Tapping the account tip opens identity verification.
		click(settings, R.id.txt_account_tip);
		assertEquals(IDVerifActivity.class.getName(), nextStarted().getComponent().getClassName());
		settings.onClickViewHelp(null);
		Intent help = nextStarted();
		assertEquals(GuideActivity.class.getName(), help.getComponent().getClassName());
		// Help opens the guide with isHelp set to true.
		assertTrue(help.getBooleanExtra("isHelp", false));
		settings.onClickViewShare(null);
		// Share goes through the system chooser.
		assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
		settings.onClickViewAbout(null);
		assertEquals("版本：2.1", text(startNext(AboutActivity.class), R.id.shelp_version));

		// Logout first asks for confirmation.
		click(settings, R.id.exitBtn);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.exit_tip), shadowOf(dialog).getMessage().toString());
		// The logout is confirmed through the dialog's negative button.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The clock is run on, so the work the button posts can take effect.
		idleFor(10);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(app().isLogin());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void feedbackToACompany() throws Exception {
		signedIn();
		start(SettingActivity.class).onClickViewFeedBack(null);
		FeedBackActivity feedback = startNext(FeedBackActivity.class);
		ListView list = (ListView) feedback.findViewById(R.id.deptList);
		// The company list comes from the server, and the seed holds two companies.
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("三亚鹿城汽车租赁", ((TextView) row.findViewById(R.id.company)).getText().toString());
		// Selecting row 1 marks its radio; getView binds the row again to read the drawable.
		list.performItemClick(row, 1, 1);
		assertEquals(R.drawable.onbooking_checked,
				shadowOf(list.getAdapter().getView(1, row, list).findViewById(R.id.radio).getBackground()).getCreatedFromResId());
		click(feedback, R.id.btnSubmit);
		// Empty content is refused before anything is sent.
		toast(R.string.writeContent);
		type(feedback, R.id.edittext_content, "车很干净，服务周到");
		click(feedback, R.id.btnSubmit);
		toast(R.string.feedSucc);
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void webPageLoadsTheServersPage() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		// Home fetches the service page URL into preferences, and the settings entry uses it.
		waitFor(() -> !PreferenceHelper.getServiceItemUrl(home).isEmpty());
		start(SettingActivity.class).onClickViewService(null);
		WebViewActivity web = startNext(WebViewActivity.class);
		assertEquals(string(R.string.service), web.getSupportActionBar().getTitle().toString());
		String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals(server.baseUrl() + "/files/service.html", url);
		// The URL is served by the replacement backend.
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
	}

	@Test
	public void messagePollNotifiesAndType25OpensHome() throws Exception {
		// The sign in schedules the polling alarm that is read below.
		waitFor(signIn("13800000001", "123456")::isFinishing);
		// The seed gives two messages of types 25 and 3.
		server.addMessage("13800000001", "25", "您的订单已确认");
		server.addMessage("13800000001", "3", "其他消息");
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		Intent poll = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		// The service runs with the alarm's own intent, as if the alarm had fired.
		Robolectric.buildService(MessageService.class, poll).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Each message gets its own notification.
		waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
		Notification first = null, other = null;
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			assertEquals("消息提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			if ("您的订单已确认".equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
				first = n;
			} else {
				other = n;
			}
		}
		// A type 3 notification opens nothing.
		other.contentIntent.send();
		idleFor(10);
		assertNull(nextStarted());
		// A type 25 notification opens Home, and Home shows the message in a dialog.
		first.contentIntent.send();
		idleFor(10);
		HomeActivity home = startNext(HomeActivity.class);
		assertEquals("您的订单已确认", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(home.isFinishing());
	}
}
