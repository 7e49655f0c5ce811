/*
 * Receives the picked vehicle's objId and lpno, in that order.
 */
package com.tordalia.hainan.dialog;

public interface VehicleSelectListener {
	void onVehicleSelected(String id, String plate);
}
