package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.fragment.GroupJoinFragment;
import com.tordalia.hainan.fragment.PersonJoinFragment;
import com.tordalia.hainan.fragment.PersonJoinNextFragment;
import com.tordalia.hainan.widget.PhotoPopupWindow;
import com.tordalia.rentalcarhainan.R;

/**
 * Joining as a car owner: the person and the group join pages, one above the other. The person
 * page goes on to the vehicle form (showPersonNext), and back returns to both pages. The form's
 * photos are picked from this activity, so they come back here and are handed on to it.
 */
public class JoinMainActivity extends BaseActivtiy {

	Fragment personJoinNextFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_main);
		getSupportActionBar().setTitle(R.string.join_title);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.joinContent, new PersonJoinFragment())
					.add(R.id.joinContent, new GroupJoinFragment()).commit();
		}
	}

	public void showPersonNext() {
		personJoinNextFragment = new PersonJoinNextFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.joinContent, personJoinNextFragment).addToBackStack(null).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The form's own requests (calendar, brand, style) reach it through super.
		super.onActivityResult(requestCode, resultCode, data);
		String path = PhotoPopupWindow.getPhotoPath(this, requestCode, resultCode, data);
		if (path != null && personJoinNextFragment != null) {
			((PersonJoinNextFragment) personJoinNextFragment).onPhotoPicked(path);
		}
	}
}
