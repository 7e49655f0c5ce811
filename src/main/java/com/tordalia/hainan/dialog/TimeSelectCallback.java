/*
 * Receives the chosen slot text, such as 10:30, from the time picker.
 */
package com.tordalia.hainan.dialog;

public interface TimeSelectCallback {
	void onTimeSelected(String time);
}
