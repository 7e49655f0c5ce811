/*
 * Pager adapter for the rental list tabs. It has two pages, each a RentCarListFragment, and takes
 * their titles from the carRent and busRent strings through the owning fragment.
 */
package com.tordalia.hainan.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.rentalcarhainan.R;

class RentCarPagerAdapter extends FragmentPagerAdapter {
    final RentCarTabListFragment fragment;
    private final int[] titles =
            new int[] {R.string.carRent, R.string.busRent};
        /**
         * Both pages are made once, with newInstance(0) and newInstance(1), when the adapter is
         * built, and getItem returns those same instances. Page index matches the titles array, so
         * the two arrays must stay the same length.
         */
        private RentCarListFragment[] pages =
            new RentCarListFragment[] {RentCarListFragment.newInstance(0),
                RentCarListFragment.newInstance(1)};

        public RentCarPagerAdapter(RentCarTabListFragment rentCarTabListFragment, FragmentManager fm) {
            super(fm);
          fragment = rentCarTabListFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
          return fragment.getString(titles[position]);
        }
    }
