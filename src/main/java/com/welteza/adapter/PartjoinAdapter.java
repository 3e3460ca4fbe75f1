/*
 * Binds UserInfo rows with avatar, name, employee number, phone icon and checkbox, keeping
 * selection both in each UserInfo's checked flag and in the caller's selectList. A row tap only
 * flips the checkbox, so the checkbox listener is the one place that updates selection. Tapping
 * the phone icon first copies the row's name, company and first organisation name into fields.
 * dailing then reads those fields to build a contact dialog, so they must be set before it runs.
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
import com.welteza.app.WorkApplication;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.MyPhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class PartjoinAdapter extends ArrayAdapter<UserInfo> {
	private ArrayList<UserInfo> list;
	private Context context;
	private int mResuorce;
	private MyPhoneDialog dailingDialog;
	/**
	 * Set by the phone click handler just before dailing, which uses them for the dialog title and
	 * message.
	 */
	private String userName;
	private String companyName;
	private String departmentName;
	private boolean isFromMeeting;
	private ArrayList<UserInfo> selectList;

	public static final int ID_GOODS_CHECK = 9999;
	private CompoundButton.OnCheckedChangeListener check = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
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

	class ViewHolder {
		ImageView image;// 头像
		ImageView call;// 电话
		TextView name;// 人员姓名
		CheckBox box;
		TextView num;// 编号
		LinearLayout worker;

	}

	/**
	 * The casts mean objects and selectList must be ArrayList instances. selectList is the
	 * caller's list, kept by reference and changed in place.
	 */
	public PartjoinAdapter(Context context, int resource,
			List<UserInfo> objects, boolean isFromMeeting,
			List<UserInfo> selectList) {
		super(context, resource, objects);
		this.mResuorce = resource;
		this.list = (ArrayList<UserInfo>) objects;
		this.context = context;
		this.isFromMeeting = isFromMeeting;
		this.selectList = (ArrayList<UserInfo>) selectList;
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
		
		new UserInfo();
		final UserInfo user = list.get(position);
		Constants.loadImage(
				R.drawable.default_head,
				WorkApplication.getInstance().getGlobalImageurl()
						+ user.getLogoUrL(), viewHolder.image);

		
		// 直接拨打电话
		viewHolder.call.setTag(position);
		viewHolder.call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four values are read at the tag's position, which is the row this recycled
				// icon currently shows.
				userName = list.get((Integer) v.getTag()).getUserName();
				companyName = list.get((Integer) v.getTag()).getCompanyName();
				departmentName = list.get((Integer) v.getTag())
						.getFirstOrgName();
				final String phone = list.get((Integer) v.getTag()).getPhone();
				if (StringUtil.isNull(phone)) {
					Constants.commonToast(getContext(), "没有联系人号码");
				} else {
					dailing(phone);
				}
			}
		});
		viewHolder.name.setText(user.getUserName());
		viewHolder.num.setText(user.getEmployNum());
		// Only visibility depends on meeting mode; the checkbox is tagged and wired on every row
		// either way.
		if (isFromMeeting) {
			viewHolder.box.setVisibility(View.VISIBLE);
		} 
		viewHolder.box.setTag(position);
		// Clearing the listener first keeps setChecked, which restores the saved flag on a reused
		// row, from running the previous row's handler and changing selectList.
		viewHolder.box.setOnCheckedChangeListener(null);
		viewHolder.box.setChecked(list.get(position).Checked());
		viewHolder.box.setOnCheckedChangeListener(check);
		final ViewHolder holder = viewHolder;
		// Replaces check. It writes the new state into the UserInfo first so that binding can
		// restore it after recycling, then appends the user to selectList or removes it. Removal
		// relies on UserInfo equality to find the entry.
		viewHolder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						list.get((Integer) buttonView.getTag()).setChecked(isChecked);
						if (holder.box.isChecked()) {
							selectList.add(list.get((Integer) buttonView
									.getTag()));
						} else {

							selectList.remove(list.get((Integer) buttonView
									.getTag()));
						}
					}
				});
		viewHolder.worker.setTag(position);
		// Goes through setChecked so a row tap and a direct box tap share one path. For example,
		// tapping an unchecked row checks the box, sets that user's flag and appends it to
		// selectList.
		viewHolder.worker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// the checkbox listener updates selectList
				if (holder.box.isChecked()) {
					holder.box.setChecked(false);
				} else {
					holder.box.setChecked(true);
				}

			}
		});

		return view;
	}

	/**
	 * Follows the same dial flow as ParticipantAdapter, but the title is the stored user name and
	 * the message lists phone, company and department on labelled lines. setTextStyle is applied
	 * before the message is set.
	 */
	protected void dailing(String phone) {
		if (StringUtil.isNull(phone)) {
			Constants.commonToast(getContext(), "没有联系人号码");
		} else {
			dailingDialog = MyPhoneDialog.createInstance(getContext());
			dailingDialog.setCancelable(true);
			dailingDialog.show();
			dailingDialog.setTitle(userName);
			dailingDialog.setTextStyle();
			dailingDialog.setMessage("电话：\t" + phone + "\n" + "公司：\t"
					+ companyName + "\n" + "部门：\t" + departmentName);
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
