package com.welteza.activity.mall;

import android.view.View;

import com.welteza.base.BaseActivity;

/**
 * Shell so MainService's routing compiles; issue 11 writes this screen from its callers.
 */
public class GoodsChooseNumActivity extends BaseActivity {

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
