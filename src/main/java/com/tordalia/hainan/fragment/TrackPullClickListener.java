/*
 * Toggles the track result tip panel. A visible panel is hidden and the button shows the pull-back
 * image. A gone or invisible panel is shown and the button shows the extend image.
 */
package com.tordalia.hainan.fragment;

import android.view.View;

import com.tordalia.rentalcarhainan.R;

class TrackPullClickListener implements View.OnClickListener {
    final TrackFragment fragment;

    TrackPullClickListener(TrackFragment trackFragment) {
        this.fragment = trackFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.resultTipView.getVisibility() == View.VISIBLE) {
            fragment.resultTipView.setVisibility(View.GONE);
            fragment.hideTipButton.setImageResource(R.drawable.v360_tools_driving_tour_map_button_pull_back);
        }
        else {
            fragment.resultTipView.setVisibility(View.VISIBLE);
            fragment.hideTipButton.setImageResource(R.drawable.v360_tools_driving_tour_map_button_extend);
        }
    }
}
