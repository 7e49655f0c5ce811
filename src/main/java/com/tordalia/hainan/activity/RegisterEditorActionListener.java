/*
 * Leaves editor actions on the registration screen unhandled. Returning false tells the text view
 * the action was not consumed, so its default handling still runs.
 */
package com.tordalia.hainan.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    RegisterEditorActionListener(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
    private final RegisterActivity activity;
}
