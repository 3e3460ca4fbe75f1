/*
 * Reuses ActivityList for the events awaiting audit. It swaps in its own adapter, list task 212,
 * the "audit" type, the title and ApprovaActivityDetail as the row target.
 */
package com.welteza.activity.info;

import android.widget.BaseAdapter;

import com.welteza.adapter.activityListAdapter;

/**
 * 活动审批: the events awaiting audit (task 212, auditors only); a row opens ApprovaActivityDetail.
 */
public class ApprovaActivitylList extends ActivityList {

	@Override
	protected BaseAdapter createAdapter() {
		return new activityListAdapter(this, list);
	}

	@Override
	protected int listTask() {
		return 212;
	}

	@Override
	protected String listType() {
		return "audit";
	}

	/**
	 * Does not call ActivityList's initView, so the add and history buttons are not made visible.
	 */
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("活动审批");
	}

	@Override
	protected Class<?> detailClass() {
		return ApprovaActivityDetail.class;
	}
}
