/*
 * Binds ActivityInfo records to rows of activity_item_layout. Each row shows an image, the
 * activity name, the raw audit result, the registration deadline, the address, and a state label
 * that appears only once the current date is past the end time. One LayoutParams, sized from
 * Constants.ScreenW, is shared by every inflated row's image container. Rows reuse a ViewHold kept
 * as their tag.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.bean.ActivityInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.widget.RoundTopAngleImageView;

import java.util.List;

public class activityListAdapter extends BaseAdapter {
	/**
	 * 96% of Constants.ScreenW, truncated to an int: for example, 1080 gives 1036.
	 */
	private int screenW = (int) (Constants.ScreenW *0.96);
	/**
	 * The height is 0.389 of the width, so 1036 gives 403. The size is fixed when the adapter is
	 * constructed.
	 */
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenW,(int) (screenW *0.389));

	private List<ActivityInfo> list ;
	private Context context ;
	public activityListAdapter(Context context,List<ActivityInfo> list){
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns fixed values that do not depend on the row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_item_layout, null);
			viewHold = new ViewHold();
			viewHold.whole = (LinearLayout)convertView.findViewById(R.id.whole);
			viewHold.hdImage = (RoundTopAngleImageView)convertView.findViewById(R.id.hd_image);
			viewHold.viewPagerContainer = (FrameLayout)convertView.findViewById(R.id.viewPagerContainer);
			viewHold.hdTitle = (TextView)convertView.findViewById(R.id.title);
			viewHold.auditResult = (TextView)convertView.findViewById(R.id.audit_result);
			viewHold.endTime= (TextView)convertView.findViewById(R.id.end_time);
			viewHold.location = (TextView)convertView.findViewById(R.id.location);
			viewHold.activityState = (TextView)convertView.findViewById(R.id.activity_state);
			// Every inflated container receives this same LayoutParams instance, so all image
			// areas are one size.
			viewHold.viewPagerContainer.setLayoutParams(lp);
			convertView.setTag(viewHold);
		}else{
			// The holder saved as the tag at inflation is reused for a recycled row.
			viewHold = (ViewHold)convertView.getTag();
		}
		ActivityInfo info = list.get(position);

		Constants.loadImage(R.drawable.default_loading_img_1080x420,info.getImageUrl(),viewHold.hdImage);
		viewHold.hdTitle.setText(info.getActivityName());
		// The audit result is shown as it comes, with no label in front.
		viewHold.auditResult.setText(info.getAuditResult());
		// The deadline goes through a round trip from long to string and back via
		// StringUtils.toLong, then is formatted without seconds.
		viewHold.endTime.setText("报名截止 " + StringUtils.getTimeNosecend(StringUtils.toLong(Long.toString(info.getRegistrationDeadline()))));
		// The label shows only when the current date is strictly after the end time; at equal
		// values it is GONE and takes no space.
		if(info.getCurrentDate() > info.getEndTime()){
			viewHold.activityState.setVisibility(View.VISIBLE);
		}else{
			viewHold.activityState.setVisibility(View.GONE);
		}
		viewHold.location.setText(info.getAddress());
		return convertView;
	}

	class ViewHold{
		LinearLayout whole;
		RoundTopAngleImageView hdImage;
		FrameLayout viewPagerContainer;
		TextView hdTitle;
		TextView auditResult;
		TextView endTime;
		TextView location;
		TextView activityState;
	}
}
