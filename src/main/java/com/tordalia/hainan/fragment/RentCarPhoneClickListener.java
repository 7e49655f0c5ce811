/*
 * Click handler for a list row's phone label. A null or empty number shows the
 * detail_phone_error_tip toast, and any other number is dialed through CommonUtils.dialPhone with
 * the adapter's context.
 */
package com.tordalia.hainan.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

class RentCarPhoneClickListener implements View.OnClickListener{
    final RentCarAdapter adapter;
    private final String phone;

    RentCarPhoneClickListener(RentCarAdapter rentCarAdapter, String phone) {
        this.adapter = rentCarAdapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(this.phone)){
            Toast.makeText(this.adapter.context, R.string.detail_phone_error_tip, Toast.LENGTH_SHORT).show();
        }else {
            CommonUtils.dialPhone(this.adapter.context, this.phone);
        }
    }
}
