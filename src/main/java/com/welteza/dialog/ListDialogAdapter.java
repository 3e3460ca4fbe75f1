/*
 * Shows a list of strings as rows, one padded TextView per row. getView builds the TextView only
 * when no recycled view is passed in and stores a holder in its tag. When a view is reused, it
 * reads the holder back and only resets the text.
 */
package com.welteza.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表对话框的条目：每行一段文字
 */
public class ListDialogAdapter extends BaseAdapter {
	private final List<String> list;
	private final Context context;

	public ListDialogAdapter(List<String> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows; getItem and getView index the list directly, so they rely
		// on it being non-null.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			holder.text = new TextView(context);
			// 12 dp converted to pixels at the screen density, e.g. 12 * 2.0 = 24 px on a
			// density-2 screen; the cast truncates any fraction.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			holder.text.setPadding(pad, pad, pad, pad);
			convertView = holder.text;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(list.get(position));
		return convertView;
	}
}
