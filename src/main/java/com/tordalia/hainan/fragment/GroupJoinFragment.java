/*
 * Shows two buttons for joining as a group: one dials a fixed phone number and the other opens a
 * web page of joining terms in WebViewActivity.
 */
package com.tordalia.hainan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tordalia.hainan.activity.WebViewActivity;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.base.BaseFragment;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

public class GroupJoinFragment extends BaseFragment implements View.OnClickListener {
	Button joinTextButton;
	Button joinButton;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The buttons are looked up in onActivityCreated, once the view exists, and both send
		// their clicks to onClick.
		joinTextButton = (Button) getViewById(getView(), R.id.joinText);
		joinTextButton.setOnClickListener(this);
		joinButton = (Button) getViewById(getView(), R.id.joinBtn);
		joinButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing the view with the stored buttons.
		if (joinButton == v) {
			CommonUtils.dialPhone(getActivity(), "13800000000");
		} else if (joinTextButton == v) {
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			// The page address comes from stored preferences under joininContentUrl; the title
			// extra gives the page heading.
			intent.putExtra("url", PreferenceHelper.getPreference(getActivity(), PreferenceKeys.joininContentUrl));
			intent.putExtra("title", "加盟须知");
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(getActivity()).inflate(R.layout.join_group, null);
	}
}
