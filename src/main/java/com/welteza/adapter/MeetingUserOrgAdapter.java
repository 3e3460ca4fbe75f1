/*
 * Shows the chosen people and organisations of a meeting notice as removable name chips. The
 * caller's list holds the selection and is changed in place. resetCleanUpedList derives the
 * displayed cleanUpedList from it, and getView reads only that derived list. Each delete button
 * removes the matching entry from the caller's list by key and rebuilds the derived list. When the
 * host is OrgBookActivity, it then asks the activity to refresh its names.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.office.OrgBookActivity;
import com.welteza.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议通知中对个人或单位的adapter
 */
public class MeetingUserOrgAdapter extends BaseAdapter {
	private Context context;
	private List<UserInfo> list;
	/**
	 * The derived display list, with children of selected units removed and people moved to the
	 * end. It is rebuilt only by resetCleanUpedList and is never edited on its own.
	 */
	private List<UserInfo> cleanUpedList;

	public MeetingUserOrgAdapter(Context context, List<UserInfo> list) {
		this.context = context;
		this.list = list;
		cleanUpedList = new ArrayList<UserInfo>();
		resetCleanUpedList();
	}
	
	/**
	 * Rebuilds the display list and refreshes the view. For example, take a list of [unit with id
	 * "10" and type 1, person P with type 4, department D with type 2 and orgPid 10]. It yields
	 * [unit, P]: D is dropped because its parent is a selected unit, and P goes last.
	 */
	public void resetCleanUpedList() {
		//先清除集合
		cleanUpedList.clear();
		cleanUpedList.addAll(list);
		
		List<UserInfo> removeList = new ArrayList<UserInfo>();//用来存储已选单位/部门的子部门
		List<UserInfo> userInfoList = new ArrayList<UserInfo>();//用来存储选中的个人
		//清除cleanUpedList中已选的组织的子部门，并把个人移到末尾
		for (UserInfo user : list) {
			if (user.getDistrictType() == 1 || user.getDistrictType() == 2) {
				// The ids of type 1 and type 2 entries must parse as an int, or parseInt throws
				// NumberFormatException.
				int orgId = Integer.parseInt(user.getId());
				for (UserInfo user2 : cleanUpedList) {
					if (user2.getOrgPid() == orgId) {
						removeList.add(user2);
					}
				}
			} else if (user.getDistrictType() == 4) {//将所有个人放到集合中
				userInfoList.add(user);
			}
		}
		
		cleanUpedList.removeAll(removeList);
		// Removing the people and then appending them keeps their relative order but places them
		// after all organisations.
		cleanUpedList.removeAll(userInfoList);
		cleanUpedList.addAll(userInfoList);
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cleanUpedList != null ? cleanUpedList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.meeting_user_name, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.user_names);
			viewHolder.delete = convertView.findViewById(R.id.delete_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UserInfo info = cleanUpedList.get(position);
		if(info.getDistrictType()==4){
			viewHolder.name.setText(info.getUserName());
			viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_tab_gray));
			convertView.setBackgroundResource(R.drawable.button_with_corner);
		} else {
			viewHolder.name.setText(info.getOrgName());
			viewHolder.name.setTextColor(context.getResources().getColor(R.color.default_theme_color));
			convertView.setBackgroundResource(R.drawable.button_with_corner_blue);
		}
		// The position is stored on the button and read at click time, because the row view is
		// reused for other positions.
		viewHolder.delete.setTag(position);
		viewHolder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeSelectedOrgByKey(cleanUpedList.get((Integer) v.getTag()).getKey());
				resetCleanUpedList();
				if(context instanceof OrgBookActivity){
					((OrgBookActivity) context).freshName();
				}
			}
		});
		return convertView;
	}
	
	private void removeSelectedOrgByKey(String key) {
		for (UserInfo user : list) {
			if (user.getKey().equals(key)) {
				// The break is needed because continuing the for-each after a remove would throw
				// ConcurrentModificationException.
				list.remove(user);
				break;
			}
		}
	}

	class ViewHolder {
		TextView name;
		View delete;
	}

	public List<UserInfo> getCleanUpedList() {
		return cleanUpedList;
	}
}
