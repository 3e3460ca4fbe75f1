package com.welteza.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

/**
 * Shell so the app compiles; issue 9 writes this photo picker from its callers.
 */
public class PickPhotoUtil {

	public PickPhotoUtil(Activity activity, View parent, boolean crop) {
	}

	public void setMaxNum(int maxNum) {
	}

	public void popshow() {
	}

	public void cropSqure(Uri uri) {
	}
}
