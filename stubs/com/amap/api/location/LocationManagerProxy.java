// Stand-in for the AMap location SDK's LocationManagerProxy (location is a device that is not
// here): the device's position is what the start or a test sets with setDeviceLocation. Each
// request hears it at once and then every minTime while it moves at least minDistance.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private static AMapLocation device;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();

	/** The device's position; null means no fix. */
	public static void setDeviceLocation(double latitude, double longitude) {
		device = new AMapLocation("lbs");
		device.setLatitude(latitude);
		device.setLongitude(longitude);
		device.setTime(System.currentTimeMillis());
	}

	public static void clearDeviceLocation() {
		device = null;
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * The provider argument is ignored in this stub, and every request reads the one position set
	 * by setDeviceLocation, whereas the real proxy takes its fixes from the provider it is asked
	 * for.
	 */
	public void requestLocationUpdates(String provider, final long minTime, final float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		Runnable poll = new Runnable() {
			private Location last;

			@Override
			public void run() {
				AMapLocation fix = device;
				if (fix != null && (last == null || last.distanceTo(fix) >= minDistance)) {
					last = fix;
					AMapLocation copy = new AMapLocation(fix.getProvider());
					copy.set(fix);
					listener.onLocationChanged(copy);
				}
				if (requests.get(listener) == this) {
					handler.postDelayed(this, Math.max(minTime, 1000));
				}
			}
		};
		requests.put(listener, poll);
		handler.post(poll);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable poll = requests.remove(listener);
		if (poll != null) {
			handler.removeCallbacks(poll);
		}
	}

	public void destory() {
		for (Runnable poll : requests.values()) {
			handler.removeCallbacks(poll);
		}
		requests.clear();
	}
}
