/*
 * Binds a list of shuttle bus applications to rows of the bus_item_apply_list layout, showing line
 * number, applicant, department, time and status. Tapping a row's location icon opens the
 * BusLocation screen for that line. Tapping the row itself opens the application detail screen
 * with the application's ids and status.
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
import com.welteza.activity.shuttlebus.BusApplyDetailActivity;
import com.welteza.activity.shuttlebus.BusLocation;
import com.welteza.bean.BusApplytListInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class BusApplyListAdapter extends BaseAdapter{	
	private Context context;
	private List<BusApplytListInfo> list;
	public BusApplyListAdapter(Context context,List<BusApplytListInfo> list){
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
		// Row views are recycled: new rows cache their child views in a ViewHold tag, and reused
		// rows read them back.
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
		// The time text is set only when the apply time is not an empty string; otherwise a
		// recycled row keeps the time it showed before.
		if(!"".equals(info.getApplyTime()))
		viewHold.applyTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getApplyTime())));
		// Each of the six known status labels is shown as is. For any other status the label is
		// not touched, so a recycled row keeps its earlier text. A null status throws
		// NullPointerException from the string switch.
		switch (info.getStatus()) {
		case "待审核":
			viewHold.applyBus.setText("待审核");
			break;
		case "待批准":
			viewHold.applyBus.setText("待批准");
			break;
		case "审核驳回":
			viewHold.applyBus.setText("审核驳回");
			break;
		case "批准驳回":
			viewHold.applyBus.setText("批准驳回");
			break;
		case "已批准":
			viewHold.applyBus.setText("已批准");
			break;
		case "已作废":
			viewHold.applyBus.setText("已作废");
			break;

		default:
			break;
		}
		
		// Listeners are set again on every bind, so a recycled row always acts on its current
		// item.
		viewHold.loc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();  
		        // The line id, not the application id, is sent as detailId to the location screen.
		        bundle.putString("detailId", info.getLine_id());  
				Intent intent=new Intent(context,BusLocation.class);
				if(bundle != null){
					intent.putExtras(bundle); 
				}
				context.startActivity(intent);
			}
		});
		viewHold.whole.setOnClickListener(new View.OnClickListener() {
			// Built once when the listener is created, from company and department, e.g. "A" and
			// "B" give "A-B".
			String departmentName=info.getCompanyName()+"-"+info.getDepartmentName();
			@Override
			public void onClick(View v) {
				// The detail screen opens only for one of the six known statuses; a tap on a row
				// with any other status does nothing.
				if(info.getStatus().equals("待批准")||info.getStatus().equals("待审核")||info.getStatus().equals("已批准")||info.getStatus().equals("审核驳回")||info.getStatus().equals("批准驳回")||info.getStatus().equals("已作废")){
				Bundle bundle = new Bundle();
				bundle.putString("departmentName", departmentName);
				bundle.putString("applyName", info.getApplyName());  
		        bundle.putString("detailId", info.getId());
		        bundle.putString("lineId", info.getLine_id());
		        bundle.putString("status", info.getStatus());
		        
				Intent intent=new Intent(context,BusApplyDetailActivity.class);
				if(bundle != null){
					intent.putExtras(bundle); 
				}
				context.startActivity(intent);
				}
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
