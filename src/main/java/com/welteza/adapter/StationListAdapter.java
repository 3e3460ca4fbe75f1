/*
 * Fills station rows with a name and the boarding and alighting locations and times, taken as they
 * are from each StationListInfo. Rows are recycled through a holder stored as the view tag.
 * changeTime turns a timestamp string into the time-of-day part of the text StringUtils.getTime
 * produces.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.bean.StationListInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class StationListAdapter extends BaseAdapter {
	
	private List<StationListInfo> list;
	private Context context;

	public StationListAdapter(Context context, List<StationListInfo> list) {
		
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	class ViewHold {
		TextView stationName, startTime, startStation, endTime, endStation;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHold hold;
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.station_list_item, null);
			hold = new ViewHold();
			hold.stationName = (TextView) convertview
					.findViewById(R.id.station_name);
			hold.startTime = (TextView) convertview
					.findViewById(R.id.start_time);
			hold.startStation = (TextView) convertview.findViewById(R.id.start_station);
			hold.endTime = (TextView) convertview.findViewById(R.id.end_time);
			hold.endStation = (TextView) convertview.findViewById(R.id.end_station);

			convertview.setTag(hold);
		} else {
			hold = (ViewHold) convertview.getTag();
		}
		// Text is set straight from the entry; getView does not pass it through changeTime.
		StationListInfo stationListInfo = list.get(position);
		hold.stationName.setText(stationListInfo.getName());
		hold.startStation.setText(stationListInfo.getGetonLocation());
		hold.startTime.setText(stationListInfo.getGetonTime());
		hold.endStation.setText(stationListInfo.getGetoffLocation());
		hold.endTime.setText(stationListInfo.getGetoffTime());
		
		return convertview;
	}	

	/**
	 * Converts the string to a long, formats it with StringUtils.getTime, then returns the text
	 * after the first space, trimmed, with one leading space. For example, formatted text "D
	 * 08:30" gives " 08:30". The formatted text needs a space, and a colon after it, or substring
	 * throws.
	 */
	public String changeTime(String time){
		String dateTime = StringUtils.getTime(StringUtils.toLong(time));
		
		int start = 0;
		int end = dateTime.length();
		int mIndex = dateTime.indexOf(" ");
		dateTime.substring(start, mIndex);
		// 获取时间
		String time_ = dateTime.substring(dateTime.indexOf(" "), end).trim();
		
		String num = "12";
		// 对时间进行处理
		String date = "";
		String h1 = "";
		int mIndex1 = time_.substring(start, time_.indexOf(":")).compareTo(
				num);
		if (mIndex1 == 0) {
			h1 = " " + time_;
		} else {
			h1 = " " + time_;
		}			
		return date+h1;
	}
}
