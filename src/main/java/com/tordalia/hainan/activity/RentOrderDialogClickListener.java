/*
 * Handles a choice from an address dialog. It closes the dialog, writes addressList's entry at the
 * chosen index into the pickup or return address text, whichever view opened it, and stores that
 * index as the view's tag. The dialog items must therefore be in the same order as addressList.
 */
package com.tordalia.hainan.activity;

import android.content.DialogInterface;
import android.view.View;

class RentOrderDialogClickListener implements DialogInterface.OnClickListener {
    RentOrderDialogClickListener(RentOrderActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String addressString = activity.addressList.get(which);
        // Any view other than pickupAddressText updates returnAddressText.
        if (activity.pickupAddressText == view) {
            activity.pickupAddressText.setText(addressString);
        }
        else {
            activity.returnAddressText.setText(addressString);
        }
        view.setTag(which);
    }
    private final RentOrderActivity activity;
    private final View view;
}
