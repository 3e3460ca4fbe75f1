/*
 * Lists check-in records with date, start time, remark and location. A divider is drawn above a
 * row whose date differs from the row before it, which groups the records by day. Tapping a row
 * opens a dialog with that record's remark, read back from the tag set on the row during binding.
 * Rows are recycled through a holder kept in the view's tag.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.bean.CheckInListInfo;
import com.welteza.utils.StringUtil;
import com.welteza.widget.MyDialog;

import java.util.List;

public class CheckInHistoryAdapter extends BaseAdapter{
		
	
	private List<CheckInListInfo> list;
	private Context context;
	private MyDialog memoDialog;
	private int num;

	public CheckInHistoryAdapter(List<CheckInListInfo> list, Context context) {
		super();
		
		this.context = context;
		this.list = list;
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHold viewHold;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.list_item_check_in_list, null);
			viewHold = new ViewHold();
			viewHold.date = (TextView) view.findViewById(R.id.date);
			viewHold.start = (TextView) view.findViewById(R.id.start);
			viewHold.remark = (TextView)view.findViewById(R.id.remark);
			viewHold.address = (TextView)view.findViewById(R.id.location);
			viewHold.whole = (LinearLayout)view.findViewById(R.id.whole);
			viewHold.differenceDayLine = view.findViewById(R.id.v_item);
			view.setTag(viewHold);
		} else {
			viewHold = (ViewHold) view.getTag();
		}
		
		
		final CheckInListInfo info = list.get(position);
		num = list.size();
		// the divider is shown only where the date differs from the previous item
		if(position ==0){
			viewHold.differenceDayLine.setVisibility(View.GONE);
		}
		// The comparison with position - 1 only groups by day when equal dates sit next to each
		// other in the list. For example, dates A, A, B give a divider on the third row only. Both
		// branches set visibility because a recycled row keeps its last state.
		if(position > 0){
			final CheckInListInfo otherInfo = list.get(position - 1);
			if(!info.getCheckDateString().equals(otherInfo.getCheckDateString())){
				viewHold.differenceDayLine.setVisibility(View.VISIBLE);
			}
			else{
				viewHold.differenceDayLine.setVisibility(View.GONE);
			}
		}
		
		viewHold.date.setText(info.getCheckDateString());
		viewHold.start.setText(info.getStartTimeString());
		viewHold.remark.setText(info.getRemark());
		viewHold.address.setText(info.getAddress());
		// The remark is stored on the row view so the click handler reads the remark of the record
		// the row shows when it is tapped.
		viewHold.whole.setTag(info.getRemark());
		viewHold.whole.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				
				// Each tap creates a new dialog and keeps it in the shared field so the button
				// handlers below can dismiss it.
				memoDialog = MyDialog.createInstance(context);
				memoDialog.show();
				memoDialog.setTitle("备注信息");
				// An empty remark shows a fixed placeholder message instead of a blank dialog.
				if(StringUtil.isNull(v.getTag().toString())){
					memoDialog.setMessage("无备注信息");
				}
				else{
					memoDialog.setMessage(v.getTag().toString());
				}
				// The single visible button and the cancel button both only dismiss the dialog.
				memoDialog.setOneVisible();
				memoDialog.setOneButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						memoDialog.dismiss();
					}
				});
				memoDialog.setCancelButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						memoDialog.dismiss();
					}
				});
			}
		});
		

		return view;
	}

	
	class ViewHold {
		private TextView date;
		private TextView start;
		private TextView remark;
		private TextView address;
		private LinearLayout whole;
		private View differenceDayLine;
		private View sameDayLine;
	}

}
