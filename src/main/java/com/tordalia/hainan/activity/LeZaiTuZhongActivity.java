/*
 * Builds a fixed six-row list of travel categories with a SimpleAdapter, mapping the "icon" and
 * "title" keys onto the icon and title views of save_item. A tap opens LeTuListActivity with the
 * row's category number.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The travel categories: the leTuTitle array without its first entry (cars), with the icons My
 * favourites shows. A category opens the businesses near the device; its number is the array's
 * index plus one, as in My favourites.
 */
public class LeZaiTuZhongActivity extends BaseActivtiy implements AdapterView.OnItemClickListener {
	/**
	 * The order must match leTuTitle entries 1 to 6. The loop runs icons.length times, so the
	 * array needs at least seven entries.
	 */
	private static final int[] icons = { R.drawable.icon_favorites_food, R.drawable.icon_favorites_go, R.drawable.icon_favorites_live,
			R.drawable.icon_favorites_view, R.drawable.icon_favorites_play, R.drawable.icon_favorites_shopping };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_list);
		getSupportActionBar().setTitle(R.string.home_letu);

		String[] titles = getResources().getStringArray(R.array.leTuTitle);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < icons.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("icon", icons[i]);
			// i + 1 skips entry 0, the car category, which has no row here.
			row.put("title", titles[i + 1]);
			rows.add(row);
		}
		ListView listView = (ListView) getViewById(R.id.listView);
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.save_item, new String[] { "icon", "title" }, new int[] { R.id.icon, R.id.title }));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: row 0 sends 2, and LeTuListActivity titles itself with leTuTitle[2 - 1], the
		// same title this row shows.
		Intent intent = new Intent(this, LeTuListActivity.class);
		// row 0 is the array's index 1
		intent.putExtra("category", position + 2);
		startActivity(intent);
	}
}
