/*
 * Names int constants for strings such as dialog buttons, connection and network messages, picker
 * titles, download notes, date formats and pull-to-refresh labels. They are compile-time
 * constants, so calling code holds copies of the values and must be rebuilt after any change here.
 */
package com.tordalia.resources;

public final class StringIds {
	/**
	 * The 32 values are all distinct and, though declared out of order, form one unbroken run of
	 * consecutive numbers; the names are grouped by use, not by value.
	 */
	public static final int ok = 2131427354;

	public static final int day_name_format = 2131427370;

	public static final int of_picker_settime = 2131427356;

	public static final int of_json_bean_error = 2131427352;

	public static final int of_picker_setdate = 2131427355;

	public static final int of_client_protocol = 2131427346;

	public static final int of_socket_timeout = 2131427349;

	public static final int of_connect_failed = 2131427344;

	public static final int of_connect_timeout = 2131427348;

	public static final int cancel = 2131427353;

	public static final int of_connect_success = 2131427343;

	public static final int install_baiduapk = 2131427363;

	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427369;

	public static final int pull_to_refresh_from_bottom_release_label = 2131427368;

	public static final int of_connect_err = 2131427347;

	public static final int of_other_exception = 2131427351;

	public static final int of_unknow_host = 2131427350;

	public static final int downed = 2131427359;

	public static final int pull_to_refresh_pull_label = 2131427364;

	public static final int of_start_connect = 2131427341;

	public static final int of_unsupported_encoding = 2131427345;

	public static final int contact_onloading = 2131427361;

	public static final int contact_search_hint = 2131427362;

	public static final int of_connect_analysising = 2131427342;

	public static final int pull_to_refresh_release_label = 2131427365;

	public static final int has_no_roster = 2131427360;

	public static final int month_name_format = 2131427372;

	public static final int invalid_date = 2131427371;

	public static final int downfileing = 2131427358;

	public static final int pull_to_refresh_from_bottom_pull_label = 2131427367;

	public static final int app_name = 2131427357;

	public static final int pull_to_refresh_refreshing_label = 2131427366;
}
