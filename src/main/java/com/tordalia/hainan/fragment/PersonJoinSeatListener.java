/*
 * Handles a choice in the seat count dialog of PersonJoinNextFragment. It closes the dialog,
 * writes the chosen seatOptionsNoEmpty entry into the seatCountEdit field, and tags the view with
 * the chosen index.
 */
package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.tordalia.hainan.data.FilterOptions;

class PersonJoinSeatListener implements DialogInterface.OnClickListener {

    final PersonJoinNextFragment fragment;
    private final View view;

    PersonJoinSeatListener(PersonJoinNextFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String seat = FilterOptions.seatOptionsNoEmpty[which];
        fragment.seatCountEdit.setText(seat);
        view.setTag(which);
    }
}
