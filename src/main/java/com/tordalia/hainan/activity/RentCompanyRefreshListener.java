/*
 * Requests the rent company list again on any item selection; the index passed in is not used.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.widget.ItemSelectListener;

class RentCompanyRefreshListener implements ItemSelectListener {
    RentCompanyRefreshListener(RentCompanyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int index) {
        activity.requestPoiList();
    }
    private final RentCompanyActivity activity;
}
