/*
 * Hosts the shuttle bus screen: a two-page pager holding a bus-finding map page and a bus line
 * list page, plus a drop-down menu anchored on the bus_more view. Tapping that view builds a
 * SelectPopupView, fills it from a string array and shows it in a PopupWindow that dims the
 * current window. The menu reports the picked row back through okClick, which switches the page
 * and title or opens the application list screen. Back, both from the button and the system key,
 * goes to the first page before it finishes the activity.
 */
package com.welteza.activity.shuttlebus;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welteza.R;
import com.welteza.adapter.MyFragmentAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.base.BaseActivity;
import com.welteza.callback.SelectListener;
import com.welteza.fragment.BusLineListFragment;
import com.welteza.fragment.FindBusFragment;
import com.welteza.utils.DisplayUtil;
import com.welteza.widget.NoScrollViewPager;
import com.welteza.widget.SelectPopupView;

import java.util.ArrayList;
import java.util.List;

public class BusMainActivity extends BaseActivity implements AdapterView.OnItemClickListener,SelectListener{   
	
    /**
     * Page indexes in the pager; they match the order in which initView adds the fragments, and
     * okClick passes the menu's type straight to setCurrentItem.
     */
    private static final int FIND_BUS = 0;
	private static final int BUS_LINE = 1;
	
	@InjectView(id = R.id.bus_more)
    private LinearLayout applicationHistory;
	
	private SelectPopupView selectPopupView;
	private PopupWindow popupWindow;
	private List<String> listStr;
	private ImageButton btnReturn;
	private NoScrollViewPager mViewPager;
	
	private MyFragmentAdapter mAdapter;
	BusLineListFragment busLineListFragment;
	FindBusFragment findBusFragment;
	Fragment mCurrentFragment;
	List<Fragment> fragments = new ArrayList<Fragment>();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_viewpage_layout);
        // Relies on applicationHistory already being bound to the bus_more view at this point, or
        // this throws.
        applicationHistory.setVisibility(View.VISIBLE);
		btnReturn = (ImageButton) findViewById(R.id.btn_back);
    }
    
    @Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.bus_more:
			
			// A fresh popup view is built on every tap, but listStr is filled only once and
			// reused.
			selectPopupView = new SelectPopupView(BusMainActivity.this);
			selectPopupView.setSelectListener(BusMainActivity.this);
			int[] resouce={R.drawable.bus_map,R.drawable.bus_list,R.drawable.bus_history};
			if (listStr == null) { 
				listStr = new ArrayList<String>();
				String[] orderStateArry = getResources().getStringArray(R.array.busline_state);
				// The string array must have no more entries than resouce, since resouce[i] is
				// read for each index.
				for (int i = 0; i < orderStateArry.length; i++) {
					getResources().getDrawable(resouce[i]);
					listStr.add(orderStateArry[i]);
				}
			}
			showPopuptWindow(listStr, DisplayUtil.dip2px(BusMainActivity.this, 28),R.id.bus_more,selectPopupView,resouce);
				    
             break;
		}
	}

	@Override
	protected void initView() {
		// Shows the back button only if btnReturn was already found in onCreate; when it is null
		// the button stays as the layout left it.
		backButton();
		showTopTitle("线路地图");
		// Builds the pages only while fewer than two exist, so a repeated call does not add
		// duplicate fragments; index 0 is the map page and index 1 the line list.
		if (fragments.size() < 2) {
			findBusFragment = new FindBusFragment();
			busLineListFragment = new BusLineListFragment();
			findBusFragment.setApplicationContext(getApplicationContext());
			fragments.add(findBusFragment);
			fragments.add(busLineListFragment);
			mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
			mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
			mViewPager.setAdapter(mAdapter);
		}
	}
    
    @Override
    protected void setOnClickListener() {
        applicationHistory.setOnClickListener(this);
    }
    
    /**
     * Shows the menu 150 dp wide and as tall as its content, focusable, just below
     * applicationHistory (10 px upward), and dims the current window to 0.7 alpha until it is
     * dismissed.
     */
    @SuppressLint("NewApi")
	protected void showPopuptWindow(List<String> list, int popUpStation,
			int resouceId,SelectPopupView view,int[] resouce) {
		
		view.showFieldNull(list, resouceId,resouce);
		
		popupWindow = new PopupWindow(view, DisplayUtil.dip2px(BusMainActivity.this, 150),
				WindowManager.LayoutParams.WRAP_CONTENT,true);
		
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
		params.alpha=0.7f;//设置背景亮度
		AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
		
		popupWindow.showAsDropDown(applicationHistory, 0,  -10);
		
		// Restores full window alpha whenever the popup closes, including when closed by an
		// outside touch.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
		        params.alpha=1f;//设置背景亮度
		        AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
			}
		});
		
	} 
    /**
     * Does nothing unless a popup is showing; nulling the field makes later calls no-ops until a
     * new popup is shown.
     */
    private void closePopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			
			WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
	        params.alpha=1f;//设置背景亮度
	        AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
		}
		
	}
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void cancelClick() {
		
	}

	
	@Override
	public void okClick(int resouceId,int type) {
		closePopupWindow();
		switch (resouceId) {
		case R.id.bus_more:
			
			switch (type) {
			case FIND_BUS:
				mViewPager.setCurrentItem(type);
				showTopTitle("线路地图");
				break;
			case BUS_LINE:
				mViewPager.setCurrentItem(type);
				showTopTitle("线路列表");
				break;
			case 2:
				openActivity(BusApplyListActivity.class);
				
				break;
			default:
				break;
			}
			
			break;

		default:
			break;
		}
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the map page free its map; the field is null if initView never ran.
		if(findBusFragment!=null){
			findBusFragment.destroyMap();
		}
	}
    
    private void backButton() {
		if (btnReturn != null) {
			btnReturn.setVisibility(View.VISIBLE);
			btnReturn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					close();
				}
			});
		}
	}
    
    @Override
    public void onBackPressed() {
		close();		
	}
    
	/**
	 * Acts only once both fragments and the pager exist; otherwise back presses are ignored. From
	 * the line list page it returns to the map page, and from the map page it finishes the
	 * activity.
	 */
	private void close() {
		if (busLineListFragment != null && findBusFragment != null && mViewPager != null) {
			if (mViewPager.getCurrentItem() == FIND_BUS) {
				finish();
			} else {
				mViewPager.setCurrentItem(FIND_BUS);
			}

		}
	}
}
