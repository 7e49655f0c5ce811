/*
 * Shows the user's rental orders, paged by a PullListVeiwContainer. This activity is the
 * container's refresh listener: load(0) starts it, and onItemSelected posts hnOrderQuery for the
 * container's current page number. uiSuccess passes the page count back to the container and fills
 * the shared adapter list. uiFinish ends the refresh for every reply.
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.adapter.RentOrderAdapter;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.HnOrderQueryBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.widget.ItemSelectListener;
import com.tordalia.hainan.widget.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

/**
 * The user's rental orders, newest first, a page at a time.
 */
public class MyOrderActivity extends BaseActivtiy implements ItemSelectListener {
	PullListVeiwContainer pager;
	RentOrderAdapter orderAdapter;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_page_list);
		getSupportActionBar().setTitle(R.string.my_order);

		pager = getViewById(R.id.pullList);
		ListView listView = pager.getListView();
		emptyText = (TextView) getViewById(R.id.emptyText);
		// When the adapter is empty, the list shows emptyText, which carries the server's last
		// resultNote.
		listView.setEmptyView(emptyText);
		orderAdapter = new RentOrderAdapter(this);
		listView.setAdapter(orderAdapter);
		pager.setOnRefreshListener(this);
		pager.load(0);
	}

	@Override
	public void onItemSelected(int position) {
		// The position argument is not used; the page number comes from the container.
		postNet("hnOrderQuery", PackagePostData.hnOrderQuery(getMyApp().getCustomerId(), pager.getPageNo()), HnOrderQueryBean.class);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		HnOrderQueryBean responsebean = (HnOrderQueryBean) netMessageInfo.responsebean;
		// The reply's page count goes back to the container, which owns paging.
		pager.setPages(responsebean.pages);
		// Page 0 replaces the list, later pages append to it.
		if (responsebean.pageNo == 0) {
			orderAdapter.getOrders().clear();
		}
		// A null orderList adds nothing; on page 0 that leaves an empty list and shows emptyText.
		if (responsebean.detail.orderList != null) {
			orderAdapter.getOrders().addAll(responsebean.detail.orderList);
		}
		emptyText.setText(responsebean.resultNote);
		orderAdapter.notifyDataSetChanged();
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// hnOrderQuery is the only request, so every reply ends the refresh.
		pager.onRefreshComplete();
		super.uiFinish(netMessageInfo);
	}
}
