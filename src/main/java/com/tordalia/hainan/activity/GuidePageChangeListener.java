package com.tordalia.hainan.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity a){
        activity = a;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
        // States are ViewPager's idle (0), dragging (1) and settling (2).
        case 0:
            // Idle on the last page after a drag that did not settle: the user swiped past the end
            if ((activity.pager.getCurrentItem() == activity.pager.getAdapter().getCount() - 1)
                    && (!activity.guideFlag)) {
                // With isHelp set, the screen only closes and returns to the caller.
                if(!activity.isHelp ){
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                }
                activity.finish();
            }
            // Reset so a later idle without a drag does not exit.
            activity.guideFlag = true;
            break;
        case 1:
            // Stays false only if no settle follows the drag.
            activity.guideFlag = false;
            break;
        case 2:
            activity.guideFlag = true;
            break;
        }
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int arg0) {
        
    }

}
