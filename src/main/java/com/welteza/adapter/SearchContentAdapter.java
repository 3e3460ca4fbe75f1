/*
 * Lists search keywords, one per row. convertView is reused and only the text is reset on each
 * bind; a null list yields no rows.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.welteza.R;

/**
 * 商品搜索历史关键字
 */
public class SearchContentAdapter extends BaseAdapter {

	private List<String> list;
	private Context context;

	public SearchContentAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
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
		if (convertView == null) {
			// Inflated without a parent, so the layout params of the row root in XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_history_search, null);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(list.get(position));
		return convertView;
	}
}
