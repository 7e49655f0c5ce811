/*
 * Opens the detail screen for the advert shown in a ViewFragment: on click it stores the advert's
 * infoId under the transfer key "linkUrl" and then starts ActivityInfoDetailsActivity.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.hainan.app.MyApplication;

class AdvertClickListener implements View.OnClickListener {
    final ViewFragment fragment;

    AdvertClickListener(ViewFragment f){
        fragment = f;
    }
    
    @Override
    public void onClick(View v) {
        // Reads fragment.advert at click time, so it uses whatever advert setAdvert last assigned.
        String infoId = fragment.advert.infoId;
        MyApplication.putTransferData("linkUrl", infoId);
        Intent intent = new Intent(fragment.getActivity(), ActivityInfoDetailsActivity.class);
        fragment.startActivity(intent);
    }
}
