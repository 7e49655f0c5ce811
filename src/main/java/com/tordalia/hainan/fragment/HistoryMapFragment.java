/*
 * Draws a stored route on a map as a red polyline through every point, plus start and end markers
 * whose labels are rendered from a layout into bitmaps. Each point is a list of strings with
 * longitude at index 0, latitude at index 1 and the marker label at index 7. setRoutePoints must
 * be called before onActivityCreated, which draws the route, and onMapLoaded then centres the
 * camera on the middle point.
 */
package com.tordalia.hainan.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.tordalia.hainan.map.AMapFragment;
import com.tordalia.rentalcarhainan.R;

import java.util.List;

public class HistoryMapFragment extends AMapFragment {

	List<List<String>> routePoints;

	@Override
	protected View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.letumap, null);
		return root;
	}

	public void setRoutePoints(List<List<String>> points) {
		this.routePoints = points;
	}

	/**
	 * Fills the marker layout with the label and icon, then renders it off-screen into a bitmap
	 * for the map marker.
	 */
	private Bitmap createMarkerBitmap(String plateNo, int res) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		final View view = inflater.inflate(R.layout.amap_marker, null);
		TextView titleText = (TextView) view.findViewById(R.id.title);
		ImageView image = (ImageView) view.findViewById(R.id.icon);
		titleText.setText(plateNo);
		image.setImageResource(res);
		return viewToBitmap(view);
	}

	private static Bitmap viewToBitmap(View view) {
		// Measuring with UNSPECIFIED lets the view take its natural size, and it must be laid out
		// at that size before the drawing cache holds anything.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	public void drawRoute() {
		PolylineOptions options = new PolylineOptions();
		options.color(Color.RED);

		for (int i = 0; i < this.routePoints.size(); i++) {
			// LatLng takes latitude first, so index 1 is read before index 0.
			options.add(new LatLng(Double.parseDouble(routePoints.get(i).get(1)), Double.parseDouble(routePoints.get(i).get(0))));
		}
		// The first point gets the start icon and the last point gets the end icon; this needs at
		// least one point, and a single point puts both markers in the same place.
		aMap.addMarker(new MarkerOptions()
				.position(new LatLng(Double.parseDouble(routePoints.get(0).get(1)), Double.parseDouble(routePoints.get(0).get(0))))
				.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(this.routePoints.get(0).get(7), R.drawable.cxz_location_icon_location_first))));
		aMap.addMarker(new MarkerOptions()
				.position(new LatLng(Double.parseDouble(routePoints.get(routePoints.size() - 1).get(1)), Double.parseDouble(routePoints.get(routePoints.size() - 1).get(0))))
				.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(this.routePoints.get(routePoints.size() - 1).get(7), R.drawable.cxz_location_icon_location_end))));
		aMap.addPolyline(options);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		drawRoute();
	}

	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		CameraPosition.Builder builder = new CameraPosition.Builder().target(
				new LatLng(Double.parseDouble(routePoints.get(routePoints.size() / 2).get(1)), Double.parseDouble(routePoints.get(routePoints.size() / 2).get(0)))).zoom(15);
		aMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
	}
	
}
