/*
 * Lists meeting-room bookings with organisation, room, theme, and start and end times formatted to
 * the minute. The cancel link only shows on bookings whose applicant id matches the logged-in
 * user's id. Confirming in a dialog queues a task that carries the meeting id. Tapping the details
 * area opens the meeting details activity. Row positions are stored in view tags so the click
 * handlers look up the row they are bound to at click time.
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
import com.welteza.activity.meeting.MettingDetailsActivity;
import com.welteza.app.WorkApplication;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConferenceRecordInfo;
import com.welteza.widget.MyDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ConferenceRoomAdapter extends BaseAdapter
{

	
	private int resourceId;
	private List<ConferenceRecordInfo> list;
	private int meetingId;
	private int applyId;
	private MyDialog logOutDialog;
	private Context context;
	/**
	 * A single formatter is shared by all rows and turns epoch milliseconds into year-month-day
	 * hour:minute text.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public ConferenceRoomAdapter(Context context,int textViewResourceId,
			List<ConferenceRecordInfo> list)
	{
		super();
		resourceId = textViewResourceId;
		this.list = list;
		this.context = context;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if(convertView==null)
		{
			convertView=LayoutInflater.from(context).inflate(
					R.layout.list_item_conference_room_for,null);
			viewHolder=new ViewHolder();
			viewHolder.org_name=(TextView)convertView.findViewById(R.id.org_name);
			viewHolder.address=(TextView)convertView.findViewById(R.id.address);
			viewHolder.theme=(TextView)convertView.findViewById(R.id.metting_theme);
			viewHolder.star_time=(TextView)convertView.findViewById(R.id.scheduled_time);
			viewHolder.end_time=(TextView)convertView.findViewById(R.id.end_time);
			viewHolder.cannel=(TextView)convertView.findViewById(R.id.meeting_cancel);
			viewHolder.detail=(LinearLayout)convertView.findViewById(R.id.detail);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
	
		ConferenceRecordInfo info=list.get(position);
		viewHolder.address.setText(info.getName());
		viewHolder.org_name.setText(info.getOrgName());
		viewHolder.theme.setText(info.getTheme());
		// meetingId is overwritten on every bind and again in the details click. The cancel
		// handler takes its id from the tagged position instead.
		meetingId = info.getId();
		applyId = info.getApplyId();
		// only the applicant may cancel the meeting
		if(applyId != Integer.parseInt(WorkApplication.getInstance().getUserInfo().getId())){
			// The user id string must parse as an int, or parseInt throws. For example, applyId 7
			// with user id "7" leaves cancel visible. Both branches set visibility because
			// recycled rows keep their previous state.
			viewHolder.cannel.setVisibility(View.GONE);
		}
		else{
			viewHolder.cannel.setVisibility(View.VISIBLE);
		}
		
		// The start and end values are passed to Date as epoch milliseconds.
		Date date = new Date(info.getStartTime());
		try {
			viewHolder.str = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		viewHolder.star_time.setText(viewHolder.str);
		
		Date edate = new Date(info.getEndTime());
		String estr = "";
		try {
			estr = sdf.format(edate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		viewHolder.end_time.setText(estr);
		
		
		
		// The position stored here is read back inside the handler, so a tap acts on whatever row
		// this view was last bound to.
		viewHolder.cannel.setTag(position);
		viewHolder.cannel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				
				// The id is captured here for the positive button, so binding another row
				// between these two clicks does not change which meeting is cancelled.
				final int cancelId = list.get((int) v.getTag()).getId();
				logOutDialog = MyDialog.createInstance(context);
		    	logOutDialog.show();
		    	logOutDialog.setMessage("是否要取消该场会议");
		    	logOutDialog.setPositiveButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						// Dismissing the dialog and clearing the field before sending means a
						// later tap builds a fresh dialog.
						logOutDialog.dismiss();
						logOutDialog = null;
						try
						{
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("id", cancelId);
							// The map carries the meeting id under the key "id" for the task
							// handed to MainService.
							MainService.newTask(new Task(32, map));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
		    	logOutDialog.setCancelButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						logOutDialog.dismiss();
		    			logOutDialog = null;
					}
				});
			}
		});
		
		viewHolder.detail.setTag(position);
		viewHolder.detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		        Bundle bundle =new Bundle();
		        // The id is looked up through the tagged position and passed to the details
		        // activity as detailId.
		        meetingId = list.get((int) v.getTag()).getId();
		        bundle.putInt("detailId", meetingId);
				Intent intent = new Intent(context, MettingDetailsActivity.class);
				
				if(bundle!=null){
		    		intent.putExtras(bundle);
		    	}
				context.startActivity(intent);
			}
		});


		return convertView;
	}
	
	class ViewHolder
	{
		TextView org_name;
		TextView address;
		TextView theme;
		TextView star_time;
		TextView end_time;
		TextView details;
		TextView cannel;
		View detail;
		String str;
	}
	@Override
	public int getCount()
	{
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position)
	{
		// getItem returns the position itself, and getItemId mirrors it, so callers get an index
		// rather than the record.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

}
