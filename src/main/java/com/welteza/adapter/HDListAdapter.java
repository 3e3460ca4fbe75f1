/*
 * Shows activity cards, each with a banner image, a title, a participant count, a registration
 * deadline and an address. Tapping a card opens ActivityDetail for that activity. New rows are
 * inflated once and cached through a holder in the view tag. Every bind rewrites the text, the
 * ended label and the click listener, so a recycled row always reflects its current position.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.info.ActivityDetail;
import com.welteza.bean.ActivityInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.widget.RoundTopAngleImageView;

import java.util.List;

public class HDListAdapter extends BaseAdapter {

	private List<ActivityInfo> list ;
	private Context context ;
	/**
	 * Card width is 96% of Constants.ScreenW, truncated to an int; with a ScreenW of 1080 it is
	 * 1036. The shared LayoutParams below sets the height to width times 0.389, roughly 374/960,
	 * so 1036 gives 403.
	 */
	private int screenW = (int) (Constants.ScreenW * 0.96);
	//高度 960*374
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenW, (int)(screenW*0.389));
	public HDListAdapter(Context context,List<ActivityInfo> list){
		this.list = list ;
		this.context = context ;
	}
	@Override
	public int getCount() {
		// A null list yields an empty list view instead of a crash.
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers must read rows from the list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHold viewHold  = null;
		// The container size is applied only when a row is first inflated, and the same
		// LayoutParams instance is reused for every row.
		if(convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.hd_item_layout, null);
			viewHold = new ViewHold() ;
			viewHold.whole = (LinearLayout) convertView.findViewById(R.id.whole);
			viewHold.hdImage = (RoundTopAngleImageView)convertView.findViewById(R.id.hd_image);
			viewHold.viewPagerContainer = (FrameLayout) convertView.findViewById(R.id.viewPagerContainer);
			viewHold.hdTitle = (TextView) convertView.findViewById(R.id.title);
			viewHold.hdJoinNum = (TextView) convertView.findViewById(R.id.join_num);
			viewHold.endTime = (TextView) convertView.findViewById(R.id.end_time);
			viewHold.location = (TextView) convertView.findViewById(R.id.location);
			viewHold.activityState =(TextView)convertView.findViewById(R.id.activity_state);
			viewHold.viewPagerContainer.setLayoutParams(lp);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag() ;
		}
		final ActivityInfo info=list.get(position);
		Constants.loadImage(R.drawable.default_loading_img_1080x420, info.getImageUrl(), viewHold.hdImage);
		viewHold.hdTitle.setText(info.getActivityName());
		viewHold.hdJoinNum.setText(info.getApplySum() + "人参加");
		// The deadline is converted from long to String and back to long before
		// StringUtils.getTimeNosecend formats it.
		viewHold.endTime.setText("报名截止 "+StringUtils.getTimeNosecend(StringUtils.toLong(Long.toString(info.getRegistrationDeadline()))));
		viewHold.location.setText(info.getAddress());
		// The ended label appears only when the current date is strictly after the end time; equal
		// values keep it hidden.
		if(info.getCurrentDate()>(info.getEndTime())){
			viewHold.activityState.setVisibility(View.VISIBLE);
		}else{
			viewHold.activityState.setVisibility(View.GONE);
		}
		// Reattached on every bind so a recycled row opens the activity it now shows. The
		// activity's id travels under the extra key "id".
		viewHold.whole.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("id", info.getId());
				Intent intent = new Intent(context, ActivityDetail.class);
				if (bundle != null) {
					intent.putExtras(bundle);
				}
				context.startActivity(intent);	
			}
		});
		return convertView;
	}
	class ViewHold{
		LinearLayout whole ;
		RoundTopAngleImageView hdImage ;
		ImageView isnewbg ;
		FrameLayout viewPagerContainer;
		TextView hdTitle ;
		TextView hdJoinNum ;
		TextView endTime ;
		TextView location;
		TextView activityState ;
	}
}
