// Stand-in for the AMap SDK's Marker: a picture pinned to a point of the map, with an object the
// app hangs on it and an info window the map shows above it.
package com.amap.api.maps.model;

public final class Marker {

	/** The map side of a marker: redraws and shows or hides its info window. */
	public interface Host {
		void markerChanged(Marker marker);

		void showInfoWindow(Marker marker);

		void hideInfoWindow(Marker marker);

		boolean isInfoWindowShown(Marker marker);
	}

	private static int count;
	private final Host host;
	private final String id;
	private LatLng position;
	private final String title;
	private BitmapDescriptor icon;
	private float anchorU = 0.5f, anchorV = 1f;
	private Object object;

	public Marker(Host host, MarkerOptions options) {
		this.host = host;
		this.id = "Marker" + (++count);
		this.position = options.position;
		this.title = options.title;
		this.icon = options.icon;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		host.markerChanged(this);
	}

	public String getTitle() {
		return title;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		host.markerChanged(this);
	}

	public void setAnchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		host.markerChanged(this);
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void showInfoWindow() {
		host.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		host.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return host.isInfoWindowShown(this);
	}
}
