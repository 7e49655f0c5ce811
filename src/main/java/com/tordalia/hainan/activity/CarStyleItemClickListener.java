/*
 * Returns the tapped style to the caller. The clicked index selects an entry of the activity's
 * styles, whose id and name go back as styleId and styleName with RESULT_OK before the activity
 * finishes.
 */
package com.tordalia.hainan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.hainan.dialog.OptionItem;

class CarStyleItemClickListener implements AdapterView.OnItemClickListener {

	final CarStyleActivity activity;

	CarStyleItemClickListener(CarStyleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent = new Intent();
		OptionItem option = activity.styles[index];
		intent.putExtra("styleId", option.id);
		intent.putExtra("styleName", option.name);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
