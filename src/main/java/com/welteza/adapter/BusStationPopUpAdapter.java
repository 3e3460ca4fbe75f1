/*
 * Binds bus lines to rows that show the line number and its morning and afternoon times. Rows are
 * reused through a holder kept in the view's tag. Tapping a row packs that line's number, line id,
 * station name and station id into extras and opens the activity for applying to the line.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.shuttlebus.ApplyForBusLineActivity;
import com.welteza.bean.BusLine;

import java.util.List;

public class BusStationPopUpAdapter extends BaseAdapter {

	private List<BusLine> list;
	private Context context;

	public BusStationPopUpAdapter(List<BusLine> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView only runs when the list holds items.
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHold viewHold;
		if (view == null) {
			// Each row is inflated once and its child views are cached in the tag, so a recycled
			// view skips the findViewById lookups.
			view = LayoutInflater.from(context).inflate(
					R.layout.bus_station_popup_line, null);
			viewHold = new ViewHold();
			viewHold.busNum = (TextView) view.findViewById(R.id.bus_num);
			viewHold.busMorning = (TextView) view.findViewById(R.id.bus_morning);
			viewHold.busAfternoon = (TextView) view.findViewById(R.id.bus_afternoon);
			viewHold.whole = (LinearLayout)view.findViewById(R.id.whole);
			view.setTag(viewHold);
		} else {
			viewHold = (ViewHold) view.getTag();
		}
		
		// Declared final so the click listener below can capture the line this row is bound to.
		final BusLine busLine = list.get(position);
		
		// The number gets a fixed suffix; for example, bus number 3 shows as 3号班车.
		viewHold.busNum.setText(busLine.getBusNum()+"号班车");
		viewHold.busMorning.setText(busLine.getMorningTime());
		viewHold.busAfternoon.setText(busLine.getAfternoonTime());
		
		// A new listener replaces the old one on every bind, so a recycled row opens the line it
		// now shows and not an earlier one.
		viewHold.whole.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Bundle bundle =new Bundle();
				bundle.putString("number", busLine.getBusNum());
				bundle.putString("busId", busLine.getBusLineId());
				bundle.putString("stationName", busLine.getStationNameString());
				bundle.putString("stationId", busLine.getStationId());
		    	Intent intent = new Intent(context, ApplyForBusLineActivity.class);
		    	
		    	if(bundle!=null){
		    		intent.putExtras(bundle);
		    	}
		    	// No new-task flag is added, so the context given to the constructor needs to be
		    	// an Activity for this call.
		    	context.startActivity(intent);
			}
		});
		

		return view;
	}

	class ViewHold {
		TextView busNum;
		TextView busMorning;
		TextView busAfternoon;
		LinearLayout whole;
	}
}
