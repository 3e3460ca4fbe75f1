package com.welteza.adapter;

import android.content.Context;
import java.util.List;
import com.welteza.bean.VideoConferenceItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shell so the app compiles; issue 12 writes this adapter from its callers.
 */
public class VideoConfSitesAdapter extends BaseAdapter {

	public VideoConfSitesAdapter(Context context, List<VideoConferenceItem> list) {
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
