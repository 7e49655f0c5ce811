/*
 * Fills the map's info window for a tapped point and sends taps on that window to detail screens.
 * getInfoView reuses two views held by RentCarMapFragment: popCompanyView for types 1 and 4, and
 * popCarView for every other type. Each call therefore overwrites the text left by the previous
 * point. Phone labels get click listeners that dial through CommonUtils.dialPhone.
 * onInfoWindowTapped hands type 1 to showCompanyDetail and types 2 and 3 to showVehicleDetail, and
 * does nothing for other types.
 */
package com.tordalia.hainan.fragment;

import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.bean.CarPoints;
import com.tordalia.hainan.map.InfoWindowHandler;
import com.tordalia.hainan.map.MapItem;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.rentalcarhainan.R;

class CarInfoWindowAdapter extends InfoWindowHandler {
        final RentCarMapFragment fragment;

        CarInfoWindowAdapter(RentCarMapFragment rentCarMapFragment) {
          fragment = rentCarMapFragment;
        }

        @Override
        public View getInfoView(MapItem item) {
          CarPoints carPoints = (CarPoints) item;
          // Type 1 fills the shared company view from the point's own name, address and phone. The
          // address line is made visible and given the location icon.
          if (carPoints.getType() == 1) {
            TextView title = (TextView) fragment.popCompanyView.findViewById(R.id.title);
            TextView add = (TextView) fragment.popCompanyView.findViewById(R.id.add);
            TextView tel = (TextView) fragment.popCompanyView.findViewById(R.id.tel);

            title.setText(carPoints.getName());
            add.setText(carPoints.getAddress());
            tel.setText(carPoints.getPoiPhone());

            add.setVisibility(View.VISIBLE);

            // The listener keeps the point itself, so the number is read from getPoiPhone only
            // when the label is tapped.
            tel.setOnClickListener(
                    new CompanyPhoneClickListener(this,carPoints));

            add.setCompoundDrawablesWithIntrinsicBounds(fragment
                    .getResources().getDrawable(R.drawable.hnlt_map_bubble_icon_location), null,
                    null, null);

            return fragment.popCompanyView;
          }
          else if (carPoints.getType() == 4) {
            TextView title = (TextView) fragment.popCompanyView.findViewById(R.id.title);
            TextView add = (TextView) fragment.popCompanyView.findViewById(R.id.add);
            TextView tel = (TextView) fragment.popCompanyView.findViewById(R.id.tel);

            MyApplication app = (MyApplication) fragment.getActivity().getApplication();
            tel.setAutoLinkMask(Linkify.ALL);
            add.setAutoLinkMask(Linkify.ALL);

            // app.joinInfo is read as comma-separated title, phone and address. For example
            // "A,123,B" gives title "A", tel "123" and add "B". Fields missing from the string
            // keep their earlier text.
            String[] infos = app.joinInfo.split(",");
            if (infos.length > 0) {
              title.setText(infos[0]);
            }
            if (infos.length > 1) {
              tel.setText(infos[1]);
            }
            if (infos.length > 2) {
              add.setText(infos[2]);
            }

            // Unlike type 1, the address line here carries the call icon.
            add.setCompoundDrawablesWithIntrinsicBounds(fragment
                    .getResources().getDrawable(R.drawable.hnlt_map_bubble_icon_call), null, null,
                    null);

            return fragment.popCompanyView;
          }

          // Every type other than 1 and 4 is shown as a vehicle in popCarView.
          ImageView image = (ImageView) fragment.popCarView.findViewById(R.id.carImage);
          TextView models =
                  (TextView) fragment.popCarView.findViewById(R.id.modelsContent);
          TextView gearbox =
                  (TextView) fragment.popCarView.findViewById(R.id.gearboxContent);
          TextView price =
                  (TextView) fragment.popCarView.findViewById(R.id.priceContent);
          TextView company =
                  (TextView) fragment.popCarView.findViewById(R.id.companyContent);
          TextView tel =
                  (TextView) fragment.popCarView.findViewById(R.id.telContent);
          ImageView favor = (ImageView) fragment.popCarView.findViewById(R.id.save);
          RatingBar ratingBar =
                  (RatingBar) fragment.popCarView.findViewById(R.id.ratingBar);

          // isFav must be non-null: "1" picks icon_likes, and anything else picks icon_like.
          favor.setBackgroundResource(carPoints.getIsFav().equals("1") ? R.drawable.icon_likes
                  : R.drawable.icon_like);
          ImageLoader.getInstance().displayImage(carPoints.getPicture(), image,
                  CommonUtils.getDefaultImageOptions());
          models.setText(fragment.getString(R.string.modelsContent, carPoints.getName()));
          gearbox.setText(fragment.getString(R.string.gearboxContent,
                  carPoints.getTransmissionType()));
          // The daily unit is appended before formatting, so a default price of 200 is passed to
          // priceContent as "200元/天".
          price.setText(fragment.getString(R.string.priceContent,
                  carPoints.getDefaultPrice() + "元/天"));
          company.setText(fragment.getString(R.string.companyContent, carPoints.getPoiName()));
          // A null or empty score counts as "0". The score is parsed as a float and truncated, so
          // "4.7" gives a rating of 4, and a non-numeric score throws NumberFormatException.
          String round = carPoints.getScore() == null || carPoints.getScore().equals("") ? "0" : carPoints.getScore();
          ratingBar.setRating((int) Float.parseFloat(round));
          String phone;
          // A personal vehicle ("1") shows its owner's phone, and any other vehicle shows the
          // current user's phone. Either way a blank number falls back to the customer service
          // phone from PreferenceHelper. personVehicle must be non-null.
          if (carPoints.getPersonVehicle().equals("1")) {
            phone = CommonUtils.isBlank(carPoints.getPersonVehOwnerTel()) ? PreferenceHelper.getCustomerServicePhone(fragment.getActivity()): carPoints.getPersonVehOwnerTel();
          }

          else {
            phone = CommonUtils.isBlank(carPoints.getCurUserPhone()) ? PreferenceHelper.getCustomerServicePhone(fragment.getActivity()) : carPoints.getCurUserPhone();
          }
          tel.setText(phone);
          // A new listener is made on each call, so a tap dials the number just shown and not one
          // from an earlier point.
          tel.setOnClickListener( new CarTelClickListener(this,phone));

          return fragment.popCarView;
        }

        @Override
        public void onInfoWindowTapped(MapItem item) {
          CarPoints carPoints = (CarPoints) item;
          // type 1 is a rental outlet, types 2 and 3 are vehicles
          if (carPoints.getType() == 1) {
            fragment.showCompanyDetail(carPoints);
          }
          else if (carPoints.getType() == 2 || carPoints.getType() == 3) {
            fragment.showVehicleDetail(carPoints);
          }
        }
      }
