/*
 * Shows category rows with a checkbox and keeps at most one category selected. A row click toggles
 * selectId between that row's id and "", and setSelectId redraws every row so the ticks follow.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.bean.GoodsSearchFilterInfo;

import java.util.List;

/**
 * 商品分类筛选：点击一行选中该分类，再次点击取消；getSelectId为选中分类的ID，未选中为""
 */
public class GoodsSearchFilterAdapter extends BaseAdapter {

	private List<GoodsSearchFilterInfo> list;
	private Context context;
	/**
	 * Starts as "", so nothing is selected until a row is clicked or setSelectId is called.
	 */
	private String selectId = "";

	public GoodsSearchFilterAdapter(Context context, List<GoodsSearchFilterInfo> list) {
		this.context = context;
		this.list = list;
	}

	public String getSelectId() {
		return selectId;
	}

	/**
	 * The owner can also call this to preset or clear the choice; the notify redraws all rows.
	 */
	public void setSelectId(String selectId) {
		this.selectId = selectId;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		ViewHold hold;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mall_goods_filter_item, null);
			hold = new ViewHold();
			hold.name = (TextView) convertView.findViewById(R.id.name);
			hold.check = (CheckBox) convertView.findViewById(R.id.check);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		final GoodsSearchFilterInfo info = list.get(position);
		hold.name.setText(info.getName());
		// Recomputed on every bind because rows are recycled.
		hold.check.setChecked(info.getId().equals(selectId));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With selectId "5", clicking row 5 clears it to "", while clicking row 8 makes it
				// "8" and unticks 5.
				setSelectId(info.getId().equals(selectId) ? "" : info.getId());
			}
		});
		return convertView;
	}

	class ViewHold {
		TextView name;
		CheckBox check;
	}
}
