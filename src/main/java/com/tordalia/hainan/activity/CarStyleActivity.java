package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.tordalia.hainan.app.AppConfig;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.hainan.dialog.OptionItem;
import com.tordalia.rentalcarhainan.R;

/**
 * Picks a body style and returns styleId and styleName. The filter may also pick 不限制 (id ""),
 * the owner's join form ("isJoin") may not.
 */
public class CarStyleActivity extends BaseActivtiy {
	OptionItem[] styles;
	int[] iconIds;

	private static final int[] styleIcons = { R.drawable.hnlt_map_location_icon_ojingji, R.drawable.hnlt_map_location_icon_oshushi,
			R.drawable.hnlt_map_location_icon_ohaohua, R.drawable.hnlt_map_location_icon_osuv, R.drawable.hnlt_map_location_icon_odaba,
			R.drawable.hnlt_map_location_icon_oxiaoba };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carstyle);
		getSupportActionBar().setTitle(R.string.title_style);
		boolean join = getIntent().getBooleanExtra("isJoin", false);
		int first = join ? 0 : 1;
		styles = new OptionItem[FilterOptions.bodyTypeOptions.length + first];
		iconIds = new int[styles.length];
		if (!join) {
			styles[0] = new OptionItem("", AppConfig.defaultChoice);
			iconIds[0] = R.drawable.hnlt_map_location_icon_rent;
		}
		for (int i = 0; i < FilterOptions.bodyTypeOptions.length; i++) {
			styles[i + first] = FilterOptions.bodyTypeOptions[i];
			iconIds[i + first] = styleIcons[i];
		}
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new CarStyleAdapter(this, this));
		listView.setOnItemClickListener(new CarStyleItemClickListener(this));
	}
}
