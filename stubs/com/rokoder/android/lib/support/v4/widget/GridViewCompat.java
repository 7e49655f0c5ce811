// Stands in for rokoder's GridViewCompat (not served from Maven Central): a GridView that brought
// choice modes and checked positions to platforms before API 11. The platform GridView has them
// now, so this is that GridView under the library's name.
package com.rokoder.android.lib.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewCompat extends GridView {

	public GridViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
