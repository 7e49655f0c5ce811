/*
 * List adapter that shows the vehicles of RentCarListFragment, one adapter_rentcar row per
 * vehicle. The fragment works on the backing list through getVehicles and clear. getView recycles
 * rows through a RentCarViewHolder kept in each row's tag and fills each row from the Vehicle at
 * that position. The phone label in each row dials through RentCarPhoneClickListener.
 */
package com.tordalia.hainan.fragment;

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
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

class RentCarAdapter extends BaseAdapter {
    final RentCarListFragment fragment;

    /**
     * getCount and getView read this list directly, so after any change notifyDataSetChanged is
     * needed before the list redraws.
     */
    List<HnrentVehiclePOIMapListBean.Vehicle> vehicles =
            new ArrayList<HnrentVehiclePOIMapListBean.Vehicle>();
        Context context;
        /**
         * A mode of 1 hides the displacement field in every row, and any other mode shows
         * engineDisplacement. Mode is set only in the constructor, so recycled rows never need it
         * reset.
         */
        private int mode;
        private DisplayImageOptions imageOptions;

        public RentCarAdapter(RentCarListFragment rentCarListFragment, Context ctx, int mode) {
          this.fragment = rentCarListFragment;
          this.mode=mode;
            context = ctx;
          // The same default car drawable is passed for both drawables the display options take.
          imageOptions=ImageLoaderUtils.getDisplayOptions(R.drawable.hnlt_list_car_default_image, R.drawable.hnlt_list_car_default_image);
        }

        public HnrentVehiclePOIMapListBean.Vehicle getVehicle(int position) {
            return getVehicles().get(position);
        }

        /**
         * Empties the list without notifying; the ListView keeps showing old rows until
         * notifyDataSetChanged is called.
         */
        public void clear(){
            vehicles.clear();
        }

        public List<HnrentVehiclePOIMapListBean.Vehicle> getVehicles() {
            return vehicles;
        }

        @Override
        public int getCount() {
            return getVehicles().size();
        }

        @Override
        public Object getItem(int position) {
            return getVehicle(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, so IDs are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RentCarViewHolder holder;
            // A row is inflated only when no recycled view is given. Its child views are looked up
            // once and kept in the holder stored as the row's tag.
            if (convertView == null) {
                holder = new RentCarViewHolder(this);
                convertView =
                        LayoutInflater.from(context).inflate(R.layout.adapter_rentcar, null);
                holder.carName = (TextView) convertView.findViewById(R.id.car);
                holder.priceText = (TextView) convertView.findViewById(R.id.price);
                holder.ownerType = (TextView) convertView.findViewById(R.id.count);
                holder.displacement = (TextView) convertView.findViewById(R.id.paiLiang);
                holder.transmission = (TextView) convertView.findViewById(R.id.auto);
                holder.phoneText = (TextView) convertView.findViewById(R.id.add);
                holder.image = (ImageView) convertView.findViewById(R.id.carImage);
                holder.rating = (RatingBar) convertView.findViewById(R.id.ratingBar);
                convertView.setTag(holder);
            } else {
                holder = (RentCarViewHolder) convertView.getTag();
            }

            HnrentVehiclePOIMapListBean.Vehicle vehicle = getVehicle(position);
            ImageLoader.getInstance().displayImage(vehicle.picture, holder.image, imageOptions);
            // A null or empty score counts as "0". The score is truncated after parsing, so "3.9"
            // gives a rating of 3.
            String round = vehicle.score == null || vehicle.score.equals("") ? "0" : vehicle.score;
            holder.rating.setRating((int) Float.parseFloat(round));
            holder.carName.setText(vehicle.brandName + " " + vehicle.productName);
            holder.priceText.setText("¥" + vehicle.curDayPrice);

            // personVehicle must be non-null: "1" labels the row 个人 (individual), and anything
            // else labels it 机构 (organization).
            holder.ownerType.setText(vehicle.personVehicle.equals("1") ? "个人" : "机构");

            if (mode == 1) {
                holder.displacement.setVisibility(View.GONE);
            } else {
                holder.displacement.setText(vehicle.engineDisplacement);
            }

            holder.transmission.setText(vehicle.getTransmissionType());

            // A null or empty curUserPhone falls back to the customer service phone saved in
            // PreferenceHelper.
            String phone = vehicle.curUserPhone == null || vehicle.curUserPhone.equals("") ? PreferenceHelper.getCustomerServicePhone(context) : vehicle.curUserPhone;
            holder.phoneText.setText(phone);
            holder.phoneText.setOnClickListener(
                    new RentCarPhoneClickListener(this,phone));

            return convertView;
        }
    }
