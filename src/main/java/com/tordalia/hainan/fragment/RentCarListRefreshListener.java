/*
 * When an item is selected, reloads the fragment's list with its current filter. The selected
 * position is ignored.
 */
package com.tordalia.hainan.fragment;

import com.tordalia.hainan.widget.ItemSelectListener;

class RentCarListRefreshListener implements ItemSelectListener {
    final RentCarListFragment fragment;

    RentCarListRefreshListener(RentCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int pos) {
        fragment.loadList(fragment.filter);
    }
}
