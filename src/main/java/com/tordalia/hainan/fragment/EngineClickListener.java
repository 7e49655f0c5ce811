/*
 * Handles a pick in the engine displacement dialog. The chosen text from
 * FilterOptions.displacementOptions is shown in the filter fragment and stored as its
 * enginedisment filter value, and the picked index is kept as the anchor view's tag.
 */
package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.tordalia.hainan.data.FilterOptions;

class EngineClickListener implements DialogInterface.OnClickListener {
	final FiFterCarFragment filterFragment;
	private final View anchorView;

	EngineClickListener(FiFterCarFragment filterFragment, View anchorView) {
		this.filterFragment = filterFragment;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		String displacementText = FilterOptions.displacementOptions[which];
		filterFragment.displacementText.setText(displacementText);
		filterFragment.filterData.enginedisment = displacementText;
		anchorView.setTag(Integer.valueOf(which));
	}
	
}
