/*
 * Holds a list row's child views so that RentCarAdapter.getView looks them up once per inflated
 * row and reuses them through the row's tag.
 */
package com.tordalia.hainan.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class RentCarViewHolder {
    final RentCarAdapter adapter;
    TextView carName;
    TextView priceText;
    TextView ownerType;
    TextView displacement;
    TextView transmission;

    TextView phoneText;
    ImageView image;
    RatingBar rating;

    RentCarViewHolder(RentCarAdapter rentCarAdapter) {
        this.adapter = rentCarAdapter;
    }
}
