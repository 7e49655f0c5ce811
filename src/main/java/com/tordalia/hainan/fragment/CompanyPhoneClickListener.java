/*
 * Click handler for the outlet phone label in a company info window. It keeps the CarPoints rather
 * than a number, reads getPoiPhone only when tapped, and dials that number through the fragment's
 * activity.
 */
package com.tordalia.hainan.fragment;

import android.view.View;

import com.tordalia.hainan.bean.CarPoints;
import com.tordalia.hainan.util.CommonUtils;

class CompanyPhoneClickListener implements View.OnClickListener {
    final CarInfoWindowAdapter adapter;
    private final CarPoints carPoints;

    CompanyPhoneClickListener(CarInfoWindowAdapter carInfoWindowAdapter, CarPoints points) {
        this.adapter = carInfoWindowAdapter;
        carPoints = points;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.dialPhone(this.adapter.fragment.getActivity(), carPoints.getPoiPhone());
    }
}
