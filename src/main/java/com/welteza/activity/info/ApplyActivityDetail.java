/*
 * Shows one event by id and lets its owner act on it. reqDetail sends the detail task through
 * send, which adds the id to every request. refresh fills the views from the reply and keeps the
 * event in info. A reply to any other task is treated as an action result and closes the screen on
 * success. The layout, detail task, title and buttons are hooks that ApprovaActivityDetail
 * overrides, so the optional buttons are checked for null before use.
 */
package com.welteza.activity.info;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ActivityInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;

/**
 * 我的活动详情 (extras "id" and "state", the audit result the list showed): the event as released (task 215)
 * with the auditor's opinion; a refused or pending one can be edited again in AddActivity, and deleted (219).
 */
public class ApplyActivityDetail extends BaseActivity {

	ImageView titleImage;
	TextView activityName;
	TextView linkman;
	TextView phone;
	TextView address;
	TextView registerEndTime;
	TextView beginTime;
	TextView endTime;
	TextView maxNum;
	TextView activityContent;
	TextView state;
	View adviceLayout;
	TextView advice;
	TextView adviceTime;
	View againApply;
	View toDelete;

	/**
	 * Taken from the "id" extra; it is 0 when the extra is missing and is sent as is.
	 */
	protected int id;
	/**
	 * Null until the detail reply arrives, so again_apply does nothing before then.
	 */
	protected ActivityInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		// found here rather than injected: the injector fills only the runtime class's own fields
		titleImage = (ImageView) findViewById(R.id.hd_title_image);
		activityName = (TextView) findViewById(R.id.activity_name);
		linkman = (TextView) findViewById(R.id.linkman);
		phone = (TextView) findViewById(R.id.phone);
		address = (TextView) findViewById(R.id.address);
		registerEndTime = (TextView) findViewById(R.id.register_end_time);
		beginTime = (TextView) findViewById(R.id.begin_time);
		endTime = (TextView) findViewById(R.id.end_time);
		maxNum = (TextView) findViewById(R.id.max_num);
		activityContent = (TextView) findViewById(R.id.activity_content);
		state = (TextView) findViewById(R.id.state);
		adviceLayout = findViewById(R.id.first_advice_linerlayout);
		advice = (TextView) findViewById(R.id.first_advice);
		adviceTime = (TextView) findViewById(R.id.first_advice_time);
		againApply = findViewById(R.id.again_apply);
		toDelete = findViewById(R.id.to_delete);
		id = getIntent().getIntExtra("id", 0);
		String auditResult = getIntent().getStringExtra("state");
		// The audit result from the list is shown at once, before the detail loads.
		state.setText(auditResult);
		// A passed event cannot be released again, so its again_apply button is hidden. The null
		// check lets a layout from layout() omit the button.
		if (againApply != null && "已通过".equals(auditResult)) {
			againApply.setVisibility(View.GONE);
		}
		reqDetail();
	}

	/** Back from the edit form, the detail is asked for again. */
	@Override
	protected void onRestart() {
		super.onRestart();
		reqDetail();
	}

	protected int layout() {
		return R.layout.activity_apply_detail;
	}

	protected int detailTask() {
		return 215;
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("活动详情");
		// Delete is made visible only in this initView, so an override that does not call it
		// leaves the button as the layout has it.
		if (toDelete != null) {
			toDelete.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setOnClickListener() {
		if (againApply != null) {
			againApply.setOnClickListener(this);
		}
		if (toDelete != null) {
			toDelete.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again_apply:
			if (info != null) {
				Bundle bundle = new Bundle();
				// The whole event goes to AddActivity, which prefills from it and sends the edit
				// task with its id.
				bundle.putSerializable("activityInfo", info);
				openActivity(AddActivity.class, bundle);
			}
			break;
		case R.id.to_delete:
			// Delete sends no fields of its own; send adds the id.
			send(219, new HashMap<String, Object>());
			break;
		default:
			break;
		}
	}

	/** Sends the task for this event (its id added). */
	protected void send(int task, HashMap<String, Object> map) {
		// Overwrites any "id" the caller already put in the map.
		map.put("id", id);
		ProgressDialogUtil.showMsgDialog(this);
		MainService.newTask(new Task(task, map));
	}

	protected void reqDetail() {
		send(detailTask(), new HashMap<String, Object>());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		if (msg.obj == null) {
			ProgressDialogUtil.dismissDialog();
			Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
			return true;
		}
		if (!super.refresh(msg)) {
			return false;
		}
		// Replies are matched on msg.what, the task number, so a subclass that overrides
		// detailTask still lands in this branch.
		if (msg.what == detailTask()) {
			ConnResult<ActivityInfo> result = (ConnResult<ActivityInfo>) msg.obj;
			// A success with no event is treated like a failure and only shows a toast.
			if (result.getResultCode() == 0 && result.getResultObject() != null) {
				info = result.getResultObject();
				show(info);
			} else {
				Constants.commonToast(this, result.getMessage());
			}
		} else {
			// a delete or an audit: done, back to the list
			ConnResult<String> result = (ConnResult<String>) msg.obj;
			Constants.commonToast(this, result.getMessage());
			if (result.getResultCode() == 0) {
				finish();
			}
		}
		return true;
	}

	protected void show(ActivityInfo info) {
		// The image URL is the app's global image prefix joined with the event's relative path.
		Constants.loadImage(R.drawable.default_loading_img_1080x420,
				WorkApplication.getInstance().getGlobalImageurl() + info.getImageUrl(), titleImage);
		activityName.setText(info.getActivityName());
		linkman.setText(info.getLinkman());
		phone.setText(info.getPhone());
		address.setText(info.getAddress());
		registerEndTime.setText(StringUtils.getTimeNosecend(info.getRegistrationDeadline()));
		beginTime.setText(StringUtils.getTimeNosecend(info.getStartTime()));
		endTime.setText(StringUtils.getTimeNosecend(info.getEndTime()));
		// For example, 30 gives "30人", and 0 or less gives "不限".
		maxNum.setText(info.getUpperLimit() > 0 ? info.getUpperLimit() + "人" : "不限");
		// Content arrives as HTML and is rendered with its markup.
		activityContent.setText(Html.fromHtml(info.getActivityContent()));
		// The opinion block is shown only once an audit time exists; the texts are set either way.
		boolean audited = !StringUtils.isEmpty(info.getSuggestiong_time());
		adviceLayout.setVisibility(audited ? View.VISIBLE : View.GONE);
		advice.setText(info.getSuggestiong());
		adviceTime.setText(info.getSuggestiong_time());
	}
}
