/*
 * List adapter that shows one row per entry of the activity's styles array. Each row pairs a
 * style's text with the icon at the same index in iconIds. Rows are inflated once and then reused
 * through a view holder kept in the row's tag.
 */
package com.tordalia.hainan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.rentalcarhainan.R;

class CarStyleAdapter extends BaseAdapter {

	final CarStyleActivity activity;

	Context context;

	public CarStyleAdapter(CarStyleActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// iconIds must be at least as long as styles, since getView indexes both by the same
		// position.
		return activity.styles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the style; the click listener reads
		// activity.styles directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CarStyleViewHolder holder;

		if (convertView == null) {

			holder = new CarStyleViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.image_text_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.text);

			holder.imageView= (ImageView) convertView.findViewById(R.id.image);

			convertView.setTag(holder);

		} else {

			holder = (CarStyleViewHolder) convertView.getTag();
		}

		holder.nameView.setText(activity.styles[position].toString());
		holder.imageView.setBackgroundResource(activity.iconIds[position]);

		return convertView;
	}
}
