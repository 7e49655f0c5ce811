/*
 * Backs a list view of businesses, inflating one row per business from the adapter_letu layout and
 * recycling rows through a BusinessViewHolder kept in each view's tag. Callers fill the list
 * through the live list that getBusinesses returns and empty it with clearBusinesses; the view
 * redraws only after a data-set change notification. Each row shows the photo through the shared
 * ImageLoader, the name, the address and a rating.
 */
package com.tordalia.hainan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.bean.BusinessBean;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

class BusinessListAdapter extends BaseAdapter {
    Context context;
    List<BusinessBean.Business> businesses = new ArrayList<BusinessBean.Business>();
    final LeTuListActivity activity;
    private DisplayImageOptions imageOptions;

    public BusinessListAdapter(LeTuListActivity a,Context c) {
        super();
        activity = a;
        context = c;
        // Both drawable arguments are the same default car image; the options are built once per
        // adapter and reused for every row.
        imageOptions = ImageLoaderUtils.getDisplayOptions(R.drawable.hnlt_list_car_default_image,
                R.drawable.hnlt_list_car_default_image);
    }

    public void clearBusinesses(){
        businesses.clear();
    }
    
    public List<BusinessBean.Business> getBusinesses() {
        // Returns the live list, not a copy, so changes made through it change what the adapter
        // shows.
        return businesses;
    }

    @Override
    public int getCount() {
        return getBusinesses().size();
    }

    @Override
    public Object getItem(int position) {
        return getBusinesses().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BusinessViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views looked up once; recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new BusinessViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_letu, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.carImage);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.zoneView = (TextView) convertView.findViewById(R.id.zone);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);

            convertView.setTag(holder);
        } else {
            holder = (BusinessViewHolder) convertView.getTag();
        }
        // Every field is set on each call, recycled or not, so a row never keeps data from the
        // business it showed before.
        BusinessBean.Business business = businesses.get(position);
        ImageLoader.getInstance().displayImage(business.s_photo_url,
                holder.imageView,
                imageOptions);
        holder.nameView.setText(business.name);
        // The address is written into the distance view.
        holder.distanceView.setText(business.address);
        // avg_rating must be a numeric string such as "4.5"; otherwise Float.parseFloat throws
        // NumberFormatException, and a null value throws NullPointerException.
        holder.ratingBar.setRating(Float.parseFloat(business.avg_rating));
        return convertView;
    }

}
