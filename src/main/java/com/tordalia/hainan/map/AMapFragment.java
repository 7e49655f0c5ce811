/*
 * Wraps an AMap MapView in a fragment that draws item markers, clustered markers and route
 * polylines, tracks one selected marker, and feeds the device location into the map's my-location
 * layer. onCreateView builds the view and the map, onActivityCreated then wires this fragment as
 * the map's load, click, marker and camera listener, and the lifecycle callbacks are forwarded to
 * the MapView. Marker taps go through selectMarker, which swaps icons, shows the info window and
 * tells the cluster or tap listener; map taps undo the selection through clearSelection. Camera
 * moves that settle are debounced through handler into a BoundsNotifier that reports the visible
 * region to boundsListener.
 */
package com.tordalia.hainan.map;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMapScreenShotListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tordalia.hainan.base.BaseFragment;
import com.tordalia.oxygen.util.LogUtil;
import com.tordalia.rentalcarhainan.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AMapFragment extends BaseFragment implements AMapLocationListener,
		OnCameraChangeListener, OnMapClickListener, OnMapLoadedListener,
		OnMarkerClickListener, LocationSource {

	/**
	 * Camera target used when the map loads, and when there is no fix or the fix falls outside the
	 * box in isInHainan.
	 */
	private static LatLng DEFAULT_CENTER = new LatLng(19.15516, 109.716564);
	private static int initialState = 0;
	/**
	 * Delay in ms before a settled camera is reported; a newer settle within this time replaces
	 * the pending report.
	 */
	private static int boundsDelayMs = 1000;

	/**
	 * Created in onActivityCreated; holds the pending BoundsNotifier posts.
	 */
	private Handler handler;
	/**
	 * Written by BoundsNotifier just before it reports bounds.
	 */
	Projection projection;
	public AMap aMap;
	private UiSettings uiSettings;
	private MapView mapView;

	/**
	 * Set by selectMarker so the next onCameraChangeFinish skips the bounds report; that method
	 * clears it every time it runs.
	 */
	private boolean suppressCameraCallback;

	/**
	 * The item whose checked icon and info window are shown; null when nothing is selected.
	 */
	private MapItem selectedMarker;
	/**
	 * Camera of the last settled move, compared against the next one to decide whether the bounds
	 * changed enough to report.
	 */
	private CameraPosition lastCameraPosition;
	private boolean mapLoaded;
	private InfoWindowHandler infoWindowHandler;
	BoundsListener boundsListener;
	private ClusterListener clusterListener;
	private TapListener tapListener;
	private MarkViewFactory markViewFactory;
	private OnLocationChangedListener locationChangedListener;
	private LocationManagerProxy locationManager;
	private LatLng currentLocation;
	/**
	 * Zoom used for the load-time camera and for moveToCurrentLocation.
	 */
	private int zoomLevel = 14;

	private int pendingDelayMs = 200;

	/**
	 * Only updateMarker reads and fills this; the add methods do not register items here.
	 */
	private Map<String, MapItem> markersById = new HashMap<>();

	private Map<String, ClusterMarker> clusterMarkersById = new HashMap<>();

	private Map<String, RouteLine> routesById = new HashMap<>();

	/**
	 * Must run after the view exists and before onActivityCreated, which uses aMap; the view must
	 * contain R.id.mapView, and the MapView gets onCreate before getMap is called.
	 */
	private void initMap(View view, Bundle savedInstanceState) {
		mapView = (MapView) view.findViewById(R.id.mapView);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		uiSettings = aMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
	}

	/**
	 * Restores the normal icon, since selectMarker may have set the checked icon; a cluster of more
	 * than one member gets the factory view back, as addMarker drew it. Does nothing but reset the
	 * field when nothing is selected.
	 */
	private void clearSelection() {
		if (null != selectedMarker && null != selectedMarker.getMarker()) {
			if (selectedMarker instanceof ClusterMarker && null != markViewFactory && ((ClusterMarker) selectedMarker).getMemberCount() > 1) {
				selectedMarker.getMarker().setIcon(BitmapDescriptorFactory.fromView(markViewFactory.createView(LayoutInflater.from(getActivity()), selectedMarker)));
			} else {
				selectedMarker.getMarker().setIcon(createMarkerIcon(selectedMarker));
			}
		}
		selectedMarker = null;
	}

	/**
	 * Builds a marker's normal icon: a view from the item's own markViewAdapter when it has one,
	 * else the item's resource icon.
	 */
	private BitmapDescriptor createMarkerIcon(MapItem marker) {
		if (null != marker.markViewAdapter()) {
			View markView = marker.markViewAdapter().createView(
					LayoutInflater.from(getActivity()), marker);
			return BitmapDescriptorFactory.fromView(markView);
		} else {
			return marker.icon(getActivity().getResources());
		}
	}

	/**
	 * Subclasses override this to supply their layout; onCreateView is final and always passes the
	 * result to initMap, so the layout must hold the MapView.
	 */
	protected View createFragmentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Converts the bottom-center of a view to a map position, e.g. left 100, width 40, bottom 300
	 * gives screen point (120, 300); the view's coordinates are taken as the map's screen
	 * coordinates.
	 */
	public LatLng getViewAnchorLatLng(View view) {
		Point p = new Point();
		p.x = (view.getLeft() + view.getWidth() / 2);
		p.y = view.getBottom();
		LatLng latLng = aMap.getProjection().fromScreenLocation(p);
		return latLng;
	}

	/**
	 * Hook called after each accepted fix, once currentLocation already holds it; empty here.
	 */
	public void onLocationUpdated(AMapLocation location) {

	}

	public void takeScreenShot(OnMapScreenShotListener onMapScreenShotListener) {
		aMap.getMapScreenShot(onMapScreenShotListener);
	}

	/**
	 * Keeps the current zoom and only changes the target.
	 */
	public void moveToLatLng(LatLng target) {
		float zoom = aMap.getCameraPosition().zoom;
		moveToLatLngZoom(target, zoom);
	}

	public void moveToLatLngZoom(LatLng target, float zoom) {
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target)
				.zoom(zoom).build());
		aMap.moveCamera(update);
	}

	public void setBoundsListener(BoundsListener listener) {
		this.boundsListener = listener;
	}

	/**
	 * When aMap does not exist yet the handler is only stored; onActivityCreated calls this again
	 * to attach it.
	 */
	public void setInfoWindowHandler(InfoWindowHandler handler) {
		this.infoWindowHandler = handler;
		if (null != aMap) {
			aMap.setOnInfoWindowClickListener(infoWindowHandler);
			aMap.setInfoWindowAdapter(infoWindowHandler);
		}
	}

	public void setMarkViewFactory(MarkViewFactory markViewFactory) {
		this.markViewFactory = markViewFactory;
	}

	/**
	 * Keyed by ID: a known item reuses its existing AMap Marker, which moves only when the new
	 * position is more than 5 m from the previously stored item's position (a 3 m change leaves it
	 * in place) and gets a new resource icon only when iconRes or direction differ. The new item
	 * then replaces the old one in markersById and takes over the Marker; an unknown ID is drawn
	 * with addMarker.
	 */
	public void updateMarker(MapItem marker) {
		final String id = marker.ID();
		if (markersById.containsKey(id)) {
			MapItem mapItem = markersById.get(id);
			final Marker aMarker = mapItem.getMarker();
			if (AMapUtils.calculateLineDistance(mapItem.position(), marker.position()) > 5.0F) {
				aMarker.setPosition(marker.position());
			}
			if (marker.iconRes() != mapItem.iconRes()
					|| marker.direction() != mapItem.direction()) {
				aMarker.setIcon(marker.icon(getResources()));
			}
			aMarker.setObject(marker);
			marker.setMarker(aMarker);
		} else {
			addMarker(marker);
		}
		markersById.put(id, marker);
	}
	/**
	 * Draws the route's current points as a polyline, attaches it so later addPoint calls redraw
	 * it, and adds the start and end markers when the route can build them.
	 */
	public void addRoute(RouteLine routeLine) {
		Polyline polyline = aMap.addPolyline(new PolylineOptions()
				.addAll(routeLine.getPoints()).color(routeLine.getColor()));
		routeLine.setPolyline(polyline);
		routesById.put(routeLine.getRouteId(), routeLine);		
		if(null != routeLine.getStartMarker()){
			addMarker(routeLine.getStartMarker());
		}		
		if(null != routeLine.getEndMarker()){
			addMarker(routeLine.getEndMarker());		
		}
	}
	
	/**
	 * dis ends as the longest gap between consecutive points in iteration order. One point, or
	 * points all within 0.1 m of their neighbour, only recenters on the last point at the current
	 * zoom; otherwise the camera fits the bounds of every point with 30 px padding. An empty
	 * collection does nothing.
	 */
	public void zoomToFit(Collection<LatLng> points) {
		if (!points.isEmpty()) {
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			double dis = 0;
			LatLng previousPoint = null;
			for (LatLng point : points) {
				boundsBuilder.include(point);
				if (null == previousPoint) {
					previousPoint = point;
					continue;
				}
				double curDistance = AMapUtils.calculateLineDistance(point,
						previousPoint);
				if(curDistance > dis){
					dis = curDistance;
				}
				previousPoint = point;
			}
			if (dis < 0.1) {
				moveToLatLng(previousPoint);
				return;
			} else {
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
						boundsBuilder.build(), 30);
				aMap.moveCamera(cu);
			}
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Called by the map after enableMyLocation registers this as its LocationSource. The proxy
		// is created once per activation and fixes arrive in onLocationChanged; deactivate nulls
		// it so a later activate requests updates again.
		locationChangedListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getActivity());
			locationManager.requestLocationUpdates(
					"lbs", 10000, 10, this);
		}
	}

	/**
	 * Does nothing and returns null when the item has no Marker yet. Selecting another item hides
	 * the old info window before clearSelection drops the field, restores the old icon, applies
	 * the checked icon if one is set, and shows the new info window; selecting the same item again
	 * skips that but still notifies listeners. A ClusterMarker goes to clusterListener when there
	 * is one, anything else to tapListener.
	 */
	public Marker selectMarker(MapItem marker) {
		Marker mapMarker = marker.getMarker();
		if (null != mapMarker) {
			// Keeps the camera move that follows a marker tap from being reported as a bounds
			// change.
			suppressCameraCallback = true;
			if (selectedMarker != marker) {
				if (null != selectedMarker) {
					selectedMarker.getMarker().hideInfoWindow();
				}
				clearSelection();
				if (marker.checkedIconRes() > 0) {
					mapMarker.setIcon(marker.checkedIcon(getResources()));
				}
				selectedMarker = marker;
				if (null != selectedMarker) {
					selectedMarker.getMarker().showInfoWindow();
				}
			}
			if (clusterListener != null && marker instanceof ClusterMarker) {
				ClusterMarker clusterMarker = (ClusterMarker) marker;
				clusterListener.onClusterSelect(clusterMarker.getMembers());
			} else if (tapListener != null) {
				tapListener.onMarkerTap(marker);
			}
		}
		return mapMarker;
	}

	/**
	 * Like addPlainMarker for each item: no cluster view, anchor or perspective, and the info
	 * window starts hidden.
	 */
	public void addMarkers(Collection<? extends MapItem> markers) {
		for (MapItem marker : markers) {
			MarkerOptions options = new MarkerOptions()
					.position(marker.position()).title(marker.ID())
					.icon(createMarkerIcon(marker));
			Marker aMarker = aMap.addMarker(options);
			aMarker.hideInfoWindow();
			aMarker.setObject(marker);
			marker.setMarker(aMarker);
		}
	}

	/**
	 * Sets this fragment as location source, so the map calls activate and deactivate.
	 */
	public void enableMyLocation(boolean enable) {
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(enable);
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * A ClusterMarker of more than one member is drawn with markViewFactory's view; a
	 * single-member cluster or any other item uses createMarkerIcon, matching what clearSelection
	 * later restores. CENTER gravity anchors the icon at its middle instead of the default. The
	 * item and its Marker are linked both ways so clicks and info windows can find the item.
	 */
	public void addMarker(MapItem marker) {
		BitmapDescriptor icon = null;
		if (marker instanceof ClusterMarker && null != markViewFactory) {
			ClusterMarker clusterMarker = (ClusterMarker) marker;
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View view = markViewFactory.createView(inflater, clusterMarker);
			if (clusterMarker.getMemberCount() > 1) {
				icon = BitmapDescriptorFactory.fromView(view);
			} else {
				icon = createMarkerIcon(marker);
			}
		} else {
			icon = createMarkerIcon(marker);
		}
		MarkerOptions options = new MarkerOptions().icon(icon)
				.position(marker.position()).title(marker.ID())
				.perspective(true);
		final Marker aMarker = aMap.addMarker(options);
		if (marker.getGravity() == MapItem.CENTER) {
			aMarker.setAnchor(0.5F, 0.5F);
		}
		aMarker.setObject(marker);
		marker.setMarker(aMarker);
	}

	public void addPlainMarker(MapItem marker) {
		MarkerOptions options = new MarkerOptions().position(marker.position())
				.title(marker.ID()).icon(createMarkerIcon(marker));
		Marker aMarker = aMap.addMarker(options);
		aMarker.hideInfoWindow();
		aMarker.setObject(marker);
		marker.setMarker(aMarker);
	}

	/**
	 * True only when a fix exists and lies in the box 18.07 to 20.17 latitude, 108.36 to 111.02
	 * longitude, edges included.
	 */
	public boolean isInHainan() {
		if (currentLocation != null) {
			double latitude = currentLocation.latitude;
			double longitude = currentLocation.longitude;
			if (latitude >= 18.07 && latitude <= 20.17 && longitude >= 108.36
					&& longitude <= 111.02) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Uses the fix at zoomLevel when it is inside the box, otherwise DEFAULT_CENTER at zoom 8.
	 */
	public void locateOrDefault() {
		if (isInHainan()) {
			moveToCurrentLocation();
		} else {
			CameraPosition.Builder builder = new CameraPosition.Builder().target(DEFAULT_CENTER).zoom(8);
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
		}
	}

	protected AMap getAMap() {
		return aMap;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * No-op until the first fix arrives.
	 */
	public void moveToCurrentLocation() {
		if (null != currentLocation) {
			CameraPosition mCameraPosition = new CameraPosition.Builder().target(currentLocation)
					.zoom(zoomLevel).tilt(0).build();
			CameraUpdate mCameraUpdate = CameraUpdateFactory
					.newCameraPosition(mCameraPosition);
			aMap.moveCamera(mCameraUpdate);
		}
	}

	public LatLng getCurrentLocation() {
		return currentLocation;
	}

	/**
	 * Runs after onCreateView, so aMap is already set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handler = new Handler();
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setMyLocationEnabled(true);
		if (null != infoWindowHandler) {
			setInfoWindowHandler(infoWindowHandler);
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// Bounds are captured now, when the camera settles, not when the delayed notifier runs.
		LatLngBounds latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
		LogUtil.info("scalePerPixel", "onCameraChangeFinish : " + aMap.getScalePerPixel());
		if (boundsListener != null && !suppressCameraCallback) {
			// Reports only when a listener exists, the move did not come from selectMarker, and
			// this is the first settle, the target moved more than 100 m, or the zoom changed at
			// all (Float.compare is nonzero for any difference, e.g. 14 to 14.5).
			if (lastCameraPosition == null
					|| (lastCameraPosition != null && (AMapUtils
							.calculateLineDistance(lastCameraPosition.target,
									position.target) > 100.0F || Math
							.abs(Float.compare(lastCameraPosition.zoom,
									position.zoom)) >= 1))) {
				// Cancels an earlier report still waiting, so a burst of moves within
				// boundsDelayMs yields one report with the last bounds.
				handler.removeCallbacksAndMessages(null);
				BoundsNotifier boundsNotifier = new BoundsNotifier(this,
						latLngBounds);
				handler.postDelayed(boundsNotifier, boundsDelayMs);
			}
		}
		// Runs on every settle, reported or not, so the next comparison is against the latest
		// camera.
		lastCameraPosition = position;
		suppressCameraCallback = false;
	}

	/**
	 * Final so that initMap always follows createFragmentView.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = createFragmentView(inflater, container, savedInstanceState);
		initMap(view, savedInstanceState);
		return view;
	}

	/**
	 * MapView must receive the fragment's lifecycle calls; this and the pause, resume and save
	 * forwards keep it in step.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		markersById.clear();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * Fixes are used only while activated. The map's location layer gets the fix first, its
	 * rotation follows the camera bearing, and currentLocation is updated before onLocationUpdated
	 * runs.
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (locationChangedListener != null && aMapLocation != null) {
			locationChangedListener.onLocationChanged(aMapLocation);
			float bearing = aMap.getCameraPosition().bearing;
			aMap.setMyLocationRotateAngle(bearing);
			currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
			onLocationUpdated(aMapLocation);
		}
	}

	/**
	 * Listeners hear about map taps only when a marker was selected; the selection is cleared in
	 * every case.
	 */
	@Override
	public void onMapClick(LatLng point) {
		if (null != selectedMarker && null != selectedMarker.getMarker()) {
			if (selectedMarker.getMarker().isInfoWindowShown()) {
				selectedMarker.getMarker().hideInfoWindow();
			}
			if (clusterListener != null) {
				clusterListener.onClusterTap(point);
			}
			if (tapListener != null) {
				tapListener.onMapTap(point);
			}
		}
		clearSelection();
	}

	@Override
	public void onMapLoaded() {
		CameraPosition.Builder builder = new CameraPosition.Builder().target(DEFAULT_CENTER).zoom(zoomLevel);
		aMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
		mapLoaded = true;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Every Marker made here carries its MapItem as object. Returning false leaves the map's
		// default click handling in place.
		MapItem object = (MapItem) marker.getObject();
		selectMarker(object);
		return false;
	}

	@Override
	public void onPause() {
		// Stops location updates while the fragment is paused.
		super.onPause();
		mapView.onPause();
		deactivate();
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
