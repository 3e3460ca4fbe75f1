/*
 * Reuses ApplyActivityDetail's loading and reply handling with the audit layout and task 213, and
 * replaces its buttons with agree and disagree. An audit reply goes through the parent's
 * non-detail branch, which closes the screen on success.
 */
package com.welteza.activity.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.constants.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 活动审批详情 (extras "id", "state"): the event awaiting audit (task 213); agree passes it, disagree refuses it
 * with the opinion written (task 214).
 */
public class ApprovaActivityDetail extends ApplyActivityDetail {

	@InjectView(id = R.id.operate_linearlayout)
	View operate;
	@InjectView(id = R.id.first_input_advice)
	EditText inputAdvice;
	@InjectView(id = R.id.agree)
	View agree;
	@InjectView(id = R.id.disagree)
	View disagree;

	@Override
	protected int layout() {
		return R.layout.activity_approva_detail;
	}

	@Override
	protected int detailTask() {
		return 213;
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("活动审批");
	}

	@Override
	protected void setOnClickListener() {
		agree.setOnClickListener(this);
		disagree.setOnClickListener(this);
	}

	/**
	 * Replaces the parent's handler, so again_apply and to_delete clicks are not handled here, and
	 * setOnClickListener registers neither of them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agree:
			audit(1);
			break;
		case R.id.disagree:
			audit(2);
			break;
		default:
			break;
		}
	}

	/** 1 passes, 2 refuses; a refusal needs the opinion. */
	private void audit(int result) {
		String opinion = inputAdvice.getText().toString().trim();
		// Agreeing may go with an empty opinion, which is then sent as an empty string.
		if (result == 2 && TextUtils.isEmpty(opinion)) {
			Constants.commonToast(this, "请填写审批意见");
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("auditResult", result);
		try {
			map.put("auditOpinion", URLEncoder.encode(opinion, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		send(214, map);
	}
}
