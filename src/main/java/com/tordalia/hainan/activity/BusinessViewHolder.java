/*
 * Caches the views of one business row so BusinessListAdapter.getView can fill a recycled row
 * without repeating findViewById; the adapter creates it and stores it as the row's tag.
 */
package com.tordalia.hainan.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class BusinessViewHolder {
    final BusinessListAdapter adapter;

    BusinessViewHolder(BusinessListAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView imageView;
    public TextView zoneView;
    public TextView nameView;
    public TextView distanceView;
    public RatingBar ratingBar;
}
