/*
 * Click handler for the phone label in a vehicle info window. It dials the number fixed when it
 * was built, using the activity of the adapter's fragment.
 */
package com.tordalia.hainan.fragment;

import android.view.View;

import com.tordalia.hainan.util.CommonUtils;

class CarTelClickListener implements View.OnClickListener {
    final CarInfoWindowAdapter adapter;
    private final String phone;

    CarTelClickListener(CarInfoWindowAdapter carInfoWindowAdapter, String phone) {
        this.adapter = carInfoWindowAdapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.dialPhone(this.adapter.fragment.getActivity(), this.phone);
    }
}
