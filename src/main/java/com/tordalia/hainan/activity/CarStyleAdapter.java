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
		// The row count comes from styles. iconIds needs at least as many entries, or getView
		// throws ArrayIndexOutOfBoundsException.
		return activity.styles.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the style.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		CarStyleViewHolder holder;

		if (arg1 == null) {

			holder = new CarStyleViewHolder(this);

			arg1 = LayoutInflater.from(context).inflate(R.layout.image_text_item, null);
			holder.nameView = (TextView) arg1.findViewById(R.id.text);

			holder.imageView= (ImageView) arg1.findViewById(R.id.image);

			arg1.setTag(holder);

		} else {

			holder = (CarStyleViewHolder) arg1.getTag();
		}

		// Name and icon are set on every bind, so recycled rows show the right style.
		holder.nameView.setText(activity.styles[arg0].toString());
		holder.imageView.setBackgroundResource(activity.iconIds[arg0]);

		return arg1;
	}
}
