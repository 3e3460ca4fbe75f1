/*
 * Binds shuttle bus applications to rows of the bus_item_apply_list layout for the approval
 * screen. It shows the status text exactly as received and swaps the row icon for the bus_news
 * image. Tapping a row opens the approval detail screen for that application.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.shuttlebus.BusApprovalDetailActivity;
import com.welteza.bean.BusApplytListInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class BusApplyListAdapter2 extends BaseAdapter{	
	private Context context;
	private List<BusApplytListInfo> list;
	public BusApplyListAdapter2(Context context,List<BusApplytListInfo> list){
		this.list=list;
		this.context=context;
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
		// Reuses the recycled row's cached ViewHold when there is one; otherwise it inflates the
		// row and caches its child views.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_item_apply_list, null);
			viewHold = new ViewHold();
			viewHold.whole=(LinearLayout)convertView.findViewById(R.id.whole);
			viewHold.busId=(TextView)convertView.findViewById(R.id.bus_id);
			viewHold.applyTime=(TextView)convertView.findViewById(R.id.apply_time);
			viewHold.applyName=(TextView)convertView.findViewById(R.id.apply_name);
			viewHold.departmentName=(TextView)convertView.findViewById(R.id.department_name);
			viewHold.loc=(ImageView)convertView.findViewById(R.id.loc);
			viewHold.applyBus=(TextView)convertView.findViewById(R.id.apply_bus);
			convertView.setTag(viewHold);
		}else {
			viewHold = (ViewHold)convertView.getTag();
		}
		final BusApplytListInfo info=list.get(position);
		viewHold.busId.setText(info.getBusLineNumber()+"号");
		viewHold.applyName.setText(info.getApplyName());
		viewHold.departmentName.setText(info.getDepartmentName());
		// The time is formatted only when it is not an empty string; an empty value leaves the
		// recycled row's earlier text.
		if(!"".equals(info.getApplyTime()))
		viewHold.applyTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getApplyTime())));
		viewHold.applyBus.setText(info.getStatus());
		// No click listener is set on this icon, so tapping it does nothing.
		viewHold.loc.setImageResource(R.drawable.bus_news);
		viewHold.whole.setOnClickListener(new View.OnClickListener() {
			// Built once per listener from company and department, e.g. "A" and "B" give "A-B".
			String departmentName=info.getCompanyName()+"-"+info.getDepartmentName();
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();  
		        // Unlike the application list, no line id is sent; the detail screen gets
		        // applicant, application id, status and department.
		        bundle.putString("applyName", info.getApplyName());  
		        bundle.putString("detailId", info.getId());
		        bundle.putString("status", info.getStatus());
		        bundle.putString("departmentName", departmentName);
				Intent intent=new Intent(context,BusApprovalDetailActivity.class);
				if(bundle != null){
					intent.putExtras(bundle); 
				}
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	public void cancelVisitor() {
	}
	class ViewHold{
		LinearLayout whole;
		TextView busId;
		TextView applyTime;
		TextView applyName;
		TextView departmentName;
		ImageView loc;
		TextView applyBus;
	}
}
