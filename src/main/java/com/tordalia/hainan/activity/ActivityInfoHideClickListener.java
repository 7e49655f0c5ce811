/*
 * Hides the activity's load-failure layout on a click by making it INVISIBLE, so the layout still
 * keeps its space.
 */
package com.tordalia.hainan.activity;

import android.view.View;

class ActivityInfoHideClickListener implements View.OnClickListener {
    ActivityInfoHideClickListener(ActivityInfoDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        activity.loadFailLayout.setVisibility(View.INVISIBLE);
    }
    private final ActivityInfoDetailsActivity activity;
}
