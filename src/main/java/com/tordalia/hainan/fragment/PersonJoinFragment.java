/*
 * Shows a join button for individual owners. Once the user is logged in, it either continues the
 * join flow in the host JoinMainActivity or, when the owner check status is not "2", first asks
 * through a dialog.
 */
package com.tordalia.hainan.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tordalia.hainan.activity.JoinMainActivity;
import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.base.BaseFragment;
import com.tordalia.rentalcarhainan.R;

public class PersonJoinFragment extends BaseFragment implements View.OnClickListener {
	Button			joinButton;
	JoinMainActivity joinActivity;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Because of this cast, the fragment can only be attached to a JoinMainActivity; onClick
		// calls that activity to move on.
		joinActivity=(JoinMainActivity) activity;
		
	}
	@Override
	public void onClick(View v) {
		// checkLogin gates the whole action; when it returns false, this method does nothing more.
		if(ActivityStack.checkLogin(getActivity())){
			if (!((MyApplication) getActivity().getApplication()).getOwnerCheckStatus().equals("2")) {
				// The negative button goes to identity verification through
				// PersonJoinIdVerifListener; the positive button has no listener and only closes
				// the dialog.
				new AlertDialog.Builder(getActivity()).setTitle(R.string.notice).setMessage(R.string.verifJoinMessage)
						.setNegativeButton(R.string.woJoin, new PersonJoinIdVerifListener(this)).setPositiveButton(R.string.seeAgain, null).create().show();
	
			}else{
				joinActivity.showPersonNext();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.join_person, null);
		joinButton = (Button) root.findViewById(R.id.joinBtn);
		joinButton.setOnClickListener(this);
		return root;
	}

	@Override
	public void onResume() {
		MyApplication myApplication=(MyApplication) getActivity().getApplication();
		if(myApplication.isLogin()){
			// Relabels the button only when logged in and the user has favourite vehicles.
			if(!myApplication.getFavoriteVehicleCount().equals("0")){
				joinButton.setText("查看车辆详情");
			}
		}
		super.onResume();
	}
	
}
