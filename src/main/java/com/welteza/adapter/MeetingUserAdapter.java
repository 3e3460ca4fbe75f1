/*
 * Lists the users chosen for a meeting request, each with a delete control. Tapping delete removes
 * that user from the shared list and asks the host ApplyForMettingActivity to refresh its names.
 * Rows are recycled through a tagged holder.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.meeting.ApplyForMettingActivity;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;

import java.util.List;

public class MeetingUserAdapter extends BaseAdapter{
	
	private Context context ;
	private List<UserInfo> list ;
	public MeetingUserAdapter(Context context,List<UserInfo> list){
		this.context= context ;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ?list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a UserInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder  = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.meeting_user_name, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.user_names);
			viewHolder.delete = convertView.findViewById(R.id.delete_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UserInfo info = list.get(position);
		viewHolder.name.setText(info.getUserName());
		// Rewritten on every bind so a recycled row deletes the entry it now shows.
		viewHolder.delete.setTag(position);
		viewHolder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// remove(Object) drops the first element equal to the one at the tagged
					// position, and the caller sees the removal because the list is shared. A
					// context that is not ApplyForMettingActivity, or a stale index, lands in the
					// catch and shows a failure toast.
					list.remove(list.get((Integer)v.getTag()));
					((ApplyForMettingActivity)context).freshName();
				} catch (Exception e) {
					Constants.commonToast(context, "删除失败");
				}
				
			}
		});
		return convertView;
	}
	
	class ViewHolder{
		TextView name ;
		View delete ;
	}
}
