/*
 * Returns the tapped rent company to the calling screen. It reads the adapter item at the tapped
 * position as a RentPOI, puts its deptId and poiName into a result intent with RESULT_OK, and
 * finishes the picker so the caller receives them.
 */
package com.tordalia.hainan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.hainan.bean.HnRentVehiclePOIListV2Bean;

class RentCompanyItemClickListener implements AdapterView.OnItemClickListener {
    RentCompanyItemClickListener(RentCompanyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final HnRentVehiclePOIListV2Bean.RentPOI poi = (HnRentVehiclePOIListV2Bean.RentPOI) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("deptId", poi.deptId);
        intent.putExtra("poiName", poi.poiName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
    private final RentCompanyActivity activity;
}
