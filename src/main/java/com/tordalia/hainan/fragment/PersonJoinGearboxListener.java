/*
 * Handles a choice in the transmission dialog of PersonJoinNextFragment. It closes the dialog,
 * shows the option's name in transmissionText, and stores the chosen index as the view's tag.
 */
package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.hainan.dialog.OptionItem;

class PersonJoinGearboxListener implements DialogInterface.OnClickListener {
    final PersonJoinNextFragment fragment;
    private final View view;

    PersonJoinGearboxListener(PersonJoinNextFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // transmission
        OptionItem item = FilterOptions.gearboxOptionsNoEmpty[which];
        fragment.transmissionText.setText(item.name);
        // Besides the shown name, the option's id is written to the fragment's modelId field.
        // which must index gearboxOptionsNoEmpty.
        fragment.modelId = item.id;
        view.setTag(which);
    }
}
