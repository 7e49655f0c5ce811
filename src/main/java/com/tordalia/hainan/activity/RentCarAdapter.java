/*
 * Fills each row of a vehicle list with a picture, a star rating, the brand and product name, the
 * daily price, the owner type, the displacement, the transmission and a tappable phone number.
 * Callers fill the package-visible vehicles list through getVehicles(), and clear() empties it;
 * neither notifies the view. Each row's phone label gets its own RentCarPhoneClickListener, which
 * reaches the context through this adapter.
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
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.oxygen.util.ImageLoaderUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

public class RentCarAdapter extends BaseAdapter {
    Context context;
    List<HnrentVehiclePOIMapListBean.Vehicle> vehicles;
    private DisplayImageOptions imageOptions;

    public RentCarAdapter(Context context) {
        super();
        this.context = context;
        vehicles = new ArrayList<HnrentVehiclePOIMapListBean.Vehicle>();
        // Built once and reused for every row's image request, with the same default car drawable
        // passed for both resources.
        imageOptions = ImageLoaderUtils.getDisplayOptions(R.drawable.hnlt_list_car_default_image, R.drawable.hnlt_list_car_default_image);
    }

    public HnrentVehiclePOIMapListBean.Vehicle getVehicle(int position) {
        return getVehicles().get(position);
    }

    public void clear() {
        vehicles.clear();
    }

    public List<HnrentVehiclePOIMapListBean.Vehicle> getVehicles() {
        return vehicles;
    }

    @Override
    public int getCount() {
        // Reports zero rows when the vehicles field has been set to null.
        return vehicles == null ? 0 : getVehicles().size();
    }

    @Override
    public Object getItem(int position) {
        return getVehicle(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RentCarViewHolder holder = null;

        // Rows are inflated once, and their child views are cached in a RentCarViewHolder kept as
        // the row's tag for reuse when the row is recycled.
        if (convertView == null) {
            holder = new RentCarViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rentcar, null);
            holder.car = (TextView) convertView.findViewById(R.id.car);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.ownerType = (TextView) convertView.findViewById(R.id.count);
            holder.displacement = (TextView) convertView.findViewById(R.id.paiLiang);
            holder.transmission = (TextView) convertView.findViewById(R.id.auto);
            holder.callButton = (TextView) convertView.findViewById(R.id.add);
            holder.carImage = (ImageView) convertView.findViewById(R.id.carImage);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            convertView.setTag(holder);
        } else {
            holder = (RentCarViewHolder) convertView.getTag();
        }
        HnrentVehiclePOIMapListBean.Vehicle vehicle = vehicles.get(position);
        ImageLoader.getInstance().displayImage(vehicle.picture, holder.carImage, imageOptions);
        String score;
        // A null or empty score becomes "0", so parseFloat always receives text.
        if (vehicle.score == null || vehicle.score.equals("")) {
            score = "0";
        } else {
            score = vehicle.score;
        }
        // The score is truncated before rating. For example, "4.7" becomes the int 4 and shows 4.0
        // stars.
        holder.ratingBar.setRating((int) Float.parseFloat(score));
        holder.car.setText(vehicle.brandName + " " + vehicle.productName);
        holder.price.setText("¥" + vehicle.curDayPrice);
        // A personVehicle of "1" shows the individual label; any other value, null included, shows
        // the institution label.
        holder.ownerType.setText(("1".equals(vehicle.personVehicle) ? "个人" : "机构"));
        // The unit is appended to the raw value, so 1.6 shows as 1.6L.
        holder.displacement.setText(vehicle.engineDisplacement + "L");
        holder.transmission.setText(vehicle.getTransmissionType());
        // fall back to the customer service number when the vehicle has no contact phone
        String number;
        if ((vehicle.curUserPhone == null) || (vehicle.curUserPhone.equals(""))) {
            number = PreferenceHelper.getCustomerServicePhone(context);
        } else {
            number = vehicle.curUserPhone;
        }
        // The label shows the exact number that will be dialled. A fresh listener captures that
        // number on every bind, so a recycled row dials the number it currently shows, whether the
        // vehicle's own phone or the customer service fallback.
        holder.callButton.setText(number);
        holder.callButton.setOnClickListener(new RentCarPhoneClickListener(this, number));
        return convertView;

    }
}
