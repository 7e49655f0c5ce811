package com.tordalia.hainan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.hainan.adapter.ImageGridAdapter;
import com.tordalia.hainan.widget.CameraHelper;
import com.rokoder.android.lib.support.v4.widget.GridViewCompat;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImageManageActivity activity;

    ImageItemClickListener(ImageManageActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // url must not be null, since contains is called on it in both branches.
        String url = ((ImageGridAdapter) parent.getAdapter()).getUrl(position);
        if (activity.isEditMode()) {
            if (!url.contains("drawable://")) {
                ((GridViewCompat) parent).invalidateViews();
            }
        } else {
            // A drawable item is the "add" placeholder, so open the camera instead of the viewer
            if (url.contains("drawable://")) {
                // Stored on the activity so the helper stays reachable after this method returns.
                activity.cameraHelper = new CameraHelper(activity);
                activity.cameraHelper.takePhoto("CD_IMG_");
            } else {
                Intent intent = new Intent(activity.getBaseContext(),
                        ImageScanPagerActivity.class);
                // The tapped grid index is passed under the "position" extra.
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        }
    }
}
