/*
 * Feeds a list of adverts to a ViewPager as ViewFragment pages, padding the list so the pager can
 * loop. setAdverts rebuilds the list. getItem creates a fragment for a new position, while
 * instantiateItem, which every page goes through, also binds any fragment the manager already
 * holds to the advert now at that position.
 */
package com.tordalia.hainan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tordalia.hainan.bean.AdvertListBean;

import java.util.ArrayList;

class AdvertPagerAdapter extends FragmentPagerAdapter {
    ArrayList<AdvertListBean.Advert> adverts = new ArrayList<AdvertListBean.Advert>();
    final HomeActivity activity;

    public AdvertPagerAdapter(HomeActivity a,FragmentManager fm) {
        super(fm);
        activity = a;
    }

    public ViewFragment getAdvertFragment(ViewGroup container, int position) {
        // The super call returns the cached fragment for this position if one exists, so setAdvert
        // must run here and not only in getItem.
        ViewFragment fragment = (ViewFragment) super.instantiateItem(container, position);
        fragment.setAdvert(adverts.get(position));
        return fragment;
    }

    public void setAdverts(ArrayList<AdvertListBean.Advert> newAdverts) {
        adverts.clear();
        // With three adverts A, B, C the list becomes C, A, B, C, A and getCount returns 5; a
        // single advert or an empty list is copied unpadded, and null leaves the list empty.
        if (newAdverts != null && newAdverts.size() > 1) {
            // Pad both ends with the opposite item so the pager can wrap around
            adverts.add(newAdverts.get(newAdverts.size() - 1));
            adverts.addAll(newAdverts);
            adverts.add(newAdverts.get(0));
        } else if (newAdverts != null) {
            adverts.addAll(newAdverts);
        }
    }

    @Override
    public int getCount() {
        return adverts.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new ViewFragment().withAdvert(adverts.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so after notifyDataSetChanged the pager
        // recreates all pages and picks up a replaced advert list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getAdvertFragment(container, position);
    }
}
