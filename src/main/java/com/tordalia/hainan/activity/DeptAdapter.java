/*
 * Lists departments as single-choice rows, each a name beside a radio image whose background shows
 * whether it is the checked row. The list and the checked index are set from outside through
 * setDepts and setCheckedPosition, and the rows refresh only after notifyDataSetChanged.
 * checkedPosition starts at 0, so the first row shows as checked until it is changed.
 */
package com.tordalia.hainan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.hainan.bean.HnUserRelCompanyListBean;
import com.tordalia.rentalcarhainan.R;

import java.util.List;

class DeptAdapter extends BaseAdapter{
    
    private int checkedPosition = 0;
    List<HnUserRelCompanyListBean.Dept> depts;
    
    public String getDeptId(int position){
        // With a null or empty list this returns an empty string instead of throwing; a non-empty
        // list still needs position to be in range.
        if(depts != null && depts.size() != 0){
            return depts.get(position).deptId;
        }else{
            return "";
        }
    }
    
    public void setDepts(List<HnUserRelCompanyListBean.Dept> depts){
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.depts = depts;
    }
    
    Context context;
    final FeedBackActivity activity;
    
    public DeptAdapter(FeedBackActivity a,Context c){
        activity = a;
        context = c;
    }
    
    public void setCheckedPosition(int position){
        checkedPosition = position;
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never reached before setDepts supplies a
        // list.
        return depts == null ? 0 :depts.size() ;
    }

    @Override
    public Object getItem(int position) {
        if(depts != null && depts.size() != 0){
            return depts.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeptViewHolder holder = null;
        if (convertView == null) {
            holder = new DeptViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.feed_item, null);
            holder.radio = (ImageView) convertView.findViewById(R.id.radio);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            convertView.setTag(holder);
        } else {
            holder = (DeptViewHolder) convertView.getTag();
        }
        holder.company.setText(depts.get(position).deptName);
        // Both branches set the background, because a recycled row may still show the other state.
        if(checkedPosition == position){
            holder.radio
            .setBackgroundResource(R.drawable.onbooking_checked);
        }else{
            holder.radio
            .setBackgroundResource(R.drawable.onbooking_nochecked);
        }
        return convertView;
    }

}
