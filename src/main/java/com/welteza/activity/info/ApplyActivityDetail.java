package com.welteza.activity.info;

import android.view.View;

import com.welteza.base.BaseActivity;

/**
 * Shell so MainService's routing compiles; issue 6 writes this screen from its callers.
 */
public class ApplyActivityDetail extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	public void onClick(View v) {
	}
}
