/*
 * Binds UserInfo rows showing avatar, name, employee number and a phone icon, plus a checkbox for
 * picking participants in meeting mode. Picked people live in two caller-owned collections, a key
 * set and a user list, which the checkbox and row-tap handlers change together. When a row is
 * bound, the key set decides whether its box is checked. Each data change also calls back into
 * EmployeeActivity when that is the host context. Tapping the phone icon opens a dialog whose
 * button starts a call.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.office.EmployeeActivity;
import com.welteza.app.WorkApplication;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ParticipantAdapter extends ArrayAdapter<UserInfo> {
	private ArrayList<UserInfo> list;
	private Context context;
	private int mResuorce;
	private MyDialog dailingDialog;
	private boolean isFromMeeting;
	List<UserInfo> selectedList;
	Set<String> selectedKeys;
	public static final int ID_GOODS_CHECK = 9999;
	/**
	 * Acts only on a button whose id is ID_GOODS_CHECK. It reads a String tag such as "3,0", takes
	 * 3 as the row index, sets that UserInfo's checked flag and refreshes.
	 */
	private CompoundButton.OnCheckedChangeListener check = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case ID_GOODS_CHECK:
				if (buttonView.getTag() != null) {
					String value = (String) buttonView.getTag();
					String[] values = value.split(",");
					int index = Integer.valueOf(values[0]);
					int groupposition = Integer.valueOf(values[1]);
					if (list != null && list.size() > 0) {
						((UserInfo) list.get(index)).setChecked(isChecked);
						notifyDataSetChanged();
					}
				}
				break;
			}
		}

	};
	static class ViewHolder {
		ImageView image;// 头像
		ImageView call;// 电话
		TextView name;// 人员姓名
		CheckBox box;
		TextView num;// 编号
		LinearLayout worker;
		
	}

	/**
	 * The casts mean objects and selectList must be ArrayList instances, or construction throws
	 * ClassCastException. The selection collections are kept by reference, so each add or remove
	 * here changes the caller's own collections.
	 */
	public ParticipantAdapter(Context context, int resource, List<UserInfo> objects, boolean isFromMeeting, List<UserInfo> selectList, Set<String> selectedKeys) {
		super(context, resource, objects);
		this.mResuorce = resource;
		this.list = (ArrayList<UserInfo>) objects;
		this.context = context;
		this.isFromMeeting = isFromMeeting;
		this.selectedList = (ArrayList<UserInfo>) selectList;
		this.selectedKeys = selectedKeys;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		if (convertView != null) {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(mResuorce, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) view.findViewById(R.id.user_logo);
			viewHolder.call = (ImageView) view.findViewById(R.id.worker_phone);
			viewHolder.name = (TextView) view.findViewById(R.id.user_name);
			viewHolder.num = (TextView) view.findViewById(R.id.user_num);
			viewHolder.worker = (LinearLayout) view.findViewById(R.id.worker_info);
			viewHolder.box = (CheckBox) view.findViewById(R.id.checkbox_add_to_meeting);
			view.setTag(viewHolder);
		}

		final UserInfo user = (UserInfo) list.get(position);

		// An isShow of 0 hides the phone icon with INVISIBLE, which keeps its space so the rows
		// stay aligned.
		int isShow = user.getIsShow();
		if (isShow == 0) {
			viewHolder.call.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.call.setVisibility(View.VISIBLE);
		}

		
		// The avatar URL is the app-wide image prefix followed by the user's logo path, with
		// default_head as the placeholder.
		Constants.loadImage(R.drawable.default_head,
				WorkApplication.getInstance().getGlobalImageurl()
						+ user.getLogoUrL(), viewHolder.image);

		// 直接拨打电话
		viewHolder.call.setTag(position);
		// The handler reads the position back from the tag, so a recycled icon dials the row it
		// currently shows.
		viewHolder.call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone = list.get((Integer) v.getTag()).getPhone();
				if (StringUtil.isNull(phone)) {
					Constants.commonToast(getContext(), "没有联系人号码");
				} else {
					dailing(phone);
				}
			}
		});

		viewHolder.name.setText(user.getUserName()); // 设置员工姓名
		viewHolder.num.setText(user.getEmployNum()); // 设置员工ID
		if (isFromMeeting) {
			
			viewHolder.box.setVisibility(View.VISIBLE);
			viewHolder.box.setTag(position);
			// Detaching the listener first stops setChecked, which restores this row's state on a
			// reused view, from firing the handler bound for the view's previous user.
			viewHolder.box.setOnCheckedChangeListener(null);
			viewHolder.box.setChecked(selectedKeys.contains(user.getKey()));
			viewHolder.box.setOnCheckedChangeListener(check);
			
			// Replaces check and captures this row's user. Checking adds the key and the user only
			// when the key is new, so selectedList gets no duplicates. Unchecking removes the key
			// and hands removal from the list to UserInfo.removeFromList.
			viewHolder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (buttonView.isChecked()) {
								if(!selectedKeys.contains(user.getKey())){
									selectedKeys.add(user.getKey());
									selectedList.add(user);
								}
							} else {
								selectedKeys.remove(user.getKey());
								
								user.removeFromList(selectedList);
							}
							notifyDataSetChanged();
						}
					});

			viewHolder.worker.setTag(position);
			// Picks the branch from the box's current state: an unchecked box adds the user.
			// notifyDataSetChanged then rebinds the row so the box follows selectedKeys. The box
			// is looked up inside the tapped worker_info view, so it must sit within that layout.
			viewHolder.worker.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					CheckBox box = (CheckBox) view.findViewById(R.id.checkbox_add_to_meeting);
					if (!box.isChecked()) {
						if(!selectedKeys.contains(user.getKey())){
							selectedKeys.add(user.getKey());
							selectedList.add(user);
						}
					} else {
						selectedKeys.remove(user.getKey());

						user.removeFromList(selectedList);
					}
					notifyDataSetChanged();

				}
			});

		}
		return view;
	}

	/**
	 * Runs on each data change, including every check toggle and row tap, so the EmployeeActivity
	 * select-all button follows the selection. Other host contexts get only the plain refresh.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		
		if(context instanceof EmployeeActivity){
			EmployeeActivity mEmployeeActivity = (EmployeeActivity) context;
			mEmployeeActivity.refrushAllSelectBtn();
		}
	}
	/**
	 * The call button starts ACTION_CALL on a tel: URI, which dials directly and needs the
	 * CALL_PHONE permission. FLAG_ACTIVITY_NEW_TASK lets the stored context start it even when
	 * that context is not an Activity.
	 */
	protected void dailing(String phone) {
		if (StringUtil.isNull(phone)) {
			Constants.commonToast(getContext(), "没有联系人号码");
		} else {
			dailingDialog = MyDialog.createInstance(getContext());
			dailingDialog.setCancelable(true);
			dailingDialog.show();
			dailingDialog.setTitle("电话号码");
			dailingDialog.setMessage(phone);
			dailingDialog.setPositiveButton("拨打", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
							dailingDialog.dismiss();
						}

					});
			dailingDialog.setCancelButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dailingDialog.dismiss();
					dailingDialog = null;
				}
			});
		}
	}
}
