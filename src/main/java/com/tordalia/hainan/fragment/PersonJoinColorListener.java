/*
 * Handles a choice in the vehicle color dialog of PersonJoinNextFragment. It closes the dialog,
 * shows the chosen FilterOptions.colorOptions entry in colorText, and stores the chosen index as
 * the given view's tag.
 */
package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.tordalia.hainan.data.FilterOptions;

class PersonJoinColorListener implements DialogInterface.OnClickListener {

    final PersonJoinNextFragment fragment;
    private final View view;

    PersonJoinColorListener(PersonJoinNextFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String color = FilterOptions.colorOptions[which];
        fragment.colorText.setText(color);
        view.setTag(which);
    }
}
