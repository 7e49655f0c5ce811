/*
 * Empties the rent company search box on a click by clearing its editable text in place.
 */
package com.tordalia.hainan.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    ClearSearchClickListener(RentCompanyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.searchEditText.getText().clear();
    }
    private final RentCompanyActivity activity;
}
