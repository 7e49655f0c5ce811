/*
 * Loads one vehicle's driving track for a time range and draws it on an AMap view as
 * speed-coloured polyline segments. It also shows a summary of mileage, time, average speed, fuel
 * and fuel cost. onActivityCreated loads the segment colours, takes the TimeRange handed over
 * through MyApplication and posts the track request. onMapLoaded shades a large rectangle around
 * the default location. Both onMapLoaded and uiSuccess call showTrack, which draws only when the
 * fragment is visible and the data is present.
 */
package com.tordalia.hainan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.tordalia.hainan.app.AppConfig;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.bean.SegTrackDetailDataBean;
import com.tordalia.hainan.map.AMapFragment;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.MapUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.util.LogUtil;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackFragment extends AMapFragment {

	private TextView mileageView;
	private TextView timeView;
	private TextView speedView;
	private TextView consumptionView;
	private TextView feeView;
	ImageButton hideTipButton;
	View resultTipView;

	/**
	 * Null until uiSuccess stores the response, and showTrack checks it.
	 */
	private SegTrackDetailDataBean trackDetail;
	/**
	 * When this is set, drawTrack schedules a TrackRefreshRunnable 150 ms after drawing.
	 */
	Refreshable trackOverlay;
	private TimeRange timeRangeSource;

	@Override
	protected View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.track_fragment, null);
		mileageView = (TextView) getViewById(result, R.id.trackMileageView);
		timeView = (TextView) getViewById(result, R.id.trackTimeView);
		speedView = (TextView) getViewById(result, R.id.trackSpeedView);
		consumptionView = (TextView) getViewById(result, R.id.trackConsumptionView);
		feeView = (TextView) getViewById(result, R.id.trackFeeView);

		hideTipButton = (ImageButton) getViewById(result, R.id.result_tip_hide_btn);
		resultTipView = getViewById(result, R.id.track_result_tip_view);
		hideTipButton.setOnClickListener(new TrackPullClickListener(this));

		MapUtils.applyLcdFont(getActivity(), mileageView);
		MapUtils.applyLcdFont(getActivity(), timeView);
		MapUtils.applyLcdFont(getActivity(), speedView);
		MapUtils.applyLcdFont(getActivity(), consumptionView);
		MapUtils.applyLcdFont(getActivity(), feeView);

		return result;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Colours must be loaded before drawTrack builds any segment.
		SpeedColorSegment.loadColors(getResources());
		
		showProgress("SEG_TRACK_DETAIL_DATA");
		MyApplication app = (MyApplication) getActivity().getApplication();
		// A TimeRange must have been stored under "timeRange" before this fragment starts, because
		// its start and end times are read right away.
		timeRangeSource = (TimeRange) MyApplication.popTransferData("timeRange");
		postNet("SEG_TRACK_DETAIL_DATA", PackagePostData.segTrackDetailData(timeRangeSource.startTime(), timeRangeSource.endTime(), app.getVehicleId()), SegTrackDetailDataBean.class);
	}

	/**
	 * Corners run bottom-left, bottom-right, top-right, top-left. Each is offset from pos by the
	 * given degrees of longitude and latitude.
	 */
	private List<LatLng> buildRect(LatLng pos, double lonOffset, double latOffset) {
		return Arrays.asList(new LatLng[] {
				new LatLng(pos.latitude - latOffset, pos.longitude - lonOffset),
				new LatLng(pos.latitude - latOffset, pos.longitude + lonOffset),
				new LatLng(pos.latitude + latOffset, pos.longitude + lonOffset),
				new LatLng(pos.latitude + latOffset, pos.longitude - lonOffset)
			});
	}
	
	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		
		// Offsets of 50 degrees each way give a 100 by 100 degree rectangle with a translucent
		// dark fill and no border.
		getAMap().addPolygon(new PolygonOptions().addAll(buildRect(AppConfig.defaultLocation, 50, 50)).fillColor(Color.parseColor("#77000000")).strokeWidth(0));
		
		showTrack();
	}

	private void showSummary(SegTrackDetailDataBean trackDetail) {
		mileageView.setText(trackDetail.mile);
		timeView.setText(trackDetail.runDuration);
		speedView.setText(trackDetail.averageSpeed);
		consumptionView.setText(trackDetail.fuel);
		feeView.setText(trackDetail.fuelCost);
	}
	
	private void drawTrack(SegTrackDetailDataBean trackDetail) {
		List<SpeedColorSegment> segments = new ArrayList<SpeedColorSegment>();
		SpeedColorSegment currentSegment = new SpeedColorSegment("0");
		// -1 marks a bound that is not yet set, so the first point's speed sets both.
		double minSpeed = -1d;
		double maxSpeed = -1d;
		
		List<LatLng> allPoints = new ArrayList<LatLng>();
		
		// Example with 7 points: segment "0" gets points 0 to 5, and segment "5" gets points 5 and
		// 6. One point gives one segment. No points gives no segment and an empty list for
		// zoomToFit.
		for (int i = 0; i < trackDetail.getPointsSize(); i++) {
			LatLng p = trackDetail.getPointLoc(i);
			double speed = trackDetail.getPointSpeed(i);
			
			if (minSpeed < 0 || speed < minSpeed) {
				minSpeed = speed;
			}
			if (maxSpeed < 0 || speed > maxSpeed) {
				maxSpeed = speed;
			}
			
			// The last point closes the final segment before the every-fifth check runs. A track
			// whose last index is a multiple of five therefore gets no empty trailing segment.
			if (i == trackDetail.getPointsSize() - 1) {
				currentSegment.addPoint(p, speed);
				segments.add(currentSegment);
				break;
			}
			
			// every fifth point closes a segment; the point is shared with the next one
			if (i % 5 == 0 && i != 0) {
				currentSegment.addPoint(p, speed);
				segments.add(currentSegment);
				currentSegment = new SpeedColorSegment(i + "");
			}
			
			currentSegment.addPoint(p, speed);
		}
		
		// Colouring uses the whole track's speed span, so every point has to be scanned before any
		// segment is coloured.
		double speedInterval = maxSpeed - minSpeed;
		LogUtil.log("TrackFragment", minSpeed + "," + maxSpeed + "," + speedInterval);
		for (int i = 0; i < segments.size(); i++) {
			SpeedColorSegment segment = segments.get(i);
			segment.updateColor(speedInterval);
			
			// When there is a single segment, it gets both the start icon and the end icon.
			if (i == 0) {
				segment.polyline.setStartIconRes(R.drawable.cxz_location_icon_location_first);
			}
			
			if (i == segments.size() - 1) {
				segment.polyline.setEndIconRes(R.drawable.cxz_location_icon_location_end);
			}
			
			addRoute(segment.polyline);
			// Points from every segment are gathered so the camera can fit the whole track.
			allPoints.addAll(segment.polyline.getPoints());
		}
		
		zoomToFit(allPoints);
		
		if (trackOverlay != null) {
			mileageView.postDelayed(new TrackRefreshRunnable(this), 150);
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		this.trackDetail = (SegTrackDetailDataBean) netMessageInfo.responsebean;
		showTrack();
	}

	private void showTrack() {
		// Either caller may run first. The call that finds the data present while the fragment is
		// visible is the one that draws.
		if (isVisible() && this.trackDetail != null) {
			drawTrack(trackDetail);
			showSummary(trackDetail);
		}
	}

}
