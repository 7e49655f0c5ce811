/*
 * Reacts to the map screen's three-way radio group. It sets the fragment's pointType, shows or
 * hides carButton, and reloads the map points with the current filter.
 */
package com.tordalia.hainan.fragment;

import android.view.View;
import android.widget.RadioGroup;

class RentCarMapCheckedListener implements RadioGroup.OnCheckedChangeListener {
        final RentCarMapFragment fragment;

        RentCarMapCheckedListener(RentCarMapFragment rentCarMapFragment) {
          fragment = rentCarMapFragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          // The first radio sets pointType 0, the second sets 1 and hides carButton, and the third
          // sets 2. A checked id that matches none of them leaves pointType and the button as they
          // were.
          if (group.getCheckedRadioButtonId() == fragment.firstRadio.getId()) {
            fragment.pointType=0;
            fragment.carButton.setVisibility(View.VISIBLE);
          }
          else if (group.getCheckedRadioButtonId() == fragment.secondRadio.getId()) {
            fragment.pointType=1;
            fragment.carButton.setVisibility(View.GONE);
          }
          else if (group.getCheckedRadioButtonId() == fragment.thirdRadio.getId()) {
            fragment.pointType=2;
            fragment.carButton.setVisibility(View.VISIBLE);
          }

          // start and end are set by RentCarMapRangeListener. While either is null, no reload
          // happens.
          if (fragment.start != null && fragment.end != null) {
            fragment.loadPois(fragment.filter);
          }
        }
      }
