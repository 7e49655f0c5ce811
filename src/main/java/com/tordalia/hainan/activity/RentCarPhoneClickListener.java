/*
 * Dials the phone number captured when its row was bound, using the adapter's context. If that
 * number is null or empty, it shows a short error toast instead of dialling.
 */
package com.tordalia.hainan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

class RentCarPhoneClickListener implements View.OnClickListener {
    RentCarPhoneClickListener(RentCarAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(adapter.context, R.string.detail_phone_error_tip, Toast.LENGTH_SHORT).show();
        }
        else {
            CommonUtils.dialPhone(adapter.context, phone);
        }
    }
    private final RentCarAdapter adapter;
    private final String phone;
}
