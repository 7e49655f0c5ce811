/*
 * Timer task that, on each run, posts a vehicleStatusData request for the fragment's current
 * vehicleId and expects a VehicleStatusDataBean in reply. As a TimerTask it runs on the Timer's
 * thread, not the UI thread.
 */
package com.tordalia.hainan.fragment;

import com.tordalia.hainan.bean.VehicleStatusDataBean;
import com.tordalia.hainan.net.PackagePostData;

import java.util.TimerTask;

class RealTimePosTimerTask extends TimerTask {

    final RealTimePosFragment fragment;

    RealTimePosTimerTask(RealTimePosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.postNet("vehicleStatusData", PackagePostData.getVehicleStatusData(fragment.vehicleId), VehicleStatusDataBean.class);
    }
}
