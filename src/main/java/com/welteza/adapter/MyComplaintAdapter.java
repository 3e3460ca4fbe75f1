/*
 * Lists the user's complaint records in the repair row layout, showing a title, a time formatted
 * by StringUtils and a status label. The label comes from the application-wide complaint
 * dictionary, keyed by the record's answer status. Tapping a row opens RepairDetailActivity with
 * the record id as the "complaintId" extra.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.property.RepairDetailActivity;
import com.welteza.app.WorkApplication;
import com.welteza.bean.MyRepairDetailsInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class MyComplaintAdapter extends BaseAdapter {
	private Context context;
	private List<MyRepairDetailsInfo> list;

	public MyComplaintAdapter(Context context, List<MyRepairDetailsInfo> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_repair, null);
			viewHold = new ViewHold();
			viewHold.answerStatus = (TextView) convertView.findViewById(R.id.answer_status);
			viewHold.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			viewHold.checkButton = (TextView) convertView.findViewById(R.id.check_button);
			viewHold.repairTitle = (TextView) convertView.findViewById(R.id.repair_problem);
			viewHold.repairTime = (TextView) convertView.findViewById(R.id.problem_time);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		MyRepairDetailsInfo myRepairDetailsInfo = list.get(position);
		viewHold.repairTitle.setText(myRepairDetailsInfo.getRepairTitle());
		// StringUtils converts the stored repair time to a long before formatting it for display.
		viewHold.repairTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(myRepairDetailsInfo.getRepairTime())));
		// The id is kept on the holder so that the click listener reads the id of whatever item
		// the recycled row shows when it is clicked.
		viewHold.maintainId = myRepairDetailsInfo.getId();
		
		// A status with no dictionary entry yields null from the map lookup.
		String text = WorkApplication.getInstance().getComplaintDictMap().get(myRepairDetailsInfo.getAnswerStatus());
		viewHold.answerStatus.setText(text);
		// viewHold is not final, so a final copy is needed for the anonymous listener to capture
		// it.
		final ViewHold hold = viewHold;
		viewHold.allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RepairDetailActivity.class);
				intent.putExtra("complaintId", hold.maintainId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHold{
		private LinearLayout allLayout;
		private TextView repairTitle;
		private TextView repairTime;
		private TextView checkButton;
		private TextView answerStatus;
		private String maintainId;
	}
}
