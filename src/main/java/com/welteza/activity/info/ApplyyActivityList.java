/*
 * Reuses ActivityList for the events the current user released. Only the adapter, the list task
 * 211, the "mine" type, the title and the detail screen differ.
 */
package com.welteza.activity.info;

import android.widget.BaseAdapter;

import com.welteza.adapter.activityApplyListAdapter;

/**
 * 我的活动: the events the user released, with their audit state (task 211); a row opens ApplyActivityDetail.
 */
public class ApplyyActivityList extends ActivityList {

	@Override
	protected BaseAdapter createAdapter() {
		return new activityApplyListAdapter(this, list);
	}

	@Override
	protected int listTask() {
		return 211;
	}

	@Override
	protected String listType() {
		// Sent as the request's "type" value.
		return "mine";
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("我的活动");
	}

	@Override
	protected Class<?> detailClass() {
		return ApplyActivityDetail.class;
	}
}
