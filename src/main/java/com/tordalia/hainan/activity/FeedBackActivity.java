package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.bean.HnUserRelCompanyListBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

/**
 * Feedback about one of the rental companies the user deals with, picked from a single-choice
 * list, sent with the device model.
 */
public class FeedBackActivity extends BaseActivtiy implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView	deptList;
	private EditText	contentEdit;
	private Button		submitButton;
	private DeptAdapter	adapter;
	private int			checkedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		getSupportActionBar().setTitle(R.string.feedback);

		deptList = getViewById(R.id.deptList);
		contentEdit = getViewById(R.id.edittext_content);
		submitButton = getViewById(R.id.btnSubmit);
		adapter = new DeptAdapter(this, this);
		deptList.setAdapter(adapter);
		deptList.setOnItemClickListener(this);
		submitButton.setOnClickListener(this);

		postNet("hnUserRelCompanyList", PackagePostData.hnUserRelCompanyList(getMyApp().getCustomerId()), HnUserRelCompanyListBean.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		checkedPosition = position;
		adapter.setCheckedPosition(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		CommonUtils.hideKeyboard(v);
		String content = contentEdit.getText().toString().trim();
		if (CommonUtils.isBlank(content)) {
			showToast(getString(R.string.writeContent));
		} else {
			postNet("addFeedback", PackagePostData.addFeedback(getMyApp().getLoginName(), content, MyApplication.deviceModel,
					adapter.getDeptId(checkedPosition)), HNBaseBean.class);
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if ("hnUserRelCompanyList".equals(netMessageInfo.threadName)) {
			adapter.setDepts(((HnUserRelCompanyListBean) netMessageInfo.responsebean).detail.dataList);
			adapter.notifyDataSetChanged();
		} else if ("addFeedback".equals(netMessageInfo.threadName)) {
			showToast(getString(R.string.feedSucc));
			finish();
		}
	}
}
