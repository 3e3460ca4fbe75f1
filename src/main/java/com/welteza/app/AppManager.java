/*
 * Keeps a process-wide registry of live activities, fragments and services in one singleton, with
 * every change synchronized on it. Activities sit on a stack whose top is the current screen.
 * Lookups by class scan from the newest entry, so the latest instance of a class wins. The bulk
 * finish methods iterate over a copy because finishActivity removes from the stack. ExitInSeconds
 * uses a static timestamp to require a second back press within two seconds.
 */
package com.welteza.app;

import android.app.Activity;

import com.welteza.base.BaseActivity;
import com.welteza.base.BaseFragment;
import com.welteza.base.BaseService;
import com.welteza.constants.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 界面栈管理：MainService按类查找已登记的界面，返回结果给它
 */
public class AppManager {
	private static final AppManager INSTANCE = new AppManager();
	/** 两次返回键的间隔（毫秒） **/
	private static final long EXIT_INTERVAL = 2000;
	/**
	 * Shared by all callers. Starting at 0 means the first press only shows the toast.
	 */
	private static long lastBackTime = 0;

	private final Stack<BaseActivity> activityStack = new Stack<BaseActivity>();
	private final List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	private final List<BaseService> serviceList = new ArrayList<BaseService>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		return INSTANCE;
	}

	public synchronized void addActivity(BaseActivity activity) {
		activityStack.add(activity);
	}

	public synchronized void addFragment(BaseFragment fragment) {
		fragmentList.add(fragment);
	}

	public synchronized void addService(BaseService service) {
		serviceList.add(service);
	}

	/** 栈顶的界面，栈空为null **/
	public synchronized BaseActivity currentActivity() {
		// Returns null instead of throwing when nothing is registered.
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	public BaseActivity getLastActivity() {
		return currentActivity();
	}

	/** 最近登记的该类界面 **/
	public synchronized BaseActivity getActivityByName(Class<?> cls) {
		// Scans from the top down, so with two instances of one class, the newer one is returned.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			// Compares exact classes, so a subclass instance does not match its parent class.
			if (activityStack.get(i).getClass().equals(cls)) {
				return activityStack.get(i);
			}
		}
		return null;
	}

	public synchronized BaseFragment getFragmentByName(Class<?> cls) {
		for (int i = fragmentList.size() - 1; i >= 0; i--) {
			if (fragmentList.get(i).getClass().equals(cls)) {
				return fragmentList.get(i);
			}
		}
		return null;
	}

	/** 移出栈并结束 **/
	public synchronized void finishActivity(BaseActivity activity) {
		if (activity != null) {
			// Removed from the stack even when it is already finishing, so the stack no longer
			// holds it.
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public synchronized void finishFragment(BaseFragment fragment) {
		fragmentList.remove(fragment);
	}

	public synchronized void finishService(BaseService service) {
		serviceList.remove(service);
	}

	public synchronized void finishAllActivity() {
		// Iterates over a copy because finishActivity removes entries from activityStack. Calling
		// it from here is allowed because synchronized locks are reentrant.
		for (BaseActivity activity : new ArrayList<BaseActivity>(activityStack)) {
			finishActivity(activity);
		}
		activityStack.clear();
	}

	/** 结束除该类以外的全部界面 **/
	public synchronized void finishOtherActivity(Class<?> cls) {
		// Iterates over a copy for the same reason as finishAllActivity; instances of cls stay on
		// the stack.
		for (BaseActivity activity : new ArrayList<BaseActivity>(activityStack)) {
			if (!activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/** 两秒内再按一次返回键退出应用 **/
	public static void ExitInSeconds(Activity activity) {
		long now = System.currentTimeMillis();
		// A press at 10000 ms with the last press at 0 shows the toast and stores 10000. A press
		// at 11500 (1500 ms later) finishes everything, while a press at 13000 (3000 ms later)
		// shows the toast again. A gap of exactly 2000 ms also exits.
		if (now - lastBackTime > EXIT_INTERVAL) {
			lastBackTime = now;
			Constants.commonToast(activity, "再按一次退出程序");
		} else {
			getAppManager().finishAllActivity();
		}
	}
}
