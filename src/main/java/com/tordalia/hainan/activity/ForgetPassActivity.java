/*
 * Lets a user reset a password with a username, a new password and a verification code. Clicks on
 * all four buttons go through one onClick, which checks the input and then posts either a code
 * request or a reset request through postNet. Replies come back through uiSuccess, matched by
 * request name. Only the reset reply is acted on: it saves the name and password captured at click
 * time and closes the screen. onCreate must run before any click, because the code button starts
 * the countdown timer that onCreate creates.
 */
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

public class ForgetPassActivity extends BaseActivtiy implements View.OnClickListener {

	private ImageButton	cleanButton;
	private ImageButton	viewButton;
	private EditText	usernameEdit;
	private EditText	passwordEdit;
	private EditText	verifyEdit;
	private Button		resetButton;
	Button verifyCodeButton;
	String userName;
	String password;
	String verifyCode;
	boolean passwordVisible = false;
	private ForgetPassCountDownTimer countDownTimer;

	/**
	 * Posts under the name "getVerifyCode" with HNBaseBean as the reply type. The "2" is passed to
	 * PackagePostData as given. uiSuccess has no branch for this name, so its reply triggers
	 * nothing here.
	 */
	public void requestVerifyCode(String name) {
		postNet("getVerifyCode", PackagePostData.getVerifyCode(name, "2"), HNBaseBean.class);
	}

	/**
	 * The request name "hnBuildNewPwd" is the key uiSuccess matches before it saves the login and
	 * finishes.
	 */
	public void resetPassword(String name,String pass,String verifyCode) {
		postNet("hnBuildNewPwd", PackagePostData.hnBuildNewPwd(name,pass,verifyCode), HNBaseBean.class);
	}
	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every click, whichever view was tapped.
		CommonUtils.hideKeyboard(v);
		if (v == cleanButton) {
			usernameEdit.setText("");
		}else if(v == viewButton){
			// Switches the password field between plain and masked text. setSelection then puts
			// the cursor back at the end of the text after the switch.
			if (!passwordVisible) {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
				viewButton.setBackgroundResource(R.drawable.hnlt_login_button_show);
				passwordVisible = !passwordVisible;
			} else {
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
				viewButton.setBackgroundResource(R.drawable.hnlt_login_button_hide);
				passwordVisible = !passwordVisible;
			}
		}
		else if (v == resetButton) {
			// These are fields rather than locals because uiSuccess saves userName and password
			// once the reply arrives. Edits made to the boxes while the request is pending do not
			// change what gets saved.
			userName = usernameEdit.getText().toString().trim();
			 password = passwordEdit.getText().toString().trim();
			
			verifyCode=verifyEdit.getText().toString().trim();
			
			// Checks run in order, and the first failure shows its toast and stops. For example, "
			// 123 " trims to "123", passes the blank checks, then fails the length check. Only a
			// trimmed username of exactly 11 characters reaches resetPassword.
			if (CommonUtils.isBlank(userName)) {
				showToast(getString(R.string.writeName));
			}else if (CommonUtils.isBlank(password)) {
				showToast(getString(R.string.writePass));
			}else if (CommonUtils.isBlank(password)) {
				showToast(getString(R.string.writePass));
			}else if (CommonUtils.isBlank(verifyCode)) {
				showToast(getString(R.string.writeVerif));
			} else if (userName.length() != 11) {
				showToast(getString(R.string.illName));
			}else {
				resetPassword(userName, password, verifyCode);
			}
		}
		else if (v == verifyCodeButton) {
			// Only the username is needed for a code request. It gets the same blank and
			// 11-character checks as the reset path.
			userName = usernameEdit.getText().toString().trim();
			
			if (CommonUtils.isBlank(userName)) {
				showToast(getString(R.string.writeName));
			}  else if (userName.length() != 11) {
				showToast(getString(R.string.illName));
			}else {
				//获取验证码
				requestVerifyCode(userName);
				// The countdown starts and the toast shows as soon as the request is posted,
				// before any reply has arrived.
				countDownTimer.start();
				showToast(getString(R.string.msgSend));
			}
			
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass);
		getSupportActionBar().setTitle(R.string.forgetPass);
		
		// The timer runs 60 000 ms in total with 1 000 ms ticks and is given this activity.
		countDownTimer = new ForgetPassCountDownTimer(this, 60 * 1000, 1000);

		cleanButton = getViewById(R.id.cleanBtn);
		viewButton = getViewById(R.id.viewBtn);
		usernameEdit = getViewById(R.id.edittext_username);
		passwordEdit = getViewById(R.id.edittext_password);
		verifyEdit = getViewById(R.id.edittext_verif);
		resetButton = getViewById(R.id.btnRegister);
		verifyCodeButton = getViewById(R.id.getVerif);
		
		cleanButton.setOnClickListener(this);
		viewButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		verifyCodeButton.setOnClickListener(this);
		
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		// Any reply whose name is not "hnBuildNewPwd" is ignored by this method.
		if ("hnBuildNewPwd".equals(netMessageInfo.threadName)) {
			showToast(getString(R.string.restSucc));
			// The name and password sent with the reset are what gets saved as login info.
			CommonUtils.saveLoginInfo(userName, password, this);//保存登录信息
			finish();
		} 
	}

}
