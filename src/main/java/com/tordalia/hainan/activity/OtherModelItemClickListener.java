package com.tordalia.hainan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.hainan.adapter.GridItem;
import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.rentalcarhainan.R;

/**
 * Routes grid taps by comparing the item title with localized strings, so a title matching none of
 * them does nothing.
 */
class OtherModelItemClickListener implements AdapterView.OnItemClickListener {
    OtherModelItemClickListener(OtherModelActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final GridItem item = (GridItem) parent.getAdapter().getItem(position);
        if (activity.getString(R.string.box_motorcade).equals(item.title)) {
            activity.startActivity(new Intent(activity, RealTimePosActivity.class));
        }
        else if (activity.getString(R.string.box_countdown).equals(item.title)) {
            activity.startActivity(new Intent(activity, CountDownActivity.class));
        }
        else if (activity.getString(R.string.illegal_query).equals(item.title)) {
            // The ticket screen opens only when checkLoginAndIdCheck returns true.
            if (ActivityStack.checkLoginAndIdCheck(activity))
                activity.startActivity(new Intent(activity, MyTicketActivity.class));
        }
    }
    private final OtherModelActivity activity;
}
