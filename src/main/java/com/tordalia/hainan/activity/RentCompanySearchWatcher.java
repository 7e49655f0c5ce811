/*
 * Filters the rent company list as the search text changes and shows the clear button only while
 * the box holds text.
 */
package com.tordalia.hainan.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RentCompanySearchWatcher implements TextWatcher {
    RentCompanySearchWatcher(RentCompanyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs on every change with the whole current text, so emptying the box filters
        // with an empty string.
        activity.poiAdapter.filter(s.toString());
        if (s.length() > 0) {
            activity.clearView.setVisibility(View.VISIBLE);
        }
        else {
            activity.clearView.setVisibility(View.GONE);
        }
    }
    private final RentCompanyActivity activity;
}
