package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

/**
 * Registration with an 11-digit mobile number as the account, a password and an SMS code. The new
 * login is saved for the login screen and the screen closes.
 */
public class RegisterActivity extends BaseActivtiy implements View.OnClickListener {

	private ImageButton	cleanButton;
	private ImageButton	viewButton;
	private EditText	usernameEdit;
	private EditText	passwordEdit;
	private EditText	verifyEdit;
	private Button		registerButton;
	Button verifyButton;
	boolean passwordVisible = false;
	private VerifyCountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		getSupportActionBar().setTitle(R.string.register);

		countDownTimer = new VerifyCountDownTimer(this, 60 * 1000, 1000);

		cleanButton = getViewById(R.id.cleanBtn);
		viewButton = getViewById(R.id.viewBtn);
		usernameEdit = getViewById(R.id.edittext_username);
		passwordEdit = getViewById(R.id.edittext_password);
		verifyEdit = getViewById(R.id.edittext_verif);
		registerButton = getViewById(R.id.btnRegister);
		verifyButton = getViewById(R.id.getVerif);

		cleanButton.setOnClickListener(this);
		viewButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		verifyEdit.setOnEditorActionListener(new RegisterEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		CommonUtils.hideKeyboard(v);
		String userName = usernameEdit.getText().toString().trim();
		if (v == cleanButton) {
			usernameEdit.setText("");
		} else if (v == viewButton) {
			passwordVisible = !passwordVisible;
			passwordEdit.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
					: PasswordTransformationMethod.getInstance());
			passwordEdit.setSelection(passwordEdit.getText().toString().length());
			viewButton.setBackgroundResource(passwordVisible ? R.drawable.hnlt_login_button_show : R.drawable.hnlt_login_button_hide);
		} else if (CommonUtils.isBlank(userName)) {
			showToast(getString(R.string.writeName));
		} else if (userName.length() != 11) {
			showToast(getString(R.string.illName));
		} else if (v == verifyButton) {
			postNet("getVerifyCode", PackagePostData.getVerifyCode(userName, "1"), HNBaseBean.class);
		} else if (v == registerButton) {
			String password = passwordEdit.getText().toString().trim();
			String verifyCode = verifyEdit.getText().toString().trim();
			if (CommonUtils.isBlank(password)) {
				showToast(getString(R.string.writePass));
			} else if (CommonUtils.isBlank(verifyCode)) {
				showToast(getString(R.string.writeVerif));
			} else {
				postNet("register", PackagePostData.register(userName, password, verifyCode), HNBaseBean.class);
			}
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if ("getVerifyCode".equals(netMessageInfo.threadName)) {
			showToast(getString(R.string.msgSend));
			countDownTimer.start();
		} else if ("register".equals(netMessageInfo.threadName)) {
			showToast(getString(R.string.regSucc));
			CommonUtils.saveLoginInfo(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), this);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		super.onDestroy();
	}
}
