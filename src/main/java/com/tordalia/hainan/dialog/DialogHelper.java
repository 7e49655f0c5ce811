/*
 * Static builders for single-choice filter dialogs and a wheel time picker. Each choice dialog
 * takes the index to pre-check and a listener that receives the tapped index, which the caller
 * maps back into the same FilterOptions array. The time picker returns the chosen slot text
 * through TimeSelectCallback by way of TimePickClickListener.
 */
package com.tordalia.hainan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.tordalia.hainan.data.FilterOptions;
import com.tordalia.rentalcarhainan.R;

import xthird.wheelview.WheelView;

public class DialogHelper {
	/**
	 * Twenty-one half-hour slots from 09:00 to 19:00. The wheel position indexes this array
	 * directly, so position 3 yields 10:30.
	 */
	public static String[] timeSlots = { "09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00", "12:30", "13:00", "13:30",
			"14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00", "18:30", "19:00" };

	/**
	 * Wraps the options in an ArrayAdapter, so each row shows the item's toString, and the list
	 * variant below differs only in the options array. Passing -1 as checkedItem leaves nothing
	 * checked. Tapping a row does not close the dialog, so l must dismiss it.
	 */
	public static void showGearboxDialog(Context c, int checkedItem, final android.content.DialogInterface.OnClickListener l) {
		new AlertDialog.Builder(c).setTitle(R.string.title_gearbox).setSingleChoiceItems(
				new ArrayAdapter<OptionItem>(c, android.R.layout.simple_list_item_single_choice, FilterOptions.gearboxOptions), checkedItem,
				l).create().show();
	}

	public static void showGearboxListDialog(Context c, int checkedItem, final android.content.DialogInterface.OnClickListener l) {
		new AlertDialog.Builder(c).setTitle(R.string.title_gearbox).setSingleChoiceItems(
				new ArrayAdapter<OptionItem>(c, android.R.layout.simple_list_item_single_choice, FilterOptions.gearboxOptionsNoEmpty),
				checkedItem, l).create().show();
	}

	public static void showDisplacementDialog(Context c, int checkedItem, final android.content.DialogInterface.OnClickListener l) {
		new AlertDialog.Builder(c).setTitle(R.string.title_displacement)
				.setSingleChoiceItems(FilterOptions.displacementOptions, checkedItem, l).create().show();
	}

	public static void showDisplacementListDialog(Context c, int checkedItem, final android.content.DialogInterface.OnClickListener l) {
		new AlertDialog.Builder(c).setTitle(R.string.title_displacement)
				.setSingleChoiceItems(FilterOptions.displacementOptionsNoEmpty, checkedItem, l).create().show();
	}

	public static void showColorDialog(Context c, int checkedItem, final android.content.DialogInterface.OnClickListener l) {
		new AlertDialog.Builder(c).setTitle(R.string.title_color).setSingleChoiceItems(FilterOptions.colorOptions, checkedItem, l)
				.create().show();
	}

	public static void showSeatCountDialog(Context c, int checkedItem, final android.content.DialogInterface.OnClickListener l) {
		new AlertDialog.Builder(c).setTitle(R.string.title_seating).setSingleChoiceItems(FilterOptions.seatOptionsNoEmpty, checkedItem, l)
				.create().show();
	}

	/**
	 * carType 1 selects the bus seat list and any other value selects the regular seat list, so
	 * the index passed to l refers to whichever array was shown.
	 */
	public static void showSeatingDialog(Context c, int checkedItem, final android.content.DialogInterface.OnClickListener l, int carType) {
		new AlertDialog.Builder(c).setTitle(R.string.title_seating)
				.setSingleChoiceItems((carType == 1) ? FilterOptions.busSeatOptions : FilterOptions.seatOptions, checkedItem, l)
				.create().show();
	}

	public static void showTimePickerDialog(Context c, TimeSelectCallback callback) {
		View view = LayoutInflater.from(c).inflate(R.layout.dialog_arraytime, null);
		WheelView wheelView = (WheelView) view.findViewById(R.id.timewheel);
		// Cyclic, so scrolling past 19:00 wraps around to 09:00.
		wheelView.setCyclic(true);
		wheelView.setViewAdapter(new xthird.wheelview.ArrayWheelAdapter<String>(timeSlots));

		// There is only a positive button. The wheel itself is handed to the listener, so its
		// position is read at the moment OK is pressed.
		AlertDialog.Builder ad = new AlertDialog.Builder(c).setTitle(R.string.title_selecttime)
				.setView(view)
				.setPositiveButton(R.string.ok, new TimePickClickListener(callback,wheelView));

		ad.create().show();
	}

}
