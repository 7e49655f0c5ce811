/*
 * Reloads the rent company's vehicle list whenever an item is selected, whichever index was
 * chosen.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.widget.ItemSelectListener;

class RentCompanyDetailRefreshListener implements ItemSelectListener {
    RentCompanyDetailRefreshListener(RentCompanyDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int index) {
        activity.loadVehicleList();
    }
    private final RentCompanyDetailActivity activity;
}
