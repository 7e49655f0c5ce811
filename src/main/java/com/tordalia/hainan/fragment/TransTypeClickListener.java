/*
 * Handles a pick in the gearbox dialog. The chosen OptionItem from FilterOptions.gearboxOptions
 * shows its name in the filter fragment, its id becomes the transtype filter value, and the picked
 * index is kept as the anchor view's tag.
 */
package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.hainan.dialog.OptionItem;

class TransTypeClickListener implements DialogInterface.OnClickListener {
	final FiFterCarFragment filterFragment;
	private final View anchorView;

	TransTypeClickListener(FiFterCarFragment filterFragment, View anchorView) {
		this.filterFragment = filterFragment;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		OptionItem item = FilterOptions.gearboxOptions[which];
		filterFragment.gearboxText.setText(item.name);
		filterFragment.filterData.transtype = item.id;
		anchorView.setTag(Integer.valueOf(which));
	}
}
