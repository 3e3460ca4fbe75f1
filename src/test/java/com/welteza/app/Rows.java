package com.welteza.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

/** The rows a list shows, to read or to tap a control in (AppRun.tap), as a user sees them. */
public final class Rows {

	private Rows() {
	}

	/** The row on screen for the adapter's item at position (after the list's header views), laid out; null when off screen. */
	public static View shown(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}
}
