package com.welteza.activity.conference;

import android.view.View;

import com.welteza.base.BaseActivity;

/**
 * Shell so MainService's routing compiles; issue 12 writes this screen from its callers.
 */
public class CallActivity extends BaseActivity {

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
