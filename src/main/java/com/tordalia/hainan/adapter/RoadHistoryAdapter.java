/*
 * Lists driving segments under sticky date headers. Each row shows the start and end times cut to
 * HH:mm, the two addresses, the mileage in Km and the stay until the next segment starts.
 * splitAddress drops from the end address the leading part it shares with the start address.
 * Headers group rows by TimeUtils.normalizeDate of each start time. The segment list is held by
 * reference and read in place, so row order decides which segment counts as next.
 */
package com.tordalia.hainan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.hainan.bean.TrackSegListWithTimeBean.Seg;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.rentalcarhainan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RoadHistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private Context context;
	/**
	 * Public and kept by reference; null makes the list empty.
	 */
	public List<Seg> segments;

	public RoadHistoryAdapter(Context context) {
		super();
		this.context = context;

	}

	public void setSegments(List<Seg> segments) {
		this.segments = segments;
	}

	public Seg getSegment(int position) {
		return segments.get(position);
	}

	@Override
	public int getCount() {
		return segments == null ? 0 : segments.size();
	}

	@Override
	public Object getItem(int position) {
		return getSegment(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoadHistoryHolder holder = null;
		// convertView为空时加载Layout
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.roadhistoryitem, null);
			holder = new RoadHistoryHolder(this);
			holder.startTime = (TextView) convertView.findViewById(R.id.starttime);
			holder.startAddress = (TextView) convertView.findViewById(R.id.startaddress);
			holder.endTime = (TextView) convertView.findViewById(R.id.endtime);
			holder.endAddress = (TextView) convertView.findViewById(R.id.endaddress);
			holder.mileage = (TextView) convertView.findViewById(R.id.mile);
			holder.stayTime = (TextView) convertView.findViewById(R.id.staytime);
			convertView.setTag(holder);
		} else {
			holder = (RoadHistoryHolder) convertView.getTag();
		}
		// 根据数据源设置数据
		Seg bean = getSegment(position);
		String[] st = splitAddress(bean.startLocation, bean.endLocation);
		holder.startTime.setText(formatTime(bean.startTime));
		holder.startAddress.setText(st[0]);
		holder.endTime.setText(formatTime(bean.endTime));
		holder.endAddress.setText(st[1]);
		holder.mileage.setText(bean.mileAge + "Km");
		// Stay time runs from this segment's end to the next one's start, so segments must be in
		// time order; the last row has no next segment and shows nothing.
		if (position < getCount() - 1) {
			Seg nextSeg = getSegment(position + 1);
			String stayTime = TimeUtils.getTimeDifference(nextSeg.startTime,bean.endTime);
			holder.stayTime.setText("停留" + stayTime);
		}else{
			holder.stayTime.setText("");
		}
		return convertView;
	}

	@SuppressLint("SimpleDateFormat")
	private String formatTime(String timestamp){
		// Returns null when the text doesn't match the input pattern; a value whose time part is
		// 08:05:30 becomes 08:05.
		String formateTime = null;
		try {
			 SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 Date parse = inSdf.parse(timestamp);
			 SimpleDateFormat outSdf = new SimpleDateFormat("HH:mm");
			 formateTime = outSdf.format(parse);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formateTime;
	}
	
	public String[] splitAddress(String start, String end) {
		String[] result = new String[2];
		// If either address is empty, both come back unchanged, without the 中国 trimming below.
		if ((TextUtils.isEmpty(start)) || (TextUtils.isEmpty(end))) {
			return new String[] { start, end };
		}
		result[0] = (start.startsWith("中国") ? start.substring(2) : start); // 如果起点以中国开头，默认省略
		int length = Math.min(start.length(), end.length());
		int singleMark = 0;
		if (!start.equals(end)) {
			// Finds the first differing character among all but the last common position; if none
			// differs there, singleMark stays 0 and no prefix is shared.
			for (int i = 0; i < length - 1; i++) {
				if (start.substring(i, i + 1).equals(end.substring(i, i + 1)))
					continue;
				singleMark = i;
				break;
			}
		} else {
			// Equal addresses share all but their last character.
			singleMark = length - 1;
		}
		// For start 甲省乙市丙区1路 and end 甲省乙市丁区2路 the first difference is at 4, the shared part is
		// 甲省乙市, the city mark sits at 3, and the end address shown is 丁区2路.
		String mSubString = start.substring(0, singleMark);
		int indexProvince = mSubString.indexOf("省");
		int indexCity = mSubString.indexOf("市");
		int indexRegion = mSubString.indexOf("区") == -1 ? mSubString
				.indexOf("县") : mSubString.indexOf("区");
		// The most local mark wins: district or county first, then city, then province. An index
		// taken in the shared part is valid in end because both strings begin with that part.
		if ((indexRegion != -1) && (indexRegion <= mSubString.length() - 1)) {
			result[1] = end.substring(indexRegion + 1);
		} else if ((indexCity != -1)
				&& (indexCity <= mSubString.length() - 1)) {
			result[1] = end.substring(indexCity + 1);
		} else if ((indexProvince != -1)
				&& (indexProvince <= mSubString.length() - 1)) {
			result[1] = end.substring(indexProvince + 1);
		} else {
			// With no mark, a shared part of exactly two characters, such as 中国, is still cut from
			// end.
			if (mSubString.length() == 2) {
				result[1] = end.substring(2);
			} else {
				result[1] = end;
			}
		}
		return result;
	}
	
	@Override
	public long getHeaderId(int position) {
		Seg seg=getSegment(position);
		String timeHead= TimeUtils.normalizeDate(seg.startTime);
		// Segments of the same normalized date share one header.
		return timeHead.hashCode();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView headtext = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_brand_head, null);
			headtext = (TextView) convertView.findViewById(R.id.headtext);
			convertView.setTag(headtext);
		} else {
			headtext = (TextView) convertView.getTag();
		}
		// A null segment gets an empty header.
		headtext.setText(getSegment(position) == null ? "" : TimeUtils.normalizeDate(getSegment(position).startTime));
		return convertView;
	}
}
