/*
 * Names int constants for views and layout parts: list, search and progress containers, dialog
 * panels and buttons, notification parts, date and time picker fields, the calendar grid and
 * pull-to-refresh parts. It also names modes such as left, right, both and pullFromStart. All 65
 * values are distinct. As compile-time constants they are copied into calling code, which must be
 * rebuilt when one changes.
 */
package com.tordalia.resources;

public final class ViewIds {
	public static final int headtext = 2131099866;
	public static final int searchView = 2131099864;
	public static final int searchViewLayout = 2131099863;
	public static final int progressContainer = 2131099746;
	public static final int indexstickylistview = 2131099747;
	public static final int internalEmpty = 2131099748;
	public static final int flip = 2131099686;
	public static final int bottom = 2131099688;
	public static final int top = 2131099687;
	public static final int triangle = 2131099694;
	public static final int checkbox = 2131099728;
	public static final int message = 2131100014;
	public static final int underline = 2131099695;
	public static final int both = 2131099681;
	public static final int disabled = 2131099678;
	public static final int icon = 2131099725;
	public static final int title = 2131099726;
	public static final int right = 2131099675;
	public static final int left = 2131099674;
	public static final int none = 2131099664;
	public static final int manualOnly = 2131099682;
	public static final int rotate = 2131099685;
	public static final int margin = 2131099676;
	public static final int fullscreen = 2131099677;
	public static final int pullDownFromTop = 2131099683;
	public static final int pullUpFromBottom = 2131099684;
	public static final int pullFromStart = 2131099679;
	public static final int pullFromEnd = 2131099680;
	public static final int selected_view = 2131099689;
	public static final int dynamic_grid_wobble_tag = 2131099690;
	public static final int gridview = 2131099691;
	public static final int webview = 2131099692;
	public static final int scrollview = 2131099693;

	/**
	 * Shares its name with LayoutIds.slidingmenumain but not its value, so the class named in a
	 * reference decides which number is used.
	 */
	public static final int slidingmenumain = 2131100076;

	public static final int hud_progress = 2131100028;

	public static final int hud_protext = 2131100030;

	public static final int hud_checkmark = 2131100029;

	public static final int alertTitle = 2131100011;
	public static final int buttonPanel = 2131100016;
	public static final int button1 = 2131100019;
	public static final int button2 = 2131100017;
	public static final int button3 = 2131100018;
	public static final int title_template = 2131100010;
	public static final int parentPanel = 2131100008;
	public static final int topPanel = 2131100009;
	public static final int titleDivider = 2131100012;
	public static final int contentPanel = 2131100013;
	public static final int customPanel = 2131100015;
	public static final int notify_processbar = 2131100023;
	public static final int notify_state = 2131100022;
	public static final int notify_title = 2131100021;
	public static final int noitfy_icon = 2131100020;
	public static final int fl_inner = 2131100039;
	public static final int year = 2131100024;
	/**
	 * Same case as LayoutIds.month: one name with two different values.
	 */
	public static final int month = 2131100025;
	public static final int hour = 2131100026;
	public static final int mins = 2131100027;
	public static final int day = 2131099850;
	public static final int name = 2131099846;
	public static final int phone = 2131099865;

	public static final int calendar_grid = 2131100003;
	public static final int pull_to_refresh_image = 2131100040;
	public static final int pull_to_refresh_progress = 2131100041;
	public static final int pull_to_refresh_text = 2131100042;
	public static final int pull_to_refresh_sub_text = 2131100043;
}
