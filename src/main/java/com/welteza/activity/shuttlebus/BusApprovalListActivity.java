/*
 * Hosts two shuttle-bus review lists in a ViewPager: index 0 is BusPengdingListFragment and index
 * 1 BusApprovalListFragment. Tapping a tab header moves the pager through TabOnClickListener.
 * TabOnPageChangeListener then recolours the headers and shows the underline of the selected page,
 * whether it was reached by tap or by swipe. res, the header views and the pager are assigned only
 * in initView, so both listeners rely on it having run.
 */
package com.welteza.activity.shuttlebus;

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
import com.welteza.fragment.BusApprovalListFragment;
import com.welteza.fragment.BusPengdingListFragment;

import java.util.ArrayList;

/**
 * 班车审核列表
 */
public class BusApprovalListActivity extends BaseActivity 
{
	private ViewPager mViewPager;
	private MyFragmentAdapter mAdapter;
	private RelativeLayout mTabPengding, mTabApproval;
	private TextView tvPengding,tvApproval;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private View vPengding,vApproval;
	private Resources res;
	private int lastValue = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_apply_list);
	}

	@Override
	public void onClick(View v) 
	{
		
	}

	@Override
	protected void initView() 
	{
		showTopBack();
		showTopTitle("班车审核列表");
		// Guards against adding the two fragments again if initView runs more than once; after the
		// first run the list holds exactly two.
		if(fragments.size()<2)
		{
			res=getResources();
			tvPengding = (TextView) findViewById(R.id.tv_bus_pengding);
			tvApproval = (TextView) findViewById(R.id.tv_bus_approval);
			mTabPengding = (RelativeLayout) findViewById(R.id.lv_bus_pengding);
			mTabApproval = (RelativeLayout) findViewById(R.id.lv_bus_approval);
			vPengding=findViewById(R.id.vc_pengding);
			vApproval=findViewById(R.id.vc_approval);
			mTabPengding.setOnClickListener(new TabOnClickListener(0));
			mTabApproval.setOnClickListener(new TabOnClickListener(1));
			fragments.add(new BusPengdingListFragment());
			fragments.add(new BusApprovalListFragment());
			mViewPager = (ViewPager) findViewById(R.id.bus_viewpager);
			mAdapter = new MyFragmentAdapter(getSupportFragmentManager(),fragments);
			mViewPager.setAdapter(mAdapter);
			mViewPager.addOnPageChangeListener(new TabOnPageChangeListener());
			// The pager reports only page changes, so the starting tab 0 is highlighted here by
			// hand.
			tvPengding.setTextColor(res.getColor(R.color.color_blue_t));
			vPengding.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setOnClickListener() 
	{
		
	}

	/**
	 * This screen sends no tasks, so every message is reported as handled.
	 */
	@Override
	protected boolean refresh(Message msg) 
	{
		return true;
	}
	
	/**
	 * index is the pager position to show, matching the order of the fragments list: 0 pending, 1
	 * processed.
	 */
	public class TabOnClickListener implements View.OnClickListener 
	{
		private int index = 0;
		public TabOnClickListener(int i) 
		{
			index = i;
		}
		
		public void onClick(View v)
		{
			mViewPager.setCurrentItem(index);
		}
	}
	
	public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener 
	{
		public void onPageScrollStateChanged(int state) 
		{
			
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) 
		{
			if (positionOffset != 0.0F) 
			{
				if(lastValue<positionOffsetPixels)
				{
					if(lastValue<positionOffsetPixels)
					{
						
					}
				}
			}
		}

		public void onPageSelected(int position) 
		{
			// Every header is greyed first, then only the selected one is coloured; a position
			// other than 0 or 1 would leave both grey.
			resetTextView();
			switch (position) 
			{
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
	}
	
	/**
	 * INVISIBLE rather than GONE keeps each underline's space, so the header layout does not shift
	 * when the selection moves.
	 */
	private void resetTextView()
	{
		tvApproval.setTextColor(res.getColor(R.color.gray_text
				));
		tvPengding.setTextColor(res.getColor(R.color.gray_text
				));
		vPengding.setVisibility(View.INVISIBLE);
		vApproval.setVisibility(View.INVISIBLE);
	}
	
}
