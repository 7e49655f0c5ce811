/*
 * Checks that both fields are filled and posts signin; the other two links open registration or
 * the password reset. uiSuccess maps the reply's detail into MyApplication, saves the credentials,
 * starts the message service, syncs the push id, announces the change on the EventBus and closes.
 * onResume refills both fields from preferences every time the screen comes back.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.SigninBean;
import com.tordalia.hainan.model.UserStateChangedEvent;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import de.greenrobot.event.EventBus;

/**
 * Sign-in screen. On success the user's state goes into MyApplication, the login is saved, the
 * message poll starts and the screen closes.
 */
public class LoginActivity extends BaseActivtiy implements View.OnClickListener {

	private EditText	usernameEdit;
	private EditText	passwordEdit;
	private Button		loginButton;
	private TextView	registerText;
	private TextView	forgetText;
	/**
	 * Kept from the click so uiSuccess saves exactly the trimmed values that were sent, not what
	 * the fields hold when the reply arrives.
	 */
	String userName;
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getSupportActionBar().setTitle(R.string.login);

		usernameEdit = getViewById(R.id.edittext_username);
		passwordEdit = getViewById(R.id.edittext_password);
		loginButton = getViewById(R.id.btnLogin);
		registerText = getViewById(R.id.registerText);
		forgetText = getViewById(R.id.forgetText);

		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgetText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Register and the password reset save the new login, which is offered here on return.
		usernameEdit.setText(PreferenceHelper.getPreference(this, PreferenceKeys.loginName));
		passwordEdit.setText(PreferenceHelper.getPreference(this, PreferenceKeys.loginPass));
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden for every click, including register and reset.
		CommonUtils.hideKeyboard(v);
		if (v == registerText) {
			startActivity(new Intent(this, RegisterActivity.class));
		} else if (v == forgetText) {
			startActivity(new Intent(this, ForgetPassActivity.class));
		} else if (v == loginButton) {
			userName = usernameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			// The name is checked first, so only one toast shows even when both fields are blank.
			if (CommonUtils.isBlank(userName)) {
				showToast(getString(R.string.writeName));
			} else if (CommonUtils.isBlank(password)) {
				showToast(getString(R.string.writePass));
			} else {
				postNet("signin", PackagePostData.signin(userName, password), SigninBean.class);
			}
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if ("signin".equals(netMessageInfo.threadName)) {
			SigninBean.Detail detail = ((SigninBean) netMessageInfo.responsebean).detail;
			MyApplication app = getMyApp();
			app.setCustomerId(detail.userId);
			app.setLoginName(detail.userName);
			// The server counts -1 none, 0 pending, 1 failed, 2 passed. Settings reads the ID check
			// as "1" passed, "2" failed, and the owner check as "1" pending, "2" passed, "3" failed.
			String status = detail.authStatus;
			// Example: server "2" gives "1" and server "1" gives "2". "-1", "0", any other value
			// or null gives "0", because equals is called on the literal.
			app.setIdCheckStatus("2".equals(status) ? "1" : "1".equals(status) ? "2" : "0");
			status = detail.authOwnerStatus;
			// "0" gives "1", "2" stays "2", "1" gives "3", and anything else, null included, gives
			// "0".
			app.setOwnerCheckStatus("0".equals(status) ? "1" : "2".equals(status) ? "2" : "1".equals(status) ? "3" : "0");
			// A missing count is stored as "0".
			app.setFavoriteVehicleCount(detail.favVehCount == null ? "0" : detail.favVehCount);
			// The login flag is set only after every field above is filled, so code that reacts to
			// it sees the new values.
			app.setLogin(true);
			CommonUtils.saveLoginInfo(userName, password, this);//保存登录信息
			app.startMessageService();
			// No reply class is given. A syncPushId reply fails the thread-name check above, so it
			// is never read as a sign-in.
			postNet("syncPushId", PackagePostData.syncPushId(detail.userId, MyApplication.pushId), null);
			// Posted after the application state is set, so subscribers reading MyApplication see
			// the signed-in user.
			EventBus.getDefault().post(new UserStateChangedEvent());
			finish();
		}
	}
}
