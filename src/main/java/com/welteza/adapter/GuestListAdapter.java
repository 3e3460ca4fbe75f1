package com.welteza.adapter;

import android.content.Context;
import com.welteza.bean.GuestListInfo;
import java.util.List;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shell so the app compiles; issue 7 writes this adapter from its callers.
 */
public class GuestListAdapter extends BaseAdapter {

	public GuestListAdapter(Context context, List<GuestListInfo> list) {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
