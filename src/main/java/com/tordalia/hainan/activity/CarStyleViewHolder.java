/*
 * Caches a style row's text and icon views so the adapter can rebind recycled rows without looking
 * them up again.
 */
package com.tordalia.hainan.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CarStyleViewHolder {

	final CarStyleAdapter adapter;

	TextView nameView;

	ImageView imageView;

	CarStyleViewHolder(CarStyleAdapter adapter) {
		this.adapter = adapter;
	}
	
}
