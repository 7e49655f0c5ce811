/*
 * Lists favourite categories through SaveAdapter. Row 0 opens the car favourites; every other row
 * opens MySaveLeTuActivity with its category number.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;

/**
 * Favourite categories: cars first, then the LeTu business categories. A category's number is its
 * row plus one, so cars are 1, the type vehicle favourites are saved under.
 */
public class MySaveActivity extends BaseActivtiy implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_list);
		getSupportActionBar().setTitle(R.string.my_save);

		ListView listView = (ListView) getViewById(R.id.listView);
		listView.setAdapter(new SaveAdapter(this, this));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			startActivity(new Intent(this, MySaveCarActivity.class));
		} else {
			Intent intent = new Intent(this, MySaveLeTuActivity.class);
			// Example: row 1 sends 2, the same number LeZaiTuZhongActivity sends for its first
			// row, so a business is listed under the category it was saved with.
			intent.putExtra("category", position + 1);
			startActivity(intent);
		}
	}
}
