/*
 * Handles a pick from the keyword suggestions. It stores the chosen name as the selected keyword
 * and puts it in the field with the cursor at its end. It then starts a POI search for it, hides
 * the keyboard and shows the fragment's busy status.
 */
package com.tordalia.hainan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.hainan.util.CommonUtils;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {

	final TagInMapFragment fragment;

	KeywordItemClickListener(TagInMapFragment fragment) {
		this.fragment= fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		
		fragment.selectedKeyword = fragment.keywords.get(index);
		fragment.keywordView.setText(fragment.selectedKeyword);
		fragment.keywordView.setSelection(fragment.selectedKeyword.length());
		fragment.searchPois(fragment.selectedKeyword);
		
		CommonUtils.hideKeyboard(fragment.keywordView);
		
		fragment.clearSelection();
	}
}
