/*
 * Feeds a grid with three fixed entries built from string resources: the motorcade, countdown and
 * illegal-query titles, in that order. getView reuses cells by storing a GridItemViewHolder in
 * each cell's tag, and the holder picks the icon from the title.
 */
package com.tordalia.hainan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

public class OtherModelAdapter extends BaseAdapter{
	
    protected static ImageLoader imageLoader = ImageLoader.getInstance();

    private LayoutInflater inflater;
    Context context;
    ArrayList<GridItem> items = new ArrayList<GridItem>();
    
	public OtherModelAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		loadItems();
		notifyDataSetChanged();
	}
	
	private void loadItems() {
		// The list is cleared before it is filled, so calling loadItems again does not duplicate
		// entries.
		items.clear();
	    items.add(new GridItem(this, context.getString(R.string.box_motorcade)));
	    items.add(new GridItem(this, context.getString(R.string.box_countdown)));
	    items.add(new GridItem(this, context.getString(R.string.illegal_query)));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id stays tied to an item only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.othermodel_grid_item, null);
			holder = new GridItemViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			// A recycled cell already carries its holder, so the view lookups are not repeated.
			holder = (GridItemViewHolder) convertView.getTag();
		}
		GridItem item = (GridItem) getItem(position);
		holder.bind(item);
		return convertView;
	}

}
