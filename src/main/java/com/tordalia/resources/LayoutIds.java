/*
 * Names int constants for layouts such as contact lists, pickers, dialogs, a progress display and
 * pull-to-refresh headers. As static final ints they are copied into calling code when it
 * compiles, so a changed value reaches callers only after they are rebuilt.
 */
package com.tordalia.resources;

public final class LayoutIds {
	public static final int contact = 2130903094;

	public static final int contact_list_item = 2130903095;

	public static final int contact_list_item_header = 2130903096;

	public static final int month = 2130903134;

	public static final int of_alert_dialog = 2130903137;

	public static final int of_download_notify = 2130903138;

	public static final int of_picker_date = 2130903139;

	public static final int of_picker_datetime = 2130903140;

	public static final int of_picker_month = 2130903141;

	public static final int of_picker_time = 2130903142;

	public static final int of_progress_hud = 2130903143;

	public static final int pull_to_refresh_header_horizontal = 2130903149;

	public static final int pull_to_refresh_header_vertical = 2130903150;

	public static final int slidingmenumain = 2130903159;

	public static final int week = 2130903185;
}
