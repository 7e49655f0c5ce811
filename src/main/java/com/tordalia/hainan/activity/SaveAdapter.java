/*
 * Lists the saved-item categories, each row pairing a title from the leTuTitle string array with
 * an icon at the same position. The row count comes from the titles, and every row is built by
 * getView from the two arrays.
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

class SaveAdapter extends BaseAdapter {
	private Integer[] icons;
	private String[] titles;
	private Context context;

	/**
	 * Titles are read from the activity's resources, while rows are inflated from ctx.
	 */
	public SaveAdapter(MySaveActivity activity, Context ctx) {
		// The icons are indexed by the same position as titles, so the two arrays must keep the
		// same length and order.
		titles = activity.getResources().getStringArray(R.array.leTuTitle);
		icons = new Integer[] { R.drawable.icon_favorites_car, R.drawable.icon_favorites_food, R.drawable.icon_favorites_go,
				R.drawable.icon_favorites_live, R.drawable.icon_favorites_view, R.drawable.icon_favorites_play,
				R.drawable.icon_favorites_shopping };
		context = ctx;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just its position, so callers can tell rows apart only by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SaveViewHolder holder = null;
		if (convertView == null) {
			holder = new SaveViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.save_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else
			holder = (SaveViewHolder) convertView.getTag();

		holder.title.setText(titles[position]);
		// The icon is set as the view's background, not as its image source.
		holder.icon.setBackgroundResource(icons[position]);
		return convertView;
	}

}
