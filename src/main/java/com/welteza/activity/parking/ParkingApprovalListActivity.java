/*
 * Shows two tabs in a ViewPager: one for pending parking applications and one for processed ones.
 * Each tab is backed by a fragment in a list handed to MyFragmentAdapter. initView looks up the
 * tab views and adds the fragments only on its first run. A tap on a tab header moves the pager to
 * that page, and each page change recolours the headers and moves the underline.
 */
package com.welteza.activity.parking;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.MyFragmentAdapter;
import com.welteza.base.BaseActivity;
import com.welteza.fragment.ParkingApprovalListFragment;
import com.welteza.fragment.ParkingPendingListFragment;

import java.util.ArrayList;

//车位审核列表页面
public class ParkingApprovalListActivity extends BaseActivity {

	private TextView tvPengding, tvApproval;
	private ViewPager mViewPager;
	private RelativeLayout mTabPengding, mTabApproval;
	private View vPengding, vApproval;
	/**
	 * Pager pages in order: index 0 holds the pending list and index 1 holds the approval list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private MyFragmentAdapter mAdapter;
	
	private Resources res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_for_parking_space2);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("车位审核列表");
		// This guard keeps a repeated initView from adding more fragments or listeners, so the
		// list holds exactly two after the first run.
		if (fragments.size() < 2) {
			res = getResources();
			tvPengding = (TextView) findViewById(R.id.tv_car_pengding);
			tvApproval = (TextView) findViewById(R.id.tv_car_approval);
			mTabPengding = (RelativeLayout) findViewById(R.id.lv_car_pengding);
			mTabApproval = (RelativeLayout) findViewById(R.id.lv_car_approval);
			vPengding = findViewById(R.id.v_pengding);
			vApproval = findViewById(R.id.v_approvalsed);
			// The tab indexes 0 and 1 match the order the fragments are added below.
			mTabPengding.setOnClickListener(new TabOnClickListener(0));
			mTabApproval.setOnClickListener(new TabOnClickListener(1));
			fragments.add(new ParkingPendingListFragment());
			fragments.add(new ParkingApprovalListFragment());
			mViewPager = (ViewPager) findViewById(R.id.car_viewpager);
			mAdapter = new MyFragmentAdapter(getSupportFragmentManager(),
					fragments);
			mViewPager.setAdapter(mAdapter);
			mViewPager.addOnPageChangeListener(new TabOnPageChangeListener());
			// The first tab starts highlighted. Here the second underline is set to GONE, but
			// resetTextView later hides underlines with INVISIBLE.
			tvPengding.setTextColor(res.getColor(R.color.color_blue_t));
			vPengding.setVisibility(View.VISIBLE);
			vApproval.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected boolean refresh(Message msg) {
		return false;
	}

	/**
	 * Keeps the page index its header was built with and moves the pager there on a tap. The page
	 * change listener then updates the headers.
	 */
	public class TabOnClickListener implements View.OnClickListener {

		private int index = 0;

		public TabOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}

	}

	/**
	 * Greys both headers and hides both underlines, so onPageSelected only has to highlight the
	 * chosen tab.
	 */
	private void resetTextView() {
		tvApproval.setTextColor(res.getColor(R.color.gray_text));
		tvPengding.setTextColor(res.getColor(R.color.gray_text));
		vPengding.setVisibility(View.INVISIBLE);
		vApproval.setVisibility(View.INVISIBLE);
	}

	/**
	 * 页卡切换监听
	 */
	public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			resetTextView();
			switch (position) {
			case 0:
				tvPengding.setTextColor(res.getColor(R.color.color_blue_t));
				vPengding.setVisibility(View.VISIBLE);
				break;
			case 1:
				tvApproval.setTextColor(res.getColor(R.color.color_blue_t));
				vApproval.setVisibility(View.VISIBLE);
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (positionOffset != 0f){
				if (lastValue < positionOffsetPixels && lastValue < positionOffsetPixels) {

				}
			}
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	private int lastValue = -1;

}
