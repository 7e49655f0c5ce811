package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

/**
 * Changes the signed-in user's password: the old one, the new one twice. The new login is saved.
 */
public class RestPassActivity extends BaseActivtiy implements View.OnClickListener {

	private EditText	oldPassEdit;
	private EditText	newPassEdit;
	private EditText	confirmPassEdit;
	private Button		submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rest_pass);
		getSupportActionBar().setTitle(R.string.modify_pwd);

		oldPassEdit = getViewById(R.id.edittext_oldpass);
		newPassEdit = getViewById(R.id.edittext_newpass);
		confirmPassEdit = getViewById(R.id.edittext_confirmpass);
		submitButton = getViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
		confirmPassEdit.setOnEditorActionListener(new RestPassEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		CommonUtils.hideKeyboard(v);
		String oldPass = oldPassEdit.getText().toString().trim();
		String newPass = newPassEdit.getText().toString().trim();
		if (CommonUtils.isBlank(oldPass)) {
			showToast(getString(R.string.writeOldPass));
		} else if (CommonUtils.isBlank(newPass)) {
			showToast(getString(R.string.writeNewPass));
		} else if (!newPass.equals(confirmPassEdit.getText().toString().trim())) {
			showToast(getString(R.string.passNotSame));
		} else {
			postNet("changePassword", PackagePostData.changePassword(getMyApp().getLoginName(), oldPass, newPass), HNBaseBean.class);
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if ("changePassword".equals(netMessageInfo.threadName)) {
			showToast(getString(R.string.modifySucc));
			CommonUtils.saveLoginInfo(getMyApp().getLoginName(), newPassEdit.getText().toString().trim(), this);//保存登录信息
			finish();
		}
	}
}
