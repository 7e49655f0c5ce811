/*
 * Handles a choice in the engine displacement dialog of PersonJoinNextFragment. It closes the
 * dialog, shows the chosen option in displacementText, and stores the chosen index as the given
 * view's tag.
 */
package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.tordalia.hainan.data.FilterOptions;

class PersonJoinDisplacementListener implements DialogInterface.OnClickListener {
    final PersonJoinNextFragment fragment;
    private final View view;

    PersonJoinDisplacementListener(PersonJoinNextFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // displacement
        String dis = FilterOptions.displacementOptionsNoEmpty[which];
        fragment.displacementText.setText(dis);
        view.setTag(which);
    }

}
