/*
 * Collects a meeting request for the room handed over by the previous screen and submits it as
 * task 23. The attendees live in selectList and their keys in selectedKeys. Both go to
 * OrgBookActivity when people are added, and selectList is replaced in place by what it returns;
 * freshName then rebuilds the keys and the grid. submit groups attendee ids by districtType into
 * comma-joined strings, URL-encodes the text fields, and shows a progress dialog before queuing
 * the task. refresh receives the reply as message 23 and closes the screen only when the result
 * code is 0.
 */
package com.welteza.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.office.OrgBookActivity;
import com.welteza.adapter.MeetingUserAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.callback.DateTimePickListener;
import com.welteza.constants.Constants;
import com.welteza.widget.DateTimePickDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 会议申请：会议室由上一屏给出（roomId、data），参会人员（个人或单位）从通讯录选取，提交为任务23。
 */
public class ApplyForMettingActivity extends BaseActivity {

	/** 通讯录选人的请求码 */
	private static final int PICK_ATTENDEES = 1;

	@InjectView(id = R.id.metting_referred)
	private EditText theme;
	@InjectView(id = R.id.metting_content)
	private EditText content;
	@InjectView(id = R.id.choose_start_time)
	private TextView startTime;
	@InjectView(id = R.id.choose_end_time)
	private TextView endTime;
	@InjectView(id = R.id.choose_metting_address)
	private TextView address;
	@InjectView(id = R.id.applicant)
	private TextView applicant;
	@InjectView(id = R.id.application_department)
	private TextView department;
	@InjectView(id = R.id.add_people)
	private View addPeople;
	@InjectView(id = R.id.meeting_user_line)
	private View userLine;
	@InjectView(id = R.id.meeting_user_name)
	private GridView userNames;
	@InjectView(id = R.id.way_sms)
	private CheckBox sms;
	@InjectView(id = R.id.way_email)
	private CheckBox email;
	@InjectView(id = R.id.edit_emailpsd)
	private View emailPasswordLine;
	@InjectView(id = R.id.email_password)
	private EditText emailPassword;
	@InjectView(id = R.id.submit_application)
	private Button submit;

