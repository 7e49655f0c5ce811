// Stand-in for the AMap SDK's AMap (its map is a native renderer that cannot run here): keeps the
// camera, markers, lines, areas and listeners it is given, answers projections for its view's
// size, and fires the camera and click callbacks on the main thread as the real map does.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	final List<Marker> markers = new ArrayList<Marker>();
	final List<Polyline> polylines = new ArrayList<Polyline>();
	final List<Polygon> polygons = new ArrayList<Polygon>();
	Marker infoWindowMarker;
	Location myLocation;
	private float myLocationRotateAngle;
	private boolean myLocationEnabled, locationActive;
	private LocationSource locationSource;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMarkerClickListener markerClickListener;
	OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private final LocationSource.OnLocationChangedListener myLocationLayer = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			myLocation = location;
			view.invalidate();
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera, view.mapWidth(), view.mapHeight());
	}

	/** Metres one screen pixel spans at the camera's latitude and zoom. */
	public float getScalePerPixel() {
		return (float) (40075016.686 * Math.cos(Math.toRadians(camera.target.latitude)) / Projection.worldSize(camera.zoom));
	}

	public void moveCamera(CameraUpdate update) {
		CameraPosition to = update.apply(camera, view.mapWidth(), view.mapHeight());
		camera = new CameraPosition(to.target, Math.max(3, Math.min(20, to.zoom)), to.tilt, to.bearing);
		view.requestLayout();
		view.invalidate();
		final CameraPosition moved = camera;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (cameraChangeListener != null) {
					cameraChangeListener.onCameraChange(moved);
					cameraChangeListener.onCameraChangeFinish(moved);
				}
			}
		});
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline line = new Polyline(options, new Runnable() {
			@Override
			public void run() {
				view.invalidate();
			}
		});
		polylines.add(line);
		view.invalidate();
		return line;
	}

	public Polygon addPolygon(PolygonOptions options) {
		Polygon polygon = new Polygon(options);
		polygons.add(polygon);
		view.invalidate();
		return polygon;
	}

	/** The markers on the map, oldest first. */
	public List<Marker> getMapScreenMarkers() {
		// This stub returns every marker on the map, whether or not it lies in view, while the
		// real map returns only the markers inside the visible screen area.
		return new ArrayList<Marker>(markers);
	}

	public void clear() {
		if (infoWindowMarker != null) {
			hideInfoWindow(infoWindowMarker);
		}
		markers.clear();
		polylines.clear();
		polygons.clear();
		view.invalidate();
	}

	public void getMapScreenShot(final OnMapScreenShotListener listener) {
		final Bitmap bitmap = Bitmap.createBitmap(view.mapWidth(), view.mapHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onMapScreenShot(bitmap);
			}
		});
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setLocationSource(LocationSource source) {
		if (locationActive && locationSource != null) {
			locationSource.deactivate();
			locationActive = false;
		}
		locationSource = source;
		updateLocationSource(true);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		updateLocationSource(enabled);
	}

	public Location getMyLocation() {
		return myLocation;
	}

	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
	}

	/** Starts the source while the layer is on and the view resumed; stops it otherwise. */
	void updateLocationSource(boolean run) {
		if (locationSource == null) {
			return;
		}
		if (run && myLocationEnabled && view.resumed && !locationActive) {
			locationActive = true;
			locationSource.activate(myLocationLayer);
		} else if (!(run && myLocationEnabled && view.resumed) && locationActive) {
			locationActive = false;
			locationSource.deactivate();
		}
	}

	void loaded() {
		if (mapLoadedListener != null) {
			mapLoadedListener.onMapLoaded();
		}
	}

	void tapMap(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	/** Without a listener that takes the tap, the map shows the marker's window and centres on it. */
	void tapMarker(Marker marker) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
			marker.showInfoWindow();
			moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(),
					camera.zoom, camera.tilt, camera.bearing)));
		}
	}

	@Override
	public void markerChanged(Marker marker) {
		view.requestLayout();
		view.invalidate();
	}

	@Override
	public void showInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		// Without an adapter view, the fallback window in this stub is a TextView holding the
		// title alone, while the real map's default window also shows the marker's snippet under
		// the title.
		if (window == null && marker.getTitle() != null) {
			android.widget.TextView text = new android.widget.TextView(view.getContext());
			text.setText(marker.getTitle());
			window = text;
		}
		if (window != null && markers.contains(marker)) {
			infoWindowMarker = marker;
			view.showInfoWindow(window);
		}
	}

	@Override
	public void hideInfoWindow(Marker marker) {
		if (infoWindowMarker == marker) {
			infoWindowMarker = null;
			view.showInfoWindow(null);
		}
	}

	@Override
	public boolean isInfoWindowShown(Marker marker) {
		return infoWindowMarker == marker;
	}
}
