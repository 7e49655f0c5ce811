/*
 * Receives the string a PickerDialog builds when OK is pressed.
 */
package com.tordalia.oxygen.widget;

/**
 * Hears the value a PickerDialog's OK gives: "yyyy-MM-dd" for a date, "HH:mm" for a time.
 */
public interface OnPickListener {
	void onPick(String value);
}
