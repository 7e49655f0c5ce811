/*
 * Receives keyword suggestions from the AMap input-tips service and shows their names in the
 * fragment's autocomplete field.
 */
package com.tordalia.hainan.activity;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.help.Tip;
import com.tordalia.rentalcarhainan.R;

import java.util.List;

class InputTipsListener implements InputtipsListener {

	final TagInMapFragment fragment;

	InputTipsListener(TagInMapFragment fragment) {
		this.fragment= fragment;
	}

	@Override
	public void onGetInputtips(List<Tip> tips, int rcode) {
		// Any nonzero result code leaves the previous suggestions untouched.
		if (rcode == 0) {// 正确返回
			// The shared list is refilled in place because KeywordItemClickListener reads the
			// clicked name from this same list by index, and it also backs the new adapter.
			fragment.keywords.clear();
			for (int i = 0; i < tips.size(); i++) {
				Tip tip = tips.get(i);
				fragment.keywords.add(tip.getName());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(fragment.activity.getApplicationContext(), R.layout.motorcade_tag_in_map_keyword_item, fragment.keywords);
			fragment.keywordView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		}
	}
}
