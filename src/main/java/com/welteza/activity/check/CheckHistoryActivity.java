/*
 * Shows the current user's sign-in records for the month. onCreate fills in the header with the
 * date, user name, company name and logo, then calls getList. getList posts task 26 to MainService
 * with a page number. The reply comes back later through refresh under the same task id. There it
 * replaces the contents of the list that the adapter shares, and updates the record count.
 */
package com.welteza.activity.check;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.CheckInHistoryAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.CheckInListInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 签到列表
 */
public class CheckHistoryActivity extends BaseActivity{

	/**
	 * This is the list handed to the adapter in onCreate. refresh changes it in place and then
	 * notifies the adapter, so it must not be reassigned.
	 */
	private List<CheckInListInfo> list;
	private CheckInHistoryAdapter adapter;
	@InjectView(id = R.id.check_list)
	private ListView listView;
	/**
	 * Sent to the server as pNo. It starts at 1 and nothing in this class changes it.
	 */
	private int page = 1;
	@InjectView(id = R.id.month)
	private TextView date;
	@InjectView(id = R.id.name)
	private TextView name;
	@InjectView(id = R.id.sum)
	private TextView sum;
	@InjectView(id = R.id.company_name)
	private TextView companyName;
	private String nameString;
	private String companyNameString;
	@InjectView(id = R.id.logo1)
	private RoundAngleImageView logo1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_in_list);
		list = new ArrayList<CheckInListInfo>();
		adapter = new CheckInHistoryAdapter(list, this);
		listView.setAdapter(adapter);
		showInfo();
		getList();
	}
	
	
	/**
	 * 显示个人信息
	 */
	private void showInfo(){
		Calendar c = Calendar.getInstance();
		// The time zone is fixed at GMT+8, so the year and month follow that zone rather than the
		// device's zone.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String mYear = String.valueOf(c.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero, so 1 is added. Month index 0 is shown as "1", with no
		// zero padding.
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
		date.setText(mYear + "-" + mMonth);
		
		nameString = WorkApplication.getInstance().getUserInfo().getUserName();
		if (!nameString.isEmpty()) {
			name.setText(nameString);
		}
		companyNameString = WorkApplication.getInstance().getUserInfo().getCompanyName();
		if (!companyNameString.isEmpty()) {
			companyName.setText(companyNameString);
		}
		
		Constants.loadImage(R.drawable.default_head, WorkApplication.getInstance().getFullLogoUrl(), logo1);		
	}
	
	/**
	 * 获取签到列表
	 */
	@SuppressWarnings("unchecked")
	public void getList() {
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String,Object> map = new HashMap();
		map.put("pNo", page);
		// Task id 26 must match the case in refresh where the reply is handled.
		MainService.newTask(new Task(26, map));
	}
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("签到记录");
	}

	@Override
	protected void setOnClickListener() {
		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// When the base class rejects the message, the list is emptied so that no stale rows stay
		// on screen.
		if (!super.refresh(msg)) {
			list.clear();
			adapter.notifyDataSetChanged();
			return false;
		}
		SerializableMap sMap = (SerializableMap) msg.getData().getSerializable("param");
		sMap.getMap();
		switch (msg.what) {
			case 26:
				ProgressDialogUtil.dismissDialog();
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
					break;
				}
				ConnResult<List<CheckInListInfo>> result = (ConnResult<List<CheckInListInfo>>) msg.obj;
				// The list is cleared before rows are added, so each reply replaces the rows shown
				// rather than appending to them.
				list.clear();
				if (result.getResultCode() == 0) {
					list.addAll(result.getResultObject());
					if (list.size() > 0) {
						// The count shown is the number of records returned in this reply.
						sum.setText(""+list.size());
					}
				} else {
					Constants.commonToast(this, result.getMessage());
				}
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
		return true;
	}

}
