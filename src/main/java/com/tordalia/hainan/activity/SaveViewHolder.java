/*
 * Caches one category row's icon and title views so recycled rows skip findViewById.
 */
package com.tordalia.hainan.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SaveViewHolder {
	public ImageView icon;
	public TextView title;
}
