/*
 * Caches the child views of one rental car row for reuse. callButton is the text view that shows
 * the phone number and takes the tap.
 */
package com.tordalia.hainan.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class RentCarViewHolder {
    TextView car;
    TextView price;
    TextView ownerType;
    TextView displacement;
    TextView transmission;
    RatingBar ratingBar;
    ImageView carImage;
    TextView callButton;
}
