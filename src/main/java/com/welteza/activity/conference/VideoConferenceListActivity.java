/*
 * Shows three conference fragments in a swipeable pager, with a row of three tabs above it. Tab
 * clicks move the pager, and every page change, by tap or by swipe, goes through one listener that
 * restyles the tabs. Tab index, fragment list order and the switch cases in onPageSelected all
 * share the numbering 0, 1, 2. Exactly one tab is highlighted blue and shows its indicator view.
 */
package com.welteza.activity.conference;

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
import com.welteza.fragment.VideoConferenceEndedFragment;
import com.welteza.fragment.VideoConferenceIsFragment;
import com.welteza.fragment.VideoConferenceWillFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoConferenceListActivity extends BaseActivity {

	private RelativeLayout mVideoConfIs;
	private RelativeLayout mVideoConfWill;
	private RelativeLayout mVideoConfEnded;

	private Resources res;// 定义一个颜色资源

	private MyFragmentAdapter mAdapter;

	private ViewPager mViewPager;

	private TextView videoConfIs;
	private TextView videoConfWill;
	private TextView videoConfEnded;

	private View vConfIs;
	private View vConfWill;
	private View vConfEnded;

	/**
	 * List order sets the page index of each fragment. Its size also tells initView whether setup
	 * has already run.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_conference_list);
	}

	/** 重置颜色 */
	private void resetTextView() {
		// Depends on initView having set res and the tab views; called before that, these fields
		// are null.
		videoConfIs.setTextColor(res.getColor(R.color.gray_text));
		videoConfWill.setTextColor(res.getColor(R.color.gray_text));
		videoConfEnded.setTextColor(res.getColor(R.color.gray_text));

		videoConfIs.setTextSize(15);
		videoConfWill.setTextSize(15);
		videoConfEnded.setTextSize(15);

		vConfIs.setVisibility(View.GONE);
		vConfWill.setVisibility(View.GONE);
		vConfEnded.setVisibility(View.GONE);
	}

	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("视频会议");
		// After the first run the list holds three fragments, so later calls skip setup and add no
		// duplicate fragments or listeners.
		if (fragments.size() < 3) {
			res = getResources();
			videoConfIs = (TextView) findViewById(R.id.id_video_Conf_Is);
			videoConfWill = (TextView) findViewById(R.id.id_video_Conf_Will);
			videoConfEnded = (TextView) findViewById(R.id.id_video_Conf_Ended);

			mVideoConfIs = (RelativeLayout) findViewById(R.id.bt_vc_is);
			mVideoConfWill = (RelativeLayout) findViewById(R.id.bt_vc_will);
			mVideoConfEnded = (RelativeLayout) findViewById(R.id.bt_vc_ended);

			vConfIs = (View) findViewById(R.id.v_vc_is);
			vConfWill = (View) findViewById(R.id.v_vc_will);
			vConfEnded = (View) findViewById(R.id.v_vc_ended);

			mVideoConfIs.setOnClickListener(new TabOnClickListener(0));
			mVideoConfWill.setOnClickListener(new TabOnClickListener(1));
			mVideoConfEnded.setOnClickListener(new TabOnClickListener(2));

			// 建立fragments集合获取Fragment对象
			fragments.add(new VideoConferenceIsFragment());
			fragments.add(new VideoConferenceWillFragment());
			fragments.add(new VideoConferenceEndedFragment());
			mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
			mAdapter = new MyFragmentAdapter(getSupportFragmentManager(),
					fragments);
			mViewPager.setAdapter(mAdapter);
			// Keeps the tab styling in step with swipes as well as tab clicks.
			mViewPager.addOnPageChangeListener(new TabOnPageChangeListener());

			// The first page is highlighted by hand, since the listener only reacts to page
			// changes.
			videoConfIs.setTextColor(res.getColor(R.color.color_blue));
			vConfIs.setVisibility(View.VISIBLE);
			vConfWill.setVisibility(View.GONE);
			vConfEnded.setVisibility(View.GONE);
		}
	}

	/**
	 * Each tab stores the pager index it selects; this index must match the fragment's place in
	 * the list.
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
	 * 页卡切换监听
	 */
	public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Clears every tab first so that only the selected one ends up blue with a visible
			// indicator.
			resetTextView();// 重置颜色
			switch (position) {
			case 0:

				videoConfIs.setTextColor(res.getColor(R.color.color_blue));
				vConfIs.setVisibility(View.VISIBLE);
				break;
			case 1:
				videoConfWill.setTextColor(res.getColor(R.color.color_blue));
				vConfWill.setVisibility(View.VISIBLE);
				break;
			case 2:
				videoConfEnded.setTextColor(res.getColor(R.color.color_blue));
				vConfEnded.setVisibility(View.VISIBLE);
				break;
			// Only three pages exist, so other positions leave all tabs reset.
			default:
				break;
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected boolean refresh(Message msg) {
		// Handles no task replies; every message is reported as not handled.
		return false;
	}

}
