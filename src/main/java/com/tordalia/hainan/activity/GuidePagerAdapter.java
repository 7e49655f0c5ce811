/*
 * Builds one HelpFragment per image in GuideActivity.guideImages; the boolean passed to
 * newInstance is true only for the last image, so with four images only position 3 gets true.
 */
package com.tordalia.hainan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GuidePagerAdapter extends FragmentPagerAdapter {
    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity a,FragmentManager fm) {
        super(fm);
        activity = a;
    }

    @Override
    public int getCount() {
        return activity.guideImages.length;
    }

    @Override
    public Fragment getItem(int position) {
        return (position == activity.guideImages.length - 1) ? HelpFragment
                .newInstance(activity.guideImages[position], true) : HelpFragment
                .newInstance(activity.guideImages[position], false);
    }

}
