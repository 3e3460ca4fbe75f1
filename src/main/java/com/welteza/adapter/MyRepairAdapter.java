/*
 * Lists the user's repair records. Each row shows a title, a formatted repair time and a status
 * label looked up in the application-wide repair dictionary by answer status. Tapping a row opens
 * RepairDetailActivity with the record id as the "maintainId" extra. The complaint list opens the
 * same activity under the key "complaintId" instead.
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

public class MyRepairAdapter extends BaseAdapter {
	private Context context;
	private List<MyRepairDetailsInfo> list;

	public MyRepairAdapter(Context context, List<MyRepairDetailsInfo> list) {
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
		// Declared final so that the click listener can capture the holder directly.
		final ViewHold viewHold;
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
		// The position must be below list.size(). getCount reports 0 for a null list, so no row is
		// requested in that case.
		MyRepairDetailsInfo myRepairDetailsInfo = list.get(position);
		viewHold.repairTitle.setText(myRepairDetailsInfo.getRepairTitle());
		viewHold.repairTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(myRepairDetailsInfo.getRepairTime())));
		// The id is stored on the holder rather than captured, so a reused row opens the item it
		// currently shows.
		viewHold.maintainId = myRepairDetailsInfo.getId();
		// Unlike the complaint list, this list takes its status labels from the repair dictionary
		// map.
		String text = WorkApplication.getInstance().getRepairDictMap().get(myRepairDetailsInfo.getAnswerStatus());
		viewHold.answerStatus.setText(text);
		viewHold.allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RepairDetailActivity.class);
				// The id is read from the holder at click time, not at bind time.
				intent.putExtra("maintainId", viewHold.maintainId);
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
