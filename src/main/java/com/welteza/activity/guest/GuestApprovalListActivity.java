/*
 * Shows the visitor approval list as two pager pages, pending requests at index 0 and processed
 * ones at index 1, under a header of two tabs. initView builds the pager and tabs once. A tab
 * click moves the pager, and the page-change listener greys both tabs before highlighting the
 * selected one with blue text and an underline. The list callbacks, onClick, setOnClickListener
 * and refresh do nothing here.
 */
package com.welteza.activity.guest;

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
import com.welteza.fragment.GuestApprovalsedFragment;
import com.welteza.fragment.GuestApprovalsingFragment;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 来访审批列表
 */

public class GuestApprovalListActivity extends BaseActivity implements XListView.IXListViewListener {
    private TextView approvalsed, approvalsing; // 导航
    private RelativeLayout mApprovalsed, mApprovalsing;
    private View viewApprovalsing, viewApprovalsed; // 导航_下面一横
    private ViewPager mViewPager; // 翻页控件
    private MyFragmentAdapter mAdapter;// 界面翻页管理器
    private Resources res;
    /**
     * Holds the two page fragments in tab order; its size also tells initView whether setup
     * already ran.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_list);
    }

    /**
     * The list refresh and load-more callbacks do nothing here.
     */
    @Override
    public void onRefresh(int id) {
    }

    @Override
    public void onLoadMore(int id) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("审批列表");
        // Once both fragments are added, later calls skip setup, so pages and listeners are not
        // duplicated.
        if (fragments.size() < 2) {
            res = getResources();
            approvalsed = ((TextView) findViewById(R.id.tv_approvalsed));
            approvalsing = ((TextView) findViewById(R.id.tv_approvalsing));
            mApprovalsed = ((RelativeLayout) findViewById(R.id.rl_approvased));
            mApprovalsing = ((RelativeLayout) findViewById(R.id.rl_approvasing));
            viewApprovalsing = findViewById(R.id.v_approvalsing);
            viewApprovalsed = findViewById(R.id.v_approvalsed);
            // mApprovalsing opens page 0 and mApprovalsed page 1, matching the order the fragments
            // are added below; changing one order without the other would mismatch tabs and pages.
            mApprovalsing.setOnClickListener(new TabOnClickListener(0));
            mApprovalsed.setOnClickListener(new TabOnClickListener(1));
            fragments.add(new GuestApprovalsingFragment());// 索引为0
            fragments.add(new GuestApprovalsedFragment());// 索引为1
            mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
            // fragment管理器
            mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
            // 给viewpager设置适配器
            mViewPager.setAdapter(mAdapter);
            // viewpager类似于listview，都是通过监听滑动事件来显示界面。
            mViewPager.addOnPageChangeListener(new TabOnPageChangeListener());
            // Page 0 is shown first, so its tab is highlighted here directly.
            approvalsing.setTextColor(res.getColor(R.color.color_blue_t));
            viewApprovalsing.setVisibility(View.VISIBLE);
            viewApprovalsed.setVisibility(View.GONE);
        }

    }

    /**
     * Greys both tabs and hides both underlines, so onPageSelected can then highlight exactly one.
     */
    private void resetTextView() {
        approvalsed.setTextColor(res.getColor(R.color.gray_text));
        approvalsing.setTextColor(res.getColor(R.color.gray_text));

        viewApprovalsed.setVisibility(View.GONE);
        viewApprovalsing.setVisibility(View.GONE);
    }

    /**
     * 头文件的点击事件
     */
    public class TabOnClickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Moving the pager to a different page fires onPageSelected, which restyles the tabs.
            mViewPager.setCurrentItem(index);
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int id) {
        }

        @Override
        public void onPageScrolled(int id, float offset,
                                   int offsetPixels) {
        }

        @Override
        public void onPageSelected(int id) {
            // A page id other than 0 or 1 would leave both tabs grey.
            resetTextView();
            switch (id) {
                case 0:
                    approvalsing.setTextColor(res.getColor(R.color.color_blue_t));
                    viewApprovalsing.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    approvalsed.setTextColor(res.getColor(R.color.color_blue_t));
                    viewApprovalsed.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    protected boolean refresh(Message msg) {
        // No messages are handled by this screen.
        return false;
    }
}