	/**
	 * Stays 0 when the intent carries no extras, and is sent as is.
	 */
	private int roomId;
	/** 已选的参会者：个人（districtType 4）或单位/部门/小组（1/2/3） */
	private final ArrayList<UserInfo> selectList = new ArrayList<UserInfo>();
	/**
	 * Always the set of getKey values of selectList. freshName rebuilds it whenever the list
	 * changes, so the picker never sees stale ticks.
	 */
	private final HashSet<String> selectedKeys = new HashSet<String>();
	private MeetingUserAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_for_metting);
		// Without extras, roomId stays 0 and the address row keeps the text from the layout.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			roomId = bundle.getInt("roomId");
			address.setText(bundle.getString("data"));
		}
		UserInfo user = WorkApplication.getInstance().getUserInfo();
		applicant.setText(user.getUserName());
		department.setText(user.getFirstOrgName());
		// The adapter shares selectList by reference, so the list is only ever cleared and
		// refilled in place, never reassigned.
		adapter = new MeetingUserAdapter(this, selectList);
		userNames.setAdapter(adapter);
		// Run once at start so the attendee line starts hidden while the list is empty.
		freshName();
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("会议申请");
	}

	@Override
	protected void setOnClickListener() {
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		addPeople.setOnClickListener(this);
		submit.setOnClickListener(this);
		// The password row is visible only while email is ticked; submit reads the password under
		// the same condition.
		email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				emailPasswordLine.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_start_time:
		case R.id.choose_end_time:
			// Both time fields share one picker, and the tapped view is passed so the chosen value
			// lands on that field.
			pickTime((TextView) v);
			break;
		case R.id.add_people:
			Intent intent = new Intent(this, OrgBookActivity.class);
			intent.putExtra("isFromMeeting", true);
			// The current selection goes to the picker so it can show existing ticks. ArrayList
			// and HashSet are Serializable, so the casts hold.
			intent.putExtra("selectList", (Serializable) selectList);
			intent.putExtra("selectedKeys", (Serializable) selectedKeys);
			startActivityForResult(intent, PICK_ATTENDEES);
			break;
		case R.id.submit_application:
			submit();
			break;
		default:
			break;
		}
	}

	private void pickTime(final TextView view) {
		// An empty field opens the picker at the current time in "yyyy-MM-dd HH:mm"; five past two
		// in the afternoon gives the HH:mm part 14:05. Otherwise the picker starts from the
		// field's own text.
		String init = view.getText().length() > 0 ? view.getText().toString()
				: new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		DateTimePickDialogUtil dialog = new DateTimePickDialogUtil(this, init);
		dialog.setListener(new DateTimePickListener() {
			@Override
			public void pickOk(String dateStr) {
				view.setText(dateStr);
			}
		});
		dialog.dateTimePicKDialog(true);
	}

	/** 参会者按类型分开提交：个人 userIds，单位 companyIds，部门 firstOrgIds，小组 secondOrgIds */
	private void submit() {
		// Indexed by districtType, so 1 maps to companyIds, 2 to firstOrgIds, 3 to secondOrgIds
		// and 4 to userIds.
		String[] keys = { "", "companyIds", "firstOrgIds", "secondOrgIds", "userIds" };
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (UserInfo info : selectList) {
			String key = keys[info.getDistrictType()];
			// The first id of a type is stored alone and later ones are appended after a comma.
			// Two people with ids 7 and 9 plus one department with id 3 give userIds "7,9" and
			// firstOrgIds "3". A type with no attendee gets no key at all.
			map.put(key, map.containsKey(key) ? map.get(key) + "," + info.getId() : info.getId());
		}
		try {
			map.put("roomId", roomId);
			// Only the theme is trimmed. Every text is URL-encoded as UTF-8, so spaces become '+'
			// and Chinese characters become percent escapes.
			map.put("meetingTheme", URLEncoder.encode(theme.getText().toString().trim(), "utf-8"));
			map.put("content", URLEncoder.encode(content.getText().toString(), "utf-8"));
			map.put("startTime", URLEncoder.encode(startTime.getText().toString(), "utf-8"));
			map.put("endTime", URLEncoder.encode(endTime.getText().toString(), "utf-8"));
			// Both flags are always sent, as 1 or 0.
			map.put("isSms", sms.isChecked() ? 1 : 0);
			map.put("isEmail", email.isChecked() ? 1 : 0);
			if (email.isChecked()) {
				map.put("emailPassword", URLEncoder.encode(emailPassword.getText().toString(), "utf-8"));
			}
		} catch (UnsupportedEncodingException e) {
			Constants.commonToast(this, "提交失败");
			return;
		}
		// The dialog goes up before the task is queued; the reply comes back through refresh as
		// message 23.
		ProgressDialogUtil.showMsgDialog(this);
		MainService.newTask(new Task(23, map));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data leaves the current selection untouched.
		if (requestCode == PICK_ATTENDEES && resultCode == RESULT_OK && data != null) {
			@SuppressWarnings("unchecked")
			List<UserInfo> picked = new ArrayList<UserInfo>((List<UserInfo>) data.getSerializableExtra("selectList"));
			selectList.clear();
			selectList.addAll(picked);
			freshName();
		}
	}

	/** 参会者变动后（选人返回、MeetingUserAdapter 删除）刷新名单 */
	public void freshName() {
		// The keys are rebuilt from the list, so removals done by MeetingUserAdapter also drop
		// their keys.
		Set<String> keys = new HashSet<String>();
		for (UserInfo info : selectList) {
			keys.add(info.getKey());
		}
		selectedKeys.clear();
		selectedKeys.addAll(keys);
		adapter.notifyDataSetChanged();
		// The attendee line is hidden whenever nobody is selected.
		userLine.setVisibility(selectList.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	protected boolean refresh(Message msg) {
		// When the base class declines the message, nothing is handled here and false is passed
		// on.
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 23:
			if (msg.obj == null) {
				// A null reply gives the timeout text when Constants.NetworkStatus is true, and
				// the network error string otherwise.
				Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<String> result = (ConnResult<String>) msg.obj;
			// The server message is always shown, but only result code 0 closes the screen, so a
			// failed request keeps the form filled for a retry.
			Constants.commonToast(this, result.getMessage());
			if (result.getResultCode() == 0) {
				finish();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
