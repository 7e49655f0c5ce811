/*
 * Shows a vehicle's latest status on a map: speed, battery voltage, rotation speed and coolant
 * temperature, its marker, and its distance from the user. onStart runs RealTimePosTimerTask with
 * this fragment at once and then every 15 seconds, and onStop cancels it. Each status reply is
 * stored in statusData in uiSuccess, then drawn by refreshVehicle and refreshDistanceTip. Later
 * location updates and the two position buttons move the map using that stored status. vehicleId
 * is read from the application in onCreate and replaced by each NamedItem posted on the EventBus,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.tordalia.hainan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.bean.VehicleStatusDataBean;
import com.tordalia.hainan.model.NamedItem;
import com.tordalia.hainan.map.AMapFragment;
import com.tordalia.hainan.util.MapUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;

import de.greenrobot.event.EventBus;

/**
 * 
 * @类介绍 实时位置fragment
 */
public class RealTimePosFragment extends AMapFragment implements View.OnClickListener {
    /**
     * Shows at most two decimals and drops trailing zeros: 12.0 shows as "12" and 3.456 as "3.46".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    
    private TextView speedText;
    private TextView voltageText;
    private TextView rotateSpeedText;
    private TextView coolantText;
    private TextView distanceText;

    private Timer refreshTimer;
    String vehicleId;
    private VehicleStatusDataBean statusData;
    
    private void showValue(TextView view, float value) {
        view.setText(decimalFormat.format(value));
    }

    private void showStatus(VehicleStatusDataBean data) {
        showValue(speedText, data.getCanSpeed());
        showValue(voltageText, data.getStorageBatteryVoltage());
        showValue(rotateSpeedText, data.getRotateSpeed());
        showValue(coolantText, data.getCoolLiquidTemp());
    }

    /**
     * Straight-line distance in metres. Under 1000 it stays in metres, so 850.25 shows as
     * "850.3米"; 1234 becomes 1.234 km, shown as "1.2公里". Without a current location it returns "",
     * which hides the tip.
     */
    private String formatDistanceTo(LatLng position) {
        if (getCurrentLocation() == null) {
            return "";
        }
        float distance = AMapUtils.calculateLineDistance(position, getCurrentLocation());
        String dsText = "";
        if (distance < 1000) {
            dsText = roundOneDecimal(distance) + "米";
        } else {
            dsText = roundOneDecimal(distance / 1000) + "公里";
        }
        return dsText;
    }

    /**
     * Does nothing until the first status arrives, and touches views only while visible.
     */
    private void refreshVehicle() {
        if (statusData == null) {
            return;
        }

        if (isVisible()) {
            updateMarker(statusData);
            showStatus(statusData);
            moveToLatLng(statusData.position());
        }
    }

    private void refreshDistanceTip() {
        // Reads statusData without a null check; both callers call it only after statusData is
        // set.
        String distance = formatDistanceTo(statusData.position());
        if (TextUtils.isEmpty(distance)) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(getString(R.string.position_distance_tip, distance));
        }
    }
    
    /**
     * double值四舍五入到小数点1位
     */
    public double roundOneDecimal(double v) {
        // Half-up rounding to one decimal: 2.25 becomes 2.3, and 2.24 becomes 2.2.
        BigDecimal b = new BigDecimal(v);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    
    @Override
    protected View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Besides binding the views, applies the LCD font to the four readings and their unit
        // labels and wires up both position buttons.
        View view = inflater.inflate(R.layout.location_real_time, null);
        speedText = (TextView) getViewById(view, R.id.speed);
        MapUtils.applyLcdFont(getActivity(), speedText);

        voltageText = (TextView) getViewById(view, R.id.voltage);
        MapUtils.applyLcdFont(getActivity(), voltageText);

        rotateSpeedText = (TextView) getViewById(view, R.id.velocity);
        MapUtils.applyLcdFont(getActivity(), rotateSpeedText);

        coolantText = (TextView) getViewById(view, R.id.coolant);
        MapUtils.applyLcdFont(getActivity(), coolantText);

        MapUtils.applyLcdFont(getActivity(), getViewById(view, R.id.speed_unit));
        MapUtils.applyLcdFont(getActivity(), getViewById(view, R.id.voltage_unit));
        MapUtils.applyLcdFont(getActivity(), getViewById(view, R.id.velocity_unit));
        MapUtils.applyLcdFont(getActivity(), getViewById(view, R.id.coolant_unit));

        distanceText = (TextView) getViewById(view, R.id.location_distance);
        getViewById(view, R.id.myPos_Btn).setOnClickListener(this);
        getViewById(view, R.id.carPos_btn).setOnClickListener(this);

        return view;
    }

    @Override
    public void onLocationUpdated(AMapLocation location) {
        // Location changes are ignored until the first status has arrived.
        if (statusData != null) {
            moveToLatLng(statusData.position());
            refreshDistanceTip();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.myPos_Btn) {
            if (getCurrentLocation() != null) {
                moveToLatLng(getCurrentLocation());
            }

        } else if (v.getId() == R.id.carPos_btn) {
            if (statusData != null) {
                moveToLatLng(statusData.position());
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleId = ((MyApplication) getActivity().getApplication()).getVehicleId();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * Delivered on the main thread. It changes only vehicleId, and the stored statusData stays as
     * it is until the next reply.
     */
    public void onEventMainThread(NamedItem item) {
        vehicleId = item.getName();
    }
    
    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // The marker and readings are drawn once the map has loaded, in case a status arrived
        // before that.
        refreshVehicle();
        enableMyLocation(false);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Any earlier timer is cancelled before a new one starts, so only one 15-second schedule
        // is ever active.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new RealTimePosTimerTask(this), 0L, 15000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshTimer.cancel();
    }
    
    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        // Each reply replaces the stored status, which then drives the marker, the readings and
        // the distance tip.
        statusData = (VehicleStatusDataBean) netMessageInfo.responsebean;
        refreshVehicle();
        refreshDistanceTip();
    }
}
