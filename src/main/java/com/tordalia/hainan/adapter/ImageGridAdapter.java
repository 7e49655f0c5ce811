package com.tordalia.hainan.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.tordalia.hainan.service.CountdownService;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;
import com.rokoder.android.lib.support.v4.widget.GridViewCompat;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter{
	private ArrayList<String> imageUrls = new ArrayList<String>();
	GridViewCompat gridView;
	Context context;
	public ImageGridAdapter(GridViewCompat gridView,Context context) {
		this.gridView = gridView;
		this.context = context;
	}
	
	public String getUrl(int position) {
		return imageUrls.get(position);
	}
	
	public void setUrls(ArrayList<String> imageUrls) {
		// The caller's list is kept and changed in place, so the extra entry shows up in it too,
		// and each call with the same list adds one more.
		this.imageUrls = imageUrls;
		if(!CountdownService.isRunning(context)){
			this.imageUrls.add("drawable://" + R.drawable.hnlt_countdown_add_photo);
		}
	}
	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return getUrl(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder = null;
		// convertView为空时加载Layout
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.countdown_griditem, null);
			holder = new ImageGridHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.checkMark = (ImageView) convertView.findViewById(R.id.imageView2);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}
		String imageUrl = imageUrls.get(position);
		// 根据数据源设置数据
		if(gridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE){
			SparseBooleanArray positions = gridView.getCheckedItemPositions();
			// Reset first so a recycled cell never keeps an earlier row's mark.
			holder.checkMark.setVisibility(View.GONE);
			if(positions!=null && positions.get(position)){
				if(imageUrl.contains("drawable://")){// 本地占位图不显示选中标记
					holder.checkMark.setVisibility(View.GONE);
				}else{
					holder.checkMark.setVisibility(View.VISIBLE);
				}
			}
		}else{
			// Outside multiple-choice mode no mark is ever shown.
			holder.checkMark.setVisibility(View.GONE);
		}
		ImageLoaderUtils.displayImage(imageUrl, holder.image);
		return convertView;
	}
}
