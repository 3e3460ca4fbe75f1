/*
 * Common base for the app's fragments, matching the activity base with click throttling, header
 * helpers, navigation, session-expiry handling and saving the user info across recreation.
 * onCreate registers the fragment with MainService and creates a Handler that uses this fragment
 * as its callback. Subclasses inflate their layout through setContentView, which stores rootView
 * and injects annotated views. Every onStart calls initFragmentView and setOnClickListener, and
 * the header helpers work only once rootView exists.
 */
package com.welteza.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.Injector;
import com.welteza.widget.MyDialog;
import com.welteza.widget.ProgressDialogUtil;

public abstract class BaseFragment extends Fragment implements Handler.Callback,
		View.OnClickListener {
	public static final String TAG = "BaseFragment";
	public static final int REQUEST_LOGIN_CART = 1;

	/*** 对象创建时间 **/
	private long objectCreateTime;

	public long getObjectCreateTime() {
		return objectCreateTime;
	}

	/** 类中的double click时间 **/
	private long clickTime = 0;

	protected ImageButton btnBack;
	protected TextView textTitle;
	protected ImageView btnLogo;
	protected Handler mHandler;
	protected ImageButton news;

	/**
	 * 防止重复点击，两次点击间隔需大于1秒
	 * 
	 * @return true-可点击，false-不可点击
	 **/
	protected boolean checkClick() {
		// Works the same way as the activity version: every call records its time, so clicks less
		// than one second after the previous one are rejected.
		boolean result = false;
		long currentTime = System.currentTimeMillis();
		if (currentTime - clickTime > 1000) {
			result = true;
			clickTime = currentTime;
		} else {
			result = false;
			clickTime = currentTime;
		}
		return result;
	}

	/**
	 * Returning false lets mHandler fall back to its own handleMessage. Subclasses override this
	 * to process messages posted to mHandler.
	 */
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the saved user before mHandler is created and the fragment is registered, in
		// the same way as BaseActivity.onCreate.
		objectCreateTime = System.currentTimeMillis();
		if (savedInstanceState != null
				&& savedInstanceState.getSerializable("userInfo") != null) {
			WorkApplication.getInstance().setUserInfo(
					(UserInfo) savedInstanceState.getSerializable("userInfo"));
			Constants.initScreenWH(getActivity());
		}
		// The handler sends each message to this fragment's handleMessage.
		mHandler = new Handler(this);
		MainService.addFragment(this);
		/** 获取Injector单例 **/
		initInjector();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 实用Injector注解的方式，将FindViewById/setOnClickListener/setOnItemClickListener得简化，
	 * 需设置相关注解
	 * 
	 * @param layoutResID
	 */
	protected void setContentView(final int layoutResID) {
		// The layout is inflated with no parent, and the result is kept in rootView, which the
		// header helpers below rely on.
		rootView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
		getInjector().injectView(this, rootView);
	}

	protected View rootView = null;

	@Override
	public void onStart() {
		super.onStart();
		/** 初始化控件并给按钮注册事件 **/
		initFragmentView();
		// Like the activity base, these hooks run on every start, so they must be safe to repeat.
		setOnClickListener();
	}

	/**
	 * 初始化viewer,由子类负责具体实现
	 */
	protected abstract void initFragmentView();

	/**
	 * 给button注册事件,由子类负责具体实现
	 */
	protected abstract void setOnClickListener();

	@Override
	public void onDestroy() {
		// Unregisters before the superclass teardown, as the counterpart of
		// MainService.addFragment in onCreate.
		MainService.removeFragment(this);
		super.onDestroy();
	}

	Injector mInjector;

	private void initInjector() {
		getInjector();// 从Injector，获取一个单例
	}

	/**
	 * Lazily caches the Injector singleton, so setContentView works even if initInjector has not
	 * run.
	 */
	public Injector getInjector() {
		if (mInjector == null) {
			mInjector = Injector.getInstance();// 从Injector，获取一个单例
		}
		return mInjector;
	}

	protected void hideTopBack() {
		// Does nothing until setContentView has set rootView. The view found is cached, so later
		// calls skip the lookup.
		if (rootView != null) {
			if (btnBack == null) {
				btnBack = (ImageButton) rootView.findViewById(R.id.btn_back);
			}
			btnBack.setVisibility(View.GONE);
		}
	}

	protected void setHeadTitle(final String title) {
		if (rootView != null) {
			// The title view is looked up once and cached, and both setHeadTitle overloads share
			// it.
			if (textTitle == null) {
				textTitle = (TextView) rootView.findViewById(R.id.title);
			}
			textTitle.setText(title);
		}
	}

	protected void setHeadTitle(final int rid) {
		if (rootView != null) {
			if (textTitle == null) {
				textTitle = (TextView) rootView.findViewById(R.id.title);
			}
			textTitle.setText(rid);
		}
	}

	protected void openActivity(Class<?> pClass) {
		// Uses the host activity as the intent context, so the fragment must be attached.
		Intent intent = new Intent(getActivity(), pClass);
		startActivity(intent);
	}

	protected void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(getActivity(), pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	/**
	 * 返回处理
	 * 
	 * @param msg
	 * @return true执行刷新;false 不执行刷新
	 */
	protected boolean refresh(Message msg) {
		// 隐藏掉progress
		ProgressDialogUtil.dismissDialog();
		// msg.obj must be a ConnResult. Codes -4 and -5 go to tokenTimeout and return false.
		ConnResult<?> loginResult = (ConnResult<?>) msg.obj;
		// token过期或失效
		if (loginResult.getResultCode() == -4
				|| loginResult.getResultCode() == -5) {
			tokenTimeout(loginResult.getMessage());
			return false;
		}
		return true;
	}

	private MyDialog myDialog;

	/**
	 * Lazily creates one MyDialog bound to the host activity.
	 */
	private MyDialog getMydialog() {
		if (myDialog == null) {
			myDialog = MyDialog.createInstance(getActivity());
		}
		return myDialog;
	}

	/***
	 * token失效，退出全部activity
	 */
	protected void tokenTimeout(String tokenMessage) {
		// Same order as the activity version: clear the user, close every tracked activity, open
		// login, then show the message.
		WorkApplication.getInstance().setUserInfo(null);
		AppManager.getAppManager().finishAllActivity();
		openActivity(LoginActivity.class);
		Constants.commonToast(getActivity(), tokenMessage);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Restores the saved user only when the entry exists, matching the check in onCreate.
		if (savedInstanceState != null
				&& savedInstanceState.getSerializable("userInfo") != null) {
			WorkApplication.getInstance().setUserInfo(
					(UserInfo) savedInstanceState.getSerializable("userInfo"));
			Constants.initScreenWH(getActivity());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the application-wide user for onCreate or onViewStateRestored to read back.
		outState.putSerializable("userInfo", WorkApplication.getInstance()
				.getUserInfo());
	}

}
