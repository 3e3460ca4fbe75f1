/*
 * Shows the app's home screen with four tabs in a FragmentTabHost. For each tab it builds a header
 * from home_tab_item, using the icon, label and fragment class found at the same index. onCreate
 * builds the tabs, selects the first one and starts the service named in Constants by action and
 * class name. onResume and initView cancel pending notifications. onDestroy clears the stored VC
 * account, logs out of TESDK and clears the LogSDK user. Because tabHost is public static, its
 * value is shared across instances.
 */
package com.welteza.activity.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.huawei.common.LogSDK;
import com.huawei.esdk.te.TESDK;
import com.welteza.R;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.constants.Constants;
import com.welteza.fragment.InfoFragment;
import com.welteza.fragment.LifeFragment;
import com.welteza.fragment.MainFragment;
import com.welteza.fragment.OfficeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面类
 */
public class MainActivity extends BaseActivity {

	//========================= 其他属性 =========================//
	public static FragmentTabHost tabHost;
	/**
	 * Fetched again on every onResume; the catch block there also uses it.
	 */
	private NotificationManager manager;
	private static final int NOTIFICATION_ID = 0;

	@SuppressWarnings("rawtypes")
	private Class[] TO_FRAGMENT;
	private List<TextView> list;
	/**
	 * The tab loop runs TAB_WIDGET_IMG.length times and indexes TAB_NAME and TO_FRAGMENT with the
	 * same i, so all three arrays must keep four entries in the same order.
	 */
	private static final int TAB_WIDGET_IMG[] = { // Tab按钮的图片
		    R.drawable.home_tab_item1, R.drawable.home_tab_item2,
			R.drawable.home_tab_item3, R.drawable.home_tab_item4 };
	private static final int TAB_NAME[] = { // Tab按钮的按钮显示文字
            R.string.tab_hostname_sy, R.string.tab_hostname_zx,
            R.string.tab_hostname_bg, R.string.tab_hostname_sh };

	/************************* 生命周期start *************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing null removes any process-wide default uncaught-exception handler, so uncaught
		// exceptions fall back to the thread group's default handling.
		Thread.setDefaultUncaughtExceptionHandler(null);
		setContentView(R.layout.activity_main);
		Constants.initScreenWH(this);

		TO_FRAGMENT = new Class[] { MainFragment.class, InfoFragment.class,
		        OfficeFragment.class, LifeFragment.class};
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab; it binds the host to this activity's fragment manager and
		// to the R.id.realtabcontent container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// 监听tablayout变化
		tabHost.setOnTabChangedListener(onTabChangeListener);

		for (int i = 0; i < TAB_WIDGET_IMG.length; i++) {
			// The tab tag is the index as a string, for example "0" for the first tab, and
			// FragmentTabHost also uses it as the fragment tag; onResume looks up "0".
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(i));
			View view = LayoutInflater.from(this).inflate(R.layout.home_tab_item, null);
			ImageView imgView = (ImageView) view.findViewById(R.id.img);
			imgView.setImageResource(TAB_WIDGET_IMG[i]);
			TextView tab_name = (TextView) view.findViewById(R.id.tab_name);
			tab_name.setText(TAB_NAME[i]);
			list = new ArrayList<TextView>();
			list.add(tab_name);
			tabSpec.setIndicator(view);
			tabHost.addTab(tabSpec, TO_FRAGMENT[i], null);
		}
		// Starts on index 0, the MainFragment tab.
		tabHost.setCurrentTab(0);
		// 启动蓝牙无感考勤上传服务
		startService(new Intent(Constants.POI_SERVICE_ACTION).setClassName(this, Constants.POI_SERVICE));
	}

	@Override
	protected void onResume() {
		super.onResume();
		baseHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Looks up the home fragment by the tag "0" given to the first tab in onCreate.
				MainFragment home = (MainFragment) getSupportFragmentManager().findFragmentByTag("0");
			}
		}, 100);
		// 清除通知
		try {
			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// If cancelling the single notification throws, the catch cancels all of this app's
			// notifications instead.
			manager.cancel(NOTIFICATION_ID);
		}
		catch (Exception e) {
			e.printStackTrace();
			manager.cancelAll();
		}
	}

	@Override
	public void onDestroy() {
		// Clears the session state in order (stored VC account, TESDK login, LogSDK user) before
		// the base class tears the activity down.
		WorkApplication.mSpUtil.setVCAccount("");
		TESDK.getInstance().logout();
		LogSDK.setUser("");
		super.onDestroy();
	}

	/************************* 生命周期end *************************/
	@Override
	public void onClick(View v) {

	}

	/**
	 * tablayout变化监听
	 */
	private TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {

		@Override
		public void onTabChanged(String tabId) {
		}
	};

	@Override
	protected void initView() {
		NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels notification id 1, which is separate from NOTIFICATION_ID 0 cleared in onResume.
		mNotificationManager.cancel(1);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected boolean refresh(Message msg) {
		// Always reports the message as handled.
		return true;
	}

	// 退出条件
	@Override
	public void onBackPressed() {
		// super is not called, so Back does not simply finish this activity; leaving the app is
		// left to AppManager.ExitInSeconds.
		AppManager.ExitInSeconds(this);

	}
}
