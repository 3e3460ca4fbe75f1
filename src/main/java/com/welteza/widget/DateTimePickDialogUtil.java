package com.welteza.widget;

import android.content.Context;

import com.welteza.callback.DateTimePickListener;

/**
 * Shell so the app compiles; issue 7 writes this date-time picker from its callers.
 */
public class DateTimePickDialogUtil {
	private DateTimePickListener listener;

	public DateTimePickDialogUtil(Context context, String initDateTime) {
	}

	public void setListener(DateTimePickListener listener) {
		this.listener = listener;
	}

	public void dateTimePicKDialog(Boolean flag) {
	}
}
