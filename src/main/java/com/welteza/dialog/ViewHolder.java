/*
 * Holds one TextView reference in a package-private class with no behaviour of its own.
 */
package com.welteza.dialog;

import android.widget.TextView;

class ViewHolder {
	TextView text;
}
