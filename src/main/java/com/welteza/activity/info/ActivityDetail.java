package com.welteza.activity.info;

import android.view.View;
import android.widget.EditText;

import com.welteza.bean.Comment;

import com.welteza.base.BaseActivity;

/**
 * Shell so MainService's routing compiles; issue 6 writes this screen from its callers.
 */
public class ActivityDetail extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	public void onClick(View v) {
	}

	public Comment selectComment;
	public EditText input_comment_content;
	public boolean isActivityComment;

	public void comment() {
	}
}
