package com.welteza.activity.info;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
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

	@InjectView(id = R.id.hd_title_image)
	ImageView titleImage;
	@InjectView(id = R.id.activity_name)
	TextView activityName;
	@InjectView(id = R.id.linkman)
	TextView linkman;
	@InjectView(id = R.id.phone)
	TextView phone;
	@InjectView(id = R.id.address)
	TextView address;
	@InjectView(id = R.id.register_end_time)
	TextView registerEndTime;
	@InjectView(id = R.id.begin_time)
	TextView beginTime;
	@InjectView(id = R.id.end_time)
	TextView endTime;
	@InjectView(id = R.id.max_num)
	TextView maxNum;
	@InjectView(id = R.id.activity_content)
	TextView activityContent;
	@InjectView(id = R.id.state)
	TextView state;
	@InjectView(id = R.id.first_advice_linerlayout)
	View adviceLayout;
	@InjectView(id = R.id.first_advice)
	TextView advice;
	@InjectView(id = R.id.first_advice_time)
	TextView adviceTime;
	@InjectView(id = R.id.again_apply)
	View againApply;
	@InjectView(id = R.id.to_delete)
	View toDelete;

	protected int id;
	protected ActivityInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		id = getIntent().getIntExtra("id", 0);
		String auditResult = getIntent().getStringExtra("state");
		state.setText(auditResult);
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
				bundle.putSerializable("activityInfo", info);
				openActivity(AddActivity.class, bundle);
			}
			break;
		case R.id.to_delete:
			send(219, new HashMap<String, Object>());
			break;
		default:
			break;
		}
	}

	/** Sends the task for this event (its id added). */
	protected void send(int task, HashMap<String, Object> map) {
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
		if (msg.what == detailTask()) {
			ConnResult<ActivityInfo> result = (ConnResult<ActivityInfo>) msg.obj;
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
		Constants.loadImage(R.drawable.default_loading_img_1080x420,
				WorkApplication.getInstance().getGlobalImageurl() + info.getImageUrl(), titleImage);
		activityName.setText(info.getActivityName());
		linkman.setText(info.getLinkman());
		phone.setText(info.getPhone());
		address.setText(info.getAddress());
		registerEndTime.setText(StringUtils.getTimeNosecend(info.getRegistrationDeadline()));
		beginTime.setText(StringUtils.getTimeNosecend(info.getStartTime()));
		endTime.setText(StringUtils.getTimeNosecend(info.getEndTime()));
		maxNum.setText(info.getUpperLimit() > 0 ? info.getUpperLimit() + "人" : "不限");
		activityContent.setText(Html.fromHtml(info.getActivityContent()));
		boolean audited = !StringUtils.isEmpty(info.getSuggestiong_time());
		adviceLayout.setVisibility(audited ? View.VISIBLE : View.GONE);
		advice.setText(info.getSuggestiong());
		adviceTime.setText(info.getSuggestiong_time());
	}
}
