/*
 * Caches one favorite row's address, name and image views so recycled rows skip findViewById.
 */
package com.tordalia.hainan.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
    public TextView address;
    public TextView name;
    public ImageView image;
}
