package com.tordalia.hainan.activity;

import android.content.DialogInterface;
import android.view.View;

class RentOrderDialogClickListener implements DialogInterface.OnClickListener {
    RentOrderDialogClickListener(RentOrderActivity activity, View tempview) {
        this.activity = activity;
        this.view = tempview;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the tapped row's index into addressList.
        String addressString = activity.addressList.get(which).toString();
        // Any view other than shopAddressText updates shopAddressText2.
        if (activity.shopAddressText == view) {
            activity.shopAddressText.setText(addressString);
        }
        else {
            activity.shopAddressText2.setText(addressString);
        }
        // The chosen index is kept in the tag of the view that opened the dialog.
        view.setTag(which);
    }
    private final RentOrderActivity activity;
    private final View view;
}
