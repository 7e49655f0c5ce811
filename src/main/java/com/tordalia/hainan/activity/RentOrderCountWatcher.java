/*
 * Keeps the insurance count field within range and, after each edit, updates the insurance price
 * and the order total. The count is stored in the activity's insureCount, which the price lines
 * read.
 */
package com.tordalia.hainan.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tordalia.rentalcarhainan.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RentOrderCountWatcher implements TextWatcher {
    RentOrderCountWatcher(RentOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final int end = activity.insureCountEdit.getSelectionEnd();
        // accept only whole numbers from 0 to 100, otherwise reset to 1
        final Pattern pattern = Pattern.compile("^(0|100|\\d{1,2})$");
        final Matcher matcher = pattern.matcher(s.toString());
        if (!matcher.matches()) {
            // Text up to the cursor is deleted, and setText then replaces the field with "1". That
            // setText runs this watcher again, where "1" matches and is parsed. A leading zero
            // passes, so "05" is stored as 5.
            s.delete(0, end);
            activity.insureCount = 1;
            activity.insureCountEdit.setText(activity.insureCount + "");
        }
        else {
            activity.insureCount = Integer.parseInt(s.toString());
        }

        // Each insured unit costs 50, so a count of 3 shows ￥150.
        activity.insurePriceText.setText("￥" + (activity.insureCount * 50));

        // The total appears only once totalRentPrice is non-zero. The sum is computed before the
        // empty string turns it into text, for example 300 + 500 + 3 × 50 = 950.
        if (activity.totalRentPrice != 0) {
            activity.rentCountText.setText(activity.getString(R.string.rmb_add, activity.totalRentPrice + activity.depositAmount + activity.insureCount * 50 + ""));
        }
    }

    private final RentOrderActivity activity;
}
