package com.welteza.activity.office;

import android.view.View;

import com.welteza.base.BaseActivity;

/**
 * Shell so MainService's routing compiles; issue 10 writes this screen from its callers.
 */
public class OrgBookActivity extends BaseActivity {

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
