package com.tordalia.hainan.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.oxygen.net.BaseBean;

/**
 * One thing drawn on an AMapFragment's map: its id, point and icon, and the native marker once it
 * is added. The marker is transient, as subclasses are also parsed from JSON, some as whole replies.
 */
public abstract class MapItem extends BaseBean {
	public static final int CENTER = 1;

	private transient Marker marker;

	public abstract String ID();

	public abstract LatLng position();

	public abstract int iconRes();

	public String title() {
		return null;
	}

	/**
	 * Degrees clockwise the icon is turned.
	 */
	public int direction() {
		return 0;
	}

	public int checkedIconRes() {
		return 0;
	}

	public MarkViewFactory markViewAdapter() {
		return null;
	}

	/**
	 * Where the icon sits on the point: the bottom centre unless CENTER.
	 */
	public int getGravity() {
		return 0;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public BitmapDescriptor icon(Resources resources) {
		return turnedIcon(resources, iconRes());
	}

	public BitmapDescriptor checkedIcon(Resources resources) {
		return turnedIcon(resources, checkedIconRes());
	}

	private BitmapDescriptor turnedIcon(Resources resources, int res) {
		Bitmap bitmap = BitmapFactory.decodeResource(resources, res);
		if (bitmap != null && direction() % 360 != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(direction());
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}
}
