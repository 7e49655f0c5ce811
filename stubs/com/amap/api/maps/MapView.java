// Stand-in for the AMap SDK's MapView (a native GL renderer that cannot run here): a plain view
// that draws its AMap's areas, lines, markers and my-location dot, holds the shown info window
// above its marker, turns a tap into a marker or map click and a drag into a camera move.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
	private final AMap aMap = new AMap(this);
	private final FrameLayout infoWindow;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean resumed;
	private float downX, downY;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		infoWindow = new FrameLayout(context);
		infoWindow.setClickable(true);
		infoWindow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (aMap.infoWindowClickListener != null && aMap.infoWindowMarker != null) {
					aMap.infoWindowClickListener.onInfoWindowClick(aMap.infoWindowMarker);
				}
			}
		});
	}

	public AMap getMap() {
		return aMap;
	}

	/** The map reports itself loaded once the caller's set-up has run. */
	public void onCreate(Bundle savedInstanceState) {
		// savedInstanceState is ignored here, while the SDK's MapView restores the map's state
		// from it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				aMap.loaded();
			}
		});
	}

	public void onResume() {
		resumed = true;
		aMap.updateLocationSource(true);
	}

	public void onPause() {
		resumed = false;
		aMap.updateLocationSource(false);
	}

	public void onDestroy() {
		resumed = false;
		aMap.updateLocationSource(false);
		aMap.clear();
	}

	/**
	 * Does nothing here, whereas the SDK's MapView saves the map's state into outState.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}

	int mapWidth() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	int mapHeight() {
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	void showInfoWindow(View window) {
		infoWindow.removeAllViews();
		if (window == null) {
			removeView(infoWindow);
			return;
		}
		if (window.getParent() instanceof ViewGroup) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		infoWindow.addView(window);
		if (infoWindow.getParent() == null) {
			addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Marker marker = aMap.infoWindowMarker;
		if (marker != null && infoWindow.getParent() == this) {
			Point p = aMap.getProjection().toScreenLocation(marker.getPosition());
			int iconHeight = marker.getIcon() == null ? 0 : marker.getIcon().getHeight();
			int x = p.x - infoWindow.getMeasuredWidth() / 2;
			int y = p.y - (int) (iconHeight * marker.getAnchorV()) - infoWindow.getMeasuredHeight();
			infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A plain fill stands in for the base map: no tiles, roads or labels are drawn, unlike the
		// SDK.
		canvas.drawColor(0xfff2efe9);
		Projection projection = aMap.getProjection();
		paint.setStyle(Paint.Style.FILL);
		for (Polygon polygon : aMap.polygons) {
			paint.setColor(polygon.getFillColor());
			canvas.drawPath(path(projection, polygon.getPoints()), paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		// Every line gets this fixed width, whereas the SDK takes each line's width from its
		// options.
		paint.setStrokeWidth(6);
		for (Polyline line : aMap.polylines) {
			paint.setColor(line.getColor());
			canvas.drawPath(path(projection, line.getPoints()), paint);
		}
		paint.setStyle(Paint.Style.FILL);
		for (Marker marker : aMap.markers) {
			// A marker without an icon is skipped here, where the SDK draws its default pin.
			if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
				Point p = projection.toScreenLocation(marker.getPosition());
				float left = p.x - marker.getIcon().getWidth() * marker.getAnchorU(), top = p.y - marker.getIcon().getHeight() * marker.getAnchorV();
				// into a rectangle, which the canvas clips, also for a marker partly off the map
				canvas.drawBitmap(marker.getIcon().getBitmap(), null, new RectF(left, top, left + marker.getIcon().getWidth(), top + marker.getIcon().getHeight()), paint);
			}
		}
		if (aMap.myLocation != null) {
			Point p = projection.toScreenLocation(new LatLng(aMap.myLocation.getLatitude(), aMap.myLocation.getLongitude()));
			paint.setColor(0xff2a7de1);
			canvas.drawCircle(p.x, p.y, 8, paint);
		}
	}

	private static Path path(Projection projection, List<LatLng> points) {
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			Point p = projection.toScreenLocation(points.get(i));
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		return path;
	}

	/** The topmost marker whose picture covers the point, or null. */
	private Marker markerAt(float x, float y) {
		Projection projection = aMap.getProjection();
		for (int i = aMap.markers.size() - 1; i >= 0; i--) {
			Marker m = aMap.markers.get(i);
			int w = m.getIcon() == null ? 0 : m.getIcon().getWidth();
			int h = m.getIcon() == null ? 0 : m.getIcon().getHeight();
			Point p = projection.toScreenLocation(m.getPosition());
			float left = p.x - w * m.getAnchorU(), top = p.y - h * m.getAnchorV();
			if (x >= left && x <= left + w && y >= top && y <= top + h) {
				return m;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finished drag pans, in one jump on release. Pinch zoom, rotation and flings are
		// not handled, unlike the SDK's map.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX, dy = event.getY() - downY;
			if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				CameraPosition c = aMap.getCameraPosition();
				LatLng target = aMap.getProjection().fromScreenLocation(
						new Point((int) (mapWidth() / 2 - dx), (int) (mapHeight() / 2 - dy)));
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, c.zoom, c.tilt, c.bearing)));
			} else {
				Marker marker = markerAt(event.getX(), event.getY());
				if (marker != null) {
					aMap.tapMarker(marker);
				} else {
					aMap.tapMap(aMap.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
				}
			}
			return true;
		default:
			return true;
		}
	}
}
