/*
 * Builds the view drawn for a cluster of more than one item.
 */
package com.tordalia.hainan.map;

import android.view.LayoutInflater;
import android.view.View;

public interface MarkViewFactory {
	View createView(LayoutInflater inflater, MapItem item);
}
