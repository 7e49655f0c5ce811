/*
 * Logs out on a click. It starts the login screen with the new-task flag, marks the application as
 * not logged in, and then finishes the settings screen, so back does not return here.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.hainan.app.MyApplication;

class LogoutClickListener implements View.OnClickListener {
    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        ((MyApplication) activity.getApplication()).setLogin(false);
        activity.finish();
    }
    private final SettingActivity activity;
}
