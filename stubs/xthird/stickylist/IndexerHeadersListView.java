// Stand-in for the sticky-header library's indexed list (not served; builds on the real
// StickyListHeadersListView): a list with sticky section headers and the letter index of its
// adapter, shown only while the list has rows.
package xthird.stickylist;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class IndexerHeadersListView extends StickyListHeadersListView {

	public IndexerHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** An empty list is hidden, so the screen's own empty note shows in its place. */
	public void setEmpty(boolean empty) {
		setVisibility(empty ? INVISIBLE : VISIBLE);
		setFastScrollAlwaysVisible(!empty);
	}
}
