package com.tordalia.hainan.widget;

/**
 * Told which item was chosen; the list screens use it to (re)load a page.
 */
public interface ItemSelectListener {
	void onItemSelected(int position);
}
