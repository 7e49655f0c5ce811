// Stand-in for the AMap SDK's CameraUpdate: a camera move, worked out against the view's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	private final CameraPosition position;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
		this.position = position;
		this.bounds = bounds;
		this.padding = padding;
	}

	CameraPosition apply(CameraPosition from, int width, int height) {
		if (position != null) {
			return new CameraPosition(position.target == null ? from.target : position.target,
					position.zoom, position.tilt, position.bearing);
		}
		// the largest zoom at which the box fits inside the view less the padding
		double dx = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
		double dy = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
		double fit = Math.min((width - 2 * padding) / Math.max(dx, 1e-9), (height - 2 * padding) / Math.max(dy, 1e-9));
		float zoom = (float) (Math.log(Math.max(fit, 1e-9)) / Math.log(2));
		double cx = (Projection.worldX(bounds.northeast.longitude, 0) + Projection.worldX(bounds.southwest.longitude, 0)) / 2;
		double cy = (Projection.worldY(bounds.southwest.latitude, 0) + Projection.worldY(bounds.northeast.latitude, 0)) / 2;
		LatLng target = Projection.fromWorld(cx, cy, 0);
		return new CameraPosition(target, zoom, from.tilt, from.bearing);
	}
}
