/*
 * Shows a stored route on the HistoryMapFragment declared in the layout and offers a share action.
 * onCreate takes the "trackList" list from MyApplication.popTransferData and passes it to the
 * fragment. It then sets shareEnabled, which onCreateOptionsMenu checks before adding the share
 * item. Choosing share asks the fragment for a screenshot, which is delivered to a
 * ShareScreenShotListener holding this activity.
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.fragment.HistoryMapFragment;
import com.tordalia.rentalcarhainan.R;

import java.util.List;

public class TrackActivity extends BaseActivtiy {
	boolean	shareEnabled	= false;
	private HistoryMapFragment historyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_act);
		getSupportActionBar().setTitle(R.string.pos_title);
		
		// The list is untyped, so its element type is whatever was stored under "trackList" before
		// this screen opened.
		List userGpsList = (List) MyApplication.popTransferData("trackList");
		
		// The fragment comes from the inflated layout, so setContentView must run before this
		// lookup or it returns null.
		historyFragment = (HistoryMapFragment) getSupportFragmentManager().findFragmentById(R.id.trackFragment);
		historyFragment.setRoutePoints(userGpsList);
		shareEnabled = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// shareEnabled is set once the route is handed to the map; returning false keeps the menu
		// from showing.
		if (shareEnabled) {
			MenuItem share = menu.add(0, R.id.action_share, 0, R.string.display_options_menu_share);
			MenuItemCompat.setShowAsAction(share, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_share:
			// After the share request, the result of super.onOptionsItemSelected is still
			// returned.
			historyFragment.takeScreenShot(new ShareScreenShotListener(this));
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
