/*
 * Holds the title and icon views of one tool-grid cell and binds a GridItem to them. The icon is
 * chosen by comparing the title with localized strings read through the owning adapter's context.
 */
package com.tordalia.hainan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.rentalcarhainan.R;

class GridItemViewHolder { 

	final OtherModelAdapter owner;
	
	private TextView titleView;
	private ImageView iconView;
	
	GridItemViewHolder(OtherModelAdapter owner, View view) {
		this.owner = owner;
		titleView = (TextView)view.findViewById(R.id.item_title);
		iconView = (ImageView)view.findViewById(R.id.item_img);
	}
	
	private int getIconResource(String title) {
        // A title that matches none of the strings keeps the violation icon, the same icon the
        // third branch sets.
        int res = R.drawable.hnlt_tools_violation;
        if(title.equals(owner.context.getString(R.string.box_motorcade))) {
        	res = R.drawable.hnlt_tools_location;
        } else if (title.equals(owner.context.getString(R.string.box_countdown))) {
           res = R.drawable.hnlt_tools_parking_timer;
        } else if (title.equals(owner.context.getString(R.string.illegal_query))) {
           res = R.drawable.hnlt_tools_violation;
        }
        
        return res;
	}
	
	void bind(GridItem item) {
		titleView.setText(item.title);
		iconView.setImageResource(getIconResource(item.title));
	}
}
