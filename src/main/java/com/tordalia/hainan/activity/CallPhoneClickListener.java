/*
 * Dials the number the rent company detail screen received in its launching intent under the
 * "poiPhone" extra, whenever the bound view is clicked.
 */
package com.tordalia.hainan.activity;

import android.view.View;

import com.tordalia.hainan.util.CommonUtils;

class CallPhoneClickListener implements View.OnClickListener {
    CallPhoneClickListener(RentCompanyDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CommonUtils.dialPhone(activity, activity.getIntent().getStringExtra("poiPhone"));
    }
    private final RentCompanyDetailActivity activity;
}
