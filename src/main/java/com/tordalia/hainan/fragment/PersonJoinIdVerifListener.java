/*
 * Dialog button handler that opens IDVerifActivity from PersonJoinFragment, with the extras isWoLe
 * set to true and isId set to false. It acts the same whichever button invoked it.
 */
package com.tordalia.hainan.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.tordalia.hainan.activity.IDVerifActivity;

class PersonJoinIdVerifListener implements DialogInterface.OnClickListener {

    final PersonJoinFragment fragment;

    PersonJoinIdVerifListener(PersonJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getActivity(), IDVerifActivity.class);
        intent.putExtra("isWoLe", true);
        intent.putExtra("isId", false);
        fragment.startActivity(intent);
    }

}
