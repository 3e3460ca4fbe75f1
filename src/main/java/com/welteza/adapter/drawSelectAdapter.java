/*
 * Binds a list of strings to rows of draw_sipnner_layout. When an icon array is given, each row
 * also gets a background drawable from that array at the same position; without one, the picture
 * container is hidden. Rows reuse a ViewHold kept as their tag.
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

public class drawSelectAdapter extends BaseAdapter{

	private HashMap<String,Object> params2;
	private List<String> list ;
	private Context context ;
	private int [] icon;
	/**
	 * When icon is not null it needs at least as many entries as list, because getView indexes it
	 * by row position.
	 */
	public drawSelectAdapter(Context context,List<String> list,int[] icon){
		this.list = list;
		this.context = context;
		this.icon = icon;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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

	/**
	 * NewApi is suppressed for View.setBackground, which needs API level 16 or above.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.draw_sipnner_layout, null);
			viewHold = new ViewHold();

			viewHold.spinneritem = (TextView)convertView.findViewById(R.id.tv_item);
			viewHold.picture = (LinearLayout)convertView.findViewById(R.id.picture);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold)convertView.getTag();
		}
		String item = list.get(position);
		// icon is fixed for the adapter's whole life, so every row takes the same branch.
		if(icon!=null) {
			viewHold.picture.setVisibility(View.VISIBLE);
			viewHold.spinneritem.setText(item);
			// The drawable for this row is looked up from the icon array by its position through
			// Resources.getDrawable.
			viewHold.picture.setBackground(context.getResources().getDrawable(icon[position]));
		}
		else{
			viewHold.picture.setVisibility(View.GONE);
			viewHold.spinneritem.setText(item);
		}
		return convertView;
	}

	class ViewHold{
		TextView spinneritem ;
		LinearLayout picture;
	}
}
