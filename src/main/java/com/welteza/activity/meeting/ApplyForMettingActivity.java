package com.welteza.activity.meeting;

import android.view.View;

import com.welteza.base.BaseActivity;

/**
 * Shell so MainService's routing compiles; issue 10 writes this screen from its callers.
 */
public class ApplyForMettingActivity extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	public void onClick(View v) {
	}

	public void freshName() {
	}
}
