/*
 * Binds shuttle bus lines to rows of the bus_list_item layout and marks the one line the current
 * user has applied for with a status tag. The constructor takes the line list and the user's
 * application state from a single BusList; the setters can replace either later. Each row offers a
 * location button that opens BusLocation and a row tap that opens BusLineDetailActivity with the
 * line's number, stations and start time.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.shuttlebus.BusLineDetailActivity;
import com.welteza.activity.shuttlebus.BusLocation;
import com.welteza.bean.BusList;
import com.welteza.bean.BusListInfo;
import com.welteza.bean.BusStateInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class BusListAdapter extends BaseAdapter{	
	private Context context;
	private List<BusListInfo> list;
	private BusStateInfo stateInfo;
	private int state=1;
	public BusStateInfo getStateInfo() {
		return stateInfo;
	}
	public void setStateInfo(BusStateInfo stateInfo) {
		this.stateInfo = stateInfo;
	}
	public List<BusListInfo> getList() {
		return list;
	}
	public void setList(List<BusListInfo> list) {
		this.list = list;
	}
	/**
	 * Takes both the lines and the state from buslist; the state may be null, in which case no row
	 * shows a tag.
	 */
	public BusListAdapter(Context context,BusList buslist){
		this.list=buslist.getBusListInfo();
		this.context=context;
		this.stateInfo=buslist.getStateInfo();
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty.
		return list!=null?list.size():0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHold viewHold;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_list_item, null);
			viewHold = new ViewHold();
			viewHold.applyBus=(TextView)convertView.findViewById(R.id.apply_bus);
			viewHold.id=(TextView)convertView.findViewById(R.id.bus_id);
			viewHold.startTime=(TextView)convertView.findViewById(R.id.start_time);
			viewHold.startStation=(TextView)convertView.findViewById(R.id.start_station);
			viewHold.endStation=(TextView)convertView.findViewById(R.id.end_station);	
			viewHold.busdetail=(LinearLayout)convertView.findViewById(R.id.bus_detail);
			viewHold.wholeList=(LinearLayout)convertView.findViewById(R.id.whole_store_list);
			viewHold.loc=(Button)convertView.findViewById(R.id.loc);
			convertView.setTag(viewHold);
		}else {
			viewHold = (ViewHold)convertView.getTag();
		}
		final BusListInfo busListInfo=list.get(position);
		viewHold.id.setText(busListInfo.getNumber()+"号");
		viewHold.startStation.setText(busListInfo.getStartStationName());
		viewHold.endStation.setText(busListInfo.getEndStationName());
		viewHold.startTime.setText(busListInfo.getStartTime());
		// These copies live on the shared holder and are rewritten on each bind, so the click
		// listeners below read the values of whatever line the recycled row shows at click time.
		viewHold.busid=busListInfo.getId();
		viewHold.startstation=busListInfo.getStartStationName();
		viewHold.endstation=busListInfo.getEndStationName();
		viewHold.starttime=busListInfo.getStartTime();
		// Every branch sets both text and visibility, so a recycled row never keeps an earlier
		// tag. Only the line whose id equals the state's line id gets a tag, and only for codes
		// "0" to "4"; for example status "3" on that line shows its label and makes it visible,
		// and any other code hides it.
		if(stateInfo!=null){
			if(busListInfo.getId().equals(stateInfo.getLineId())){	
				if(stateInfo.getStatus().equals("0")){
					viewHold.applyBus.setText("待审核");	
					viewHold.applyBus.setVisibility(View.VISIBLE);
				}else if(stateInfo.getStatus().equals("1")){
					viewHold.applyBus.setText("待批准");
					viewHold.applyBus.setVisibility(View.VISIBLE);
				}else if(stateInfo.getStatus().equals("2")){
					viewHold.applyBus.setText("审核驳回");
					viewHold.applyBus.setVisibility(View.VISIBLE);
				}else if(stateInfo.getStatus().equals("3")){
					viewHold.applyBus.setText("我的班车");	
					viewHold.applyBus.setVisibility(View.VISIBLE);
				}else if(stateInfo.getStatus().equals("4")){
					viewHold.applyBus.setText("批准驳回");	
					viewHold.applyBus.setVisibility(View.VISIBLE);
				}else{
					viewHold.applyBus.setText("");	
					viewHold.applyBus.setVisibility(View.GONE);
				}
			}else{
				viewHold.applyBus.setText("");
				viewHold.applyBus.setVisibility(View.GONE);
			}
		}else{
			viewHold.applyBus.setText("");
			viewHold.applyBus.setVisibility(View.GONE);
		}

		viewHold.loc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();  
		        // The line id goes to the location screen under detailId.
		        bundle.putString("detailId", viewHold.busid);  
				Intent intent=new Intent(context,BusLocation.class);
				if(bundle != null){
					intent.putExtras(bundle); 
				}
				context.startActivity(intent);
			}
		});
		viewHold.wholeList.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
		        bundle.putString("busId", viewHold.busid);
		        // The bus number comes from the item captured for this bind, while the other
		        // values come from the holder.
		        bundle.putString("busNumber", busListInfo.getNumber());
		        bundle.putString("startStation",viewHold.startstation);
		        bundle.putString("endStation", viewHold.endstation);
		        bundle.putString("startTime", viewHold.starttime);
				Intent intent=new Intent(context,BusLineDetailActivity.class);
				if(bundle != null){
					intent.putExtras(bundle); 
				}
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	class ViewHold{
		LinearLayout busdetail;
		Button loc;
		TextView applyBus;
		TextView id;
		TextView startStation;
		TextView endStation;
		TextView startTime;
		String busid;
		String startstation;
		String endstation;
		String starttime;
		LinearLayout wholeList;
	}
	/**
	 * Formats a millisecond string with getTimeNosecend and returns the part after the first
	 * space, trimmed, with one leading space; e.g. a formatted "x 08:30" gives " 08:30". The
	 * formatted text must contain a space and its time part a colon, or substring throws.
	 */
	public String changeTime(String firstWord){
		String fullTime=StringUtils.getTimeNosecend(StringUtils.toLong(firstWord));
		int begin = 0;
		int end = fullTime.length();
		String noon="12";
		fullTime.substring(begin, fullTime.indexOf(" "));
		String detail=fullTime.substring(fullTime.indexOf(" "), end).trim();
		String hour = detail.substring(begin, detail.indexOf(":"));
		String alltimr="";
		// Both branches build the same value, so the result is always a space plus the time part.
		int compared=hour.compareTo(noon);
		if(compared==begin){
			alltimr=" "+detail;
		}else {
			alltimr=" "+detail;
		}
		return alltimr;
		
	}
}
