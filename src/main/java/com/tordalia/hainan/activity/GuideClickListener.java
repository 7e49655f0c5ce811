/*
 * Closes the guide when clicked; outside help mode it first starts HomeActivity, while in help
 * mode it only finishes.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideClickListener(GuideActivity a){
        activity = a;
    }
    
    @Override
    public void onClick(View v) {
        if(!activity.isHelp ){
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }
}
