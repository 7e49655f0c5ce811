package com.tordalia.hainan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views; the owning adapter is fixed at construction.
 */
class ItemHolder {

    ImageView icon;
    TextView  productText;
    TextView  errorText;
    ImageView photo;
    final MessageAdapter owner;

    ItemHolder(MessageAdapter _this) {
        owner = _this;
    }

}
