/*
 * Builds the map marker view for a cluster of points: a small layout whose count label shows how
 * many members the cluster holds. The label's background is chosen from the cluster's first
 * member. The map code calls createView through the MarkViewFactory interface and must pass a
 * ClusterMarker.
 */
package com.tordalia.hainan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordalia.hainan.bean.CarPoints;
import com.tordalia.hainan.map.ClusterMarker;
import com.tordalia.hainan.map.MapItem;
import com.tordalia.hainan.map.MarkViewFactory;
import com.tordalia.rentalcarhainan.R;

class CarClusterViewAdapter implements MarkViewFactory {
    final RentCarMapFragment fragment;

    CarClusterViewAdapter(RentCarMapFragment rentCarMapFragment) {
        fragment = rentCarMapFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, MapItem item) {
        View view = inflater.inflate(R.layout.car_group_view, null);
        TextView countView = (TextView) view.findViewById(R.id.groupCount);
        // The item must be a ClusterMarker whose members are CarPoints, or the casts throw. Type 1
        // takes the shop icon, an isPassengerCar value of "1" takes the bus icon, and anything
        // else takes the car icon. A null first member keeps the layout's own background.
        CarPoints first = (CarPoints) ((ClusterMarker) item).getFirstMember();
        if (first != null) {
            if (first.getType() == 1) {
                countView.setBackgroundResource(R.drawable.hnlt_map_location_icon_group_shop);
            }
            else if (first.getIsPassengerCar().equals("1")) {
                countView.setBackgroundResource(R.drawable.hnlt_map_location_icon_group_bus);
            }
            else {
                countView.setBackgroundResource(R.drawable.hnlt_map_location_icon_group_car);
            }
        }

        // The count is shown as plain digits, so a cluster of 12 members shows "12".
        countView.setText(String.valueOf(((ClusterMarker) item).getMemberCount()));
        return view;
    }
}
