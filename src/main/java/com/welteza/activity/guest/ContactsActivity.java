package com.welteza.activity.guest;

import android.view.View;

import com.welteza.base.BaseActivity;

/**
 * Shell so MainService's routing compiles; issue 7 writes this screen from its callers.
 */
public class ContactsActivity extends BaseActivity {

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
