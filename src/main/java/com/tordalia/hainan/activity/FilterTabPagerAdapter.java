/*
 * Supplies two tabs, car rental and bus rental, each a FiFterCarFragment, with titles taken from
 * string resources. The fragments array records the page at each index: getItem returns the
 * pre-built instance, and instantiateItem overwrites the slot with whatever the fragment manager
 * returns, so getFragment gives the instance actually attached.
 */
package com.tordalia.hainan.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tordalia.hainan.fragment.FiFterCarFragment;
import com.tordalia.rentalcarhainan.R;

class FilterTabPagerAdapter extends FragmentPagerAdapter{
    private FiFterCarFragment[] fragments;
    
    private FiFterCarFragment carFragment;
    
    private FiFterCarFragment busFragment;
    
    private Context context;
    
    /**
     * Its length sets the page count, so the fragments array and these titles must keep the same
     * number of entries.
     */
    private final int[] titleResIds = new int[] { R.string.carRent,
        R.string.busRent};
    
    final FifterTabActivity activity;

 
    public FilterTabPagerAdapter(FifterTabActivity a,FragmentManager fm,Context c) {
        super(fm);
        activity = a;
        context = c;
        // Both fragments are made once, up front; instantiateItem swaps in any the fragment manager
        // restored. The second argument, 0 and 1, matches the tab index.
        carFragment = FiFterCarFragment.newInstance("map",0);
        busFragment = FiFterCarFragment.newInstance("map",1);
        
        fragments = new FiFterCarFragment[]{carFragment,busFragment};
    }


    public FiFterCarFragment  getFragment(int position){
        // Throws ArrayIndexOutOfBoundsException for any position other than 0 or 1.
        return fragments[position];
    }
    
    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        return  getFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        fragments[position] = (FiFterCarFragment) super.instantiateItem(container, position);
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives the carRent string and position 1 the busRent string.
        return context.getResources().getString(titleResIds[position]);
    }
}
