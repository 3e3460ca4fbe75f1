/*
 * Backs a spinner-style list of strings. Each row shows its text and, when an icon array was
 * given, a background drawable taken from the same index.
 */
package com.welteza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;

import java.util.HashMap;
import java.util.List;

public class SelectAdapter extends BaseAdapter {

	private List<String> list;
	private Context context;
	private int[] icon;
	private HashMap<String, Object> params2;

	/**
	 * When icon is non-null it needs at least one entry per list item, since row i reads icon[i].
	 */
	public SelectAdapter(Context context, List<String> list, int[] icon) {
		this.list = list;
		this.context = context;
		this.icon = icon;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem and getView index the list directly, so they are
		// only reached while it is non-null.
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * NewApi is suppressed for View.setBackground, which needs API level 16.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sipnner_layout, null);
			viewHold = new ViewHold();
			viewHold.spinneritem = (TextView) convertView.findViewById(R.id.tv_item);
			viewHold.picture = (LinearLayout) convertView.findViewById(R.id.picture);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		String item = list.get(position);

		if(icon != null){
			viewHold.picture.setVisibility(View.VISIBLE);
			viewHold.spinneritem.setText(item);
			
			viewHold.picture.setBackground(context.getResources().getDrawable(icon[position]));
		}else{
			// Without icons the picture area is GONE, so it takes no space in the row.
			viewHold.picture.setVisibility(View.GONE);
			viewHold.spinneritem.setText(item);
		}

		return convertView;
	}

	class ViewHold {
		TextView spinneritem;
		LinearLayout picture;
	}
}
