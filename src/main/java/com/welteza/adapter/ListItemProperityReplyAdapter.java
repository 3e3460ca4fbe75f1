/*
 * Shows a repair request's reply thread, one row per reply, with text, a reformatted time and a
 * label for who replied. Rows are recycled through a tagged holder. changeTime turns a millisecond
 * string into a date with year, month and day suffixes and an hours:minutes time.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.bean.RepairReplyInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class ListItemProperityReplyAdapter extends BaseAdapter{
	
	private List<RepairReplyInfo> list ;
	private Context context ;
	
	public ListItemProperityReplyAdapter(List<RepairReplyInfo> list,Context context){
		this.list = list ;
		this.context = context ;
	}

	@Override
	public int getCount() {
		// A null list produces zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null; rows are taken directly from the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold  = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_properity, null);
			viewHold = new ViewHold();
			viewHold.content = (TextView) convertView.findViewById(R.id.reply_content);
			viewHold.replyTime = (TextView) convertView.findViewById(R.id.reply_time);
			viewHold.replyType = (TextView) convertView.findViewById(R.id.reply_type);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag();
		}
		RepairReplyInfo repairReplyInfo = list.get(position);
		viewHold.content.setText(repairReplyInfo.getContent());
		viewHold.replyTime.setText(changeTime(repairReplyInfo.getReplyTime()));
		// The reply type is a numeric string: 1 labels a property reply and 2 labels the user's
		// own reply. A non-numeric value throws NumberFormatException out of getView, and other
		// numbers set no label text.
		switch (Integer.parseInt(repairReplyInfo.getReplyType())) {
		case 1:
			viewHold.replyType.setText("物业回复");
			break;
		case 2:
			viewHold.replyType.setText("我的回复");
			break;
		}
		
		return convertView;
	}
	
	 /**
	  * Expects StringUtils.getTime to return a date and a time separated by a space. The first two
	  * '-' in the date become the year and month suffixes, and the day suffix is appended. Without
	  * a space, indexOf returns -1 and substring throws.
	  */
	 public String changeTime(String time) {
		String changeFirst = StringUtils.getTime(StringUtils.toLong(time));
		
 		int start = 0;
		// drop the trailing ":ss" seconds part
		int end = changeFirst.length()-3;		
		String detailDate = changeFirst.substring(start, changeFirst.indexOf(" "));
		String detailTime = changeFirst.substring(changeFirst.indexOf(" "),end).trim();
		String dateToYMD = detailDate.replaceFirst("-", "年");
		dateToYMD = dateToYMD.replaceFirst("-", "月");
		dateToYMD += "日";
		
		Integer.parseInt(detailTime.substring(start, detailTime.indexOf(":")));
		
		return dateToYMD + " " + detailTime;
	}

	
	class ViewHold{
		private TextView content;
		private TextView replyTime ;
		private TextView replyType ; 
	}
}
