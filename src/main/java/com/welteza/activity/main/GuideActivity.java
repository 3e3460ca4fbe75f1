/*
 * Shows three guide pages in a ViewPager. Tapping the last page records that the guide was seen
 * and opens the login screen in its place.
 */
package com.welteza.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.welteza.R;
import com.welteza.adapter.PaymentAdapter;
import com.welteza.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：三页，点最后一页记下已引导并进入登录
 */
public class GuideActivity extends BaseActivity {
	/** 与WelcomeActivity读取的偏好文件和键一致 **/
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		LayoutInflater inflater = LayoutInflater.from(this);
		List<View> pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.guide_page_one, null));
		pages.add(inflater.inflate(R.layout.guide_page_two, null));
		View last = inflater.inflate(R.layout.guide_page_three, null);
		// Only the last page listens, so taps on the first two do nothing.
		last.setOnClickListener(this);
		pages.add(last);
		((ViewPager) findViewById(R.id.guidePages)).setAdapter(new PaymentAdapter(pages));
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the flag is stored before the next screen starts; the
		// stored value is the string "false", not a boolean.
		getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_GUIDE_ACTIVITY, "false").commit();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("login", true);
		startActivity(intent);
		// Finished so that Back from the login screen does not return to the guide.
		finish();
	}

	@Override
	protected void initView() {
	}

	/**
	 * Empty because the one listener is set on the last page in onCreate.
	 */
	@Override
	protected void setOnClickListener() {
	}
}
