/*
 * Lists the user's favourite businesses of one category in a paged container driven by
 * LeTuPageListener, starting at page 0. loadFavoriteList posts the same "userFavoriteList" request
 * as the car screen but parses it as FavoriteBean. A tap opens the business's page in
 * WebViewActivity. A long press confirms deletion through FavoriteDeleteListener, and a
 * delFavorite success toasts the note and reloads from page 0.
 */
package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.FavoriteBean;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.rentalcarhainan.R;

/**
 * The user's favourite businesses of one category. A tap opens the business's page, a long press
 * offers to delete the favourite.
 */
public class MySaveLeTuActivity extends BaseActivtiy implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * The number from the intent (default 2) indexes leTuTitle after subtracting one.
	 */
	int category;
	PullListVeiwContainer pager;
	FavoriteAdapter favoriteAdapter;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_page_list);
		category = getIntent().getIntExtra("category", 2);
		// Example: category 3 shows leTuTitle[2]; a number of 0 or past the array's length would
		// throw.
		getSupportActionBar().setTitle(getResources().getStringArray(R.array.leTuTitle)[category - 1]);

		pager = getViewById(R.id.pullList);
		ListView listView = pager.getListView();
		emptyText = (TextView) getViewById(R.id.emptyText);
		listView.setEmptyView(emptyText);
		favoriteAdapter = new FavoriteAdapter(this);
		listView.setAdapter(favoriteAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		pager.setOnRefreshListener(new LeTuPageListener(this));
		pager.load(0);
	}

	void loadFavoriteList(String customerId, String category) {
		// The category arrives as text, the form the request takes.
		postNet("userFavoriteList", PackagePostData.userFavoriteList(customerId, category), FavoriteBean.class);
	}

	void deleteFavorite(String recUid) {
		postNet("delFavorite", PackagePostData.delFavorite(recUid), HNBaseBean.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FavoriteBean.Favorite favorite = favoriteAdapter.getFavorite(position);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", favorite.name);
		// The favourite's saved businessUrl and name are passed the same way LeTuListActivity
		// passes a live business.
		intent.putExtra("url", favorite.businessUrl);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		FavoriteBean.Favorite favorite = favoriteAdapter.getFavorite(position);
		new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(getString(R.string.save_delete_tip, favorite.name))
				.setPositiveButton(R.string.ok, new FavoriteDeleteListener(this, favorite.recUid)).setNegativeButton(R.string.cancel, null).create().show();
		// Returning true consumes the long press so no tap follows it.
		return true;
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if (netMessageInfo.threadName.equals("delFavorite")) {
			showToast(((HNBaseBean) netMessageInfo.responsebean).resultNote);
			// The list reloads from page 0 so the deleted entry drops out.
			pager.load(0);
			return;
		}
		FavoriteBean responsebean = (FavoriteBean) netMessageInfo.responsebean;
		pager.setPages(responsebean.pages);
		// Every list reply replaces the rows; pages are not appended.
		favoriteAdapter.clear();
		if (responsebean.detail.userList != null) {
			favoriteAdapter.getFavorites().addAll(responsebean.detail.userList);
		}
		emptyText.setText(responsebean.resultNote);
		favoriteAdapter.notifyDataSetChanged();
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// Only list replies end the refresh, so a delete does not close the refresh of its own
		// reload.
		if (netMessageInfo.threadName.equals("userFavoriteList")) {
			pager.onRefreshComplete();
		}
		super.uiFinish(netMessageInfo);
	}
}
