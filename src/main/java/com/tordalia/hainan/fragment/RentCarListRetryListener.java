package com.tordalia.hainan.fragment;

import com.tordalia.hainan.widget.ItemSelectListener;

class RentCarListRetryListener implements ItemSelectListener {
    final RentCarListFragment fragment;

    RentCarListRetryListener(RentCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int pos) {
        fragment.loadList(fragment.filter);
    }
}
