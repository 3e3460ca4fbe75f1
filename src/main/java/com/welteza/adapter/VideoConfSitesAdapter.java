/*
 * Binds each site's name into a recycled row and caches the TextView in a ViewHolder tag, so
 * rebinding only sets the text.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.bean.VideoConferenceItem;

import java.util.List;

/**
 * The sites of a video conference, one name per row; the list is held by reference, so the
 * caller's changes show after notifyDataSetChanged.
 */
public class VideoConfSitesAdapter extends BaseAdapter {
	private Context mContext;
	private List<VideoConferenceItem> mData;

	public VideoConfSitesAdapter(Context context, List<VideoConferenceItem> list) {
		mContext = context;
		mData = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are not called.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// View.inflate with a null root returns the row without parent layout params.
			convertView = View.inflate(mContext, R.layout.item_video_conference_site, null);
			viewHolder = new ViewHolder();
			viewHolder.siteName = (TextView) convertView.findViewById(R.id.tv_conference_site_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The name is set on every bind because a recycled row still shows its previous site.
		viewHolder.siteName.setText(mData.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		TextView siteName;
	}
}
