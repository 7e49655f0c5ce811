/*
 * Leaves editor actions on the password reset screen unhandled. Returning false lets the text
 * view's default action handling still apply.
 */
package com.tordalia.hainan.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class RestPassEditorActionListener implements TextView.OnEditorActionListener {
    RestPassEditorActionListener(RestPassActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
    private final RestPassActivity activity;
}
