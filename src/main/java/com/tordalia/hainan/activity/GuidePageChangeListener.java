/*
 * Ends the guide when the user drags past its last page. guideFlag, kept on GuideActivity, is
 * cleared when a drag starts and set when the pager settles or goes idle, so an idle state that
 * arrives with the flag still clear means the drag ended without moving to another page. On the
 * last page that finishes the guide, opening HomeActivity first unless isHelp is set.
 */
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
        case ViewPager.SCROLL_STATE_IDLE:
            // Idle on the last page after a drag that did not settle: the user swiped past the end
            if ((activity.pager.getCurrentItem() == activity.pager.getAdapter().getCount() - 1)
                    && (!activity.guideFlag)) {
                if(!activity.isHelp ){
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                }
                activity.finish();
            }
            // Set again so that a later idle state without a new drag does not end the guide.
            activity.guideFlag = true;
            break;
        case ViewPager.SCROLL_STATE_DRAGGING:
            activity.guideFlag = false;
            break;
        case ViewPager.SCROLL_STATE_SETTLING:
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
