/*
 * PullListVeiwContainer calls it with the page number its owner should load.
 */
package com.tordalia.hainan.widget;

/**
 * Called with an index: the picked item, or the page a list wants loaded.
 */
public interface ItemSelectListener {
	void onItemSelected(int index);
}
