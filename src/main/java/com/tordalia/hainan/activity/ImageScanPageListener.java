/*
 * Follows page changes in ImageScanPagerActivity and passes each newly selected position to
 * updateTitle; scroll offsets and scroll-state changes are ignored.
 */
package com.tordalia.hainan.activity;

import android.support.v4.view.ViewPager;

class ImageScanPageListener implements ViewPager.OnPageChangeListener {
    final ImageScanPagerActivity activity;

    ImageScanPageListener(ImageScanPagerActivity a){
        activity = a;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title in step with the page.
        activity.updateTitle(position);
    }

}
