/*
 * Shows the visitor list as three swipeable fragment pages under a tab header, plus an add button
 * that opens GuestRegisterActivity. initView looks up the tab views, creates the three fragments,
 * attaches them through MyFragmentAdapter and highlights the first tab. Tapping a tab moves the
 * ViewPager through TabOnClickListener. On each page change, TabOnPageChangeListener resets every
 * tab to gray and marks the selected one blue with its underline.
 */
package com.welteza.activity.guest;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.MyFragmentAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.fragment.GuestRegApprovalsedFragment;
import com.welteza.fragment.GuestRegApprovalsedFragmentTwo;
import com.welteza.fragment.GuestRegApprovalsingFragment;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.List;

//访客列表
public class GuestListActivity extends BaseActivity implements
        XListView.IXListViewListener {
    private static final String TAG = GuestListActivity.class.getSimpleName();
    @InjectView(id = R.id.guest_add)
    private LinearLayout guestAdd;

    private ViewPager mViewPager;
    private MyFragmentAdapter mAdapter;
    private TextView approvalsing, approvalsed,approvalsedTwo;
    private RelativeLayout mApprovalsing, mApprovalsed,mApprovalsedTwo;
    private View viewApprovalsing, viewApprovalsed,viewApprovalsedTwo;
    private Resources res;
    /**
     * Nothing in this class assigns it, so it stays false and never forces the pager to be
     * rebuilt.
     */
    private boolean flag;

    /**
     * Page fragments in tab order; the ViewPager position equals the index here.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_list_show);
        // The add button starts visible on this screen.
        guestAdd.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guest_add:
                openActivity(GuestRegisterActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("访客列表");
        // The pager is built only while fewer than three fragments exist, so a repeated initView
        // call does not add a second set.
        if (fragments.size() < 3 || flag) {
            res = getResources();
            approvalsed = (TextView) findViewById(R.id.tv_approvalsed);
            approvalsedTwo= (TextView) findViewById(R.id.tv_approvalsed_two);
            approvalsing = (TextView) findViewById(R.id.tv_approvalsing);
            mApprovalsed = (RelativeLayout) findViewById(R.id.rl_approvased);
            mApprovalsedTwo = (RelativeLayout) findViewById(R.id.rl_approvased_two);
            mApprovalsing = (RelativeLayout) findViewById(R.id.rl_approvasing);
            viewApprovalsing = (View) findViewById(R.id.v_approvalsing);
            viewApprovalsed = (View) findViewById(R.id.v_approvalsed);
            viewApprovalsedTwo = (View) findViewById(R.id.v_approvalsed_two);

            // Tab indices 0, 1 and 2 match the order in which the fragments are added below.
            mApprovalsing.setOnClickListener(new TabOnClickListener(0));
            mApprovalsed.setOnClickListener(new TabOnClickListener(1));
            mApprovalsedTwo.setOnClickListener(new TabOnClickListener(2));

            fragments.add(new GuestRegApprovalsingFragment());
            fragments.add(new GuestRegApprovalsedFragment());
            fragments.add(new GuestRegApprovalsedFragmentTwo());
            mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
            mAdapter = new MyFragmentAdapter(getSupportFragmentManager(),
                    fragments);
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(new TabOnPageChangeListener());
            // Page 0 is shown first without a page-change event, so its tab is highlighted here by
            // hand.
            approvalsing.setTextColor(res.getColor(R.color.color_blue_t));
            viewApprovalsing.setVisibility(View.VISIBLE);
            viewApprovalsed.setVisibility(View.GONE);
            viewApprovalsedTwo.setVisibility(View.GONE);
        }

    }

    /**
     * Moves the pager to a fixed page index; the page-change listener then repaints the header.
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

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Clears every tab, then highlights the selected one; a position above 2 would leave all
         * tabs gray.
         */
        @Override
        public void onPageSelected(int position) {
            resetTextView();
            switch (position) {
                case 0:
                    approvalsing.setTextColor(res.getColor(R.color.color_blue_t));
                    viewApprovalsing.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    approvalsed.setTextColor(res.getColor(R.color.color_blue_t));
                    viewApprovalsed.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    approvalsedTwo.setTextColor(res.getColor(R.color.color_blue_t));
                    viewApprovalsedTwo.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Puts all three tabs back to gray text with hidden underlines.
     */
    private void resetTextView() {
        approvalsed.setTextColor(res.getColor(R.color.gray_text));
        approvalsedTwo.setTextColor(res.getColor(R.color.gray_text));
        approvalsing.setTextColor(res.getColor(R.color.gray_text));
        viewApprovalsed.setVisibility(View.GONE);
        viewApprovalsing.setVisibility(View.GONE);
        viewApprovalsedTwo.setVisibility(View.GONE);
    }

    @Override
    protected void setOnClickListener() {
        guestAdd.setOnClickListener(this);
    }

    /**
     * This screen handles no service messages, so every message is reported as not handled.
     */
    @Override
    protected boolean refresh(Message msg) {
        return false;
    }

    @Override
    public void onRefresh(int type) {

    }

    @Override
    public void onLoadMore(int type) {

    }
}
