/*
 * Collects an event's fields, checks the required ones and sends them URL-encoded as one task; a
 * success reply closes the form. When onCreate finds an ActivityInfo under "activityInfo", it
 * keeps it in editing and prefills every field from it. The submit then carries that event's id
 * and uses the edit task. The three time fields share one picker flow: a tap records which field
 * is picking, and pickOk writes the chosen text back there.
 */
package com.welteza.activity.info;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ActivityInfo;
import com.welteza.bean.ConnResult;
import com.welteza.callback.DateTimePickListener;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.widget.DateTimePickDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 发布活动: releases an event for audit (task 132), or, given the extra "activityInfo" (ApplyActivityDetail's
 * again_apply), edits that event and files it again (task 229). Times are picked as "yyyy-MM-dd HH:mm".
 */
public class AddActivity extends BaseActivity implements DateTimePickListener {

	@InjectView(id = R.id.activity_name)
	EditText activityName;
	@InjectView(id = R.id.person_name)
	EditText linkman;
	@InjectView(id = R.id.phone)
	EditText phone;
	@InjectView(id = R.id.address)
	EditText address;
	@InjectView(id = R.id.max_num)
	EditText maxNum;
	@InjectView(id = R.id.begin_time)
	TextView beginTime;
	@InjectView(id = R.id.end_time)
	TextView endTime;
	@InjectView(id = R.id.register_end_time)
	TextView registerEndTime;
	@InjectView(id = R.id.content)
	EditText content;
	@InjectView(id = R.id.add)
	View add;

	/**
	 * Null for a new event; otherwise the event being edited, whose id goes into the edit request.
	 */
	private ActivityInfo editing;
	/** The time field the open picker writes to. */
	private TextView picking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity);
		// No extras, or extras without the key, leave editing null and the form empty.
		editing = getIntent().getExtras() == null ? null
				: (ActivityInfo) getIntent().getExtras().getSerializable("activityInfo");
		if (editing != null) {
			activityName.setText(editing.getActivityName());
			linkman.setText(editing.getLinkman());
			phone.setText(editing.getPhone());
			address.setText(editing.getAddress());
			// An upper limit of 0 is shown here as "0".
			maxNum.setText(String.valueOf(editing.getUpperLimit()));
			beginTime.setText(StringUtils.getTimeNosecend(editing.getStartTime()));
			endTime.setText(StringUtils.getTimeNosecend(editing.getEndTime()));
			registerEndTime.setText(StringUtils.getTimeNosecend(editing.getRegistrationDeadline()));
			content.setText(editing.getActivityContent());
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle(editing == null ? "发布活动" : "修改活动");
	}

	@Override
	protected void setOnClickListener() {
		beginTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		registerEndTime.setOnClickListener(this);
		add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.begin_time:
		case R.id.end_time:
		case R.id.register_end_time:
			// Remembered so that pickOk knows which of the three fields to fill; the picker opens
			// on that field's current text.
			picking = (TextView) v;
			DateTimePickDialogUtil picker = new DateTimePickDialogUtil(this, picking.getText().toString());
			picker.setListener(this);
			picker.dateTimePicKDialog(true);
			break;
		case R.id.add:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	public void pickOk(String dateStr) {
		// Null only if no time field has been tapped yet.
		if (picking != null) {
			picking.setText(dateStr);
		}
	}

	private void submit() {
		// Each pair holds a value and the toast shown when it is empty. Checking stops at the
		// first empty one in this order, so with name and phone both blank only "请输入活动名称" appears.
		// The maximum number is not in the list and may be left blank.
		String[][] fields = { { text(activityName), "请输入活动名称" }, { text(linkman), "请输入联系人" },
				{ text(phone), "请输入联系电话" }, { text(address), "请输入活动地点" }, { text(beginTime), "请选择开始时间" },
				{ text(endTime), "请选择结束时间" }, { text(registerEndTime), "请选择报名截止时间" }, { text(content), "请输入活动内容" } };
		for (String[] field : fields) {
			if (TextUtils.isEmpty(field[0])) {
				Constants.commonToast(this, field[1]);
				return;
			}
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Text fields are URL-encoded as UTF-8 before sending.
		map.put("activityName", encode(text(activityName)));
		map.put("linkman", encode(text(linkman)));
		map.put("phone", encode(text(phone)));
		map.put("address", encode(text(address)));
		// A blank limit is sent as "0", which ApplyActivityDetail shows as 不限; the limit itself is
		// sent unencoded.
		map.put("upperLimit", TextUtils.isEmpty(text(maxNum)) ? "0" : text(maxNum));
		map.put("startTime", encode(text(beginTime)));
		map.put("endTime", encode(text(endTime)));
		map.put("registrationDeadline", encode(text(registerEndTime)));
		map.put("activityContent", encode(text(content)));
		if (editing != null) {
			map.put("id", editing.getId());
		}
		ProgressDialogUtil.showMsgDialog(this);
		// 132 releases a new event; 229 saves changes to the edited one.
		MainService.newTask(new Task(editing == null ? 132 : 229, map));
	}

	private static String text(TextView view) {
		// Trimmed, so a field holding only spaces counts as empty.
		return view.getText().toString().trim();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	protected boolean refresh(Message msg) {
		// With no reply there is only a toast, and the form stays open for another try.
		if (msg.obj == null) {
			ProgressDialogUtil.dismissDialog();
			Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
			return true;
		}
		if (!super.refresh(msg)) {
			return false;
		}
		@SuppressWarnings("unchecked")
		ConnResult<String> result = (ConnResult<String>) msg.obj;
		// The server message is shown on success and failure alike; only result code 0 closes the
		// form.
		Constants.commonToast(this, result.getMessage());
		if (result.getResultCode() == 0) {
			finish();
		}
		return true;
	}
}
