/*
 * Shows a splash image, then after a two-second delay sends the user to the guide, login or main
 * screen. onCreate starts the background services, reads the remember-me flag and posts one
 * delayed message to mHandler. The handler either opens an activity or, for the main-screen case,
 * calls loginRequset, which queues task 226 through MainService. The reply arrives in refresh.
 * That method stores the user, permissions and push client id in WorkApplication before opening
 * MainActivity, or returns to LoginActivity on an empty reply, a null user or a non-zero result
 * code.
 */
package com.welteza.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.LocalPushService;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.DESEncryption;
import com.welteza.utils.Md5Utils;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class WelcomeActivity extends BaseActivity {

	@InjectView(id = R.id.iv_welcome)
	private ImageView iv_welcome;
	private UserInfo userInfo;

	/**
	 * Message codes posted to mHandler from onCreate; the handler also reposts
	 * SWITCH_LOGINACTIVITY to itself when auto-login cannot start.
	 */
	private static final int SWITCH_LOGINACTIVITY = 1000;
	private static final int SWITCH_GUIDACTIVITY = 1001;
	private static final int SWITCH_MAINACTIVITY = 1002;
	/**
	 * Milliseconds the splash image stays before any switch happens.
	 */
	private static final int DELAY_TIME = 2000;
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	/**
	 * isFirstEnter reads this key from the preference file above; any stored value other than
	 * "false" (ignoring case) counts as a first launch.
	 */
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
	/**
	 * Remember-me flag, read once in onCreate; it chooses the auto-login path there and decides in
	 * refresh whether the password stays stored.
	 */
	private boolean rember;
	private int systemPushState;

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 消息处理
			switch (msg.what) {
			case SWITCH_LOGINACTIVITY: {
				Intent mIntent = new Intent();
				// Only when the log-out marker equals "NO" does the login screen receive the
				// "login" extra set to true.
				if (WorkApplication.getInstance().getLogOut().equals("NO")) {
					mIntent.putExtra("login", true);
				}
				mIntent.setClass(WelcomeActivity.this, LoginActivity.class);
				WelcomeActivity.this.startActivity(mIntent);
				WelcomeActivity.this.finish();
			}
				break;
			case SWITCH_GUIDACTIVITY: {
				Intent mIntent = new Intent();
				mIntent.setClass(WelcomeActivity.this, GuideActivity.class);
				WelcomeActivity.this.startActivity(mIntent);
				WelcomeActivity.this.finish();
			}
				break;
			case SWITCH_MAINACTIVITY: {
				try {
					// The stored password is decrypted with key "getpwd". If StringUtil.isNotNull
					// accepts the result, auto-login starts and the return skips the fallback
					// below. A decryption exception falls through to the login screen instead.
					if (StringUtil.isNotNull(DESEncryption.decrypt(WorkApplication.mSpUtil.getPsd(), "getpwd"))) {
						loginRequset();
						return;
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				// no remembered password to log in with: the login screen asks for it
				sendEmptyMessage(SWITCH_LOGINACTIVITY);
			}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity_layout);// 指定布局
		Constants.initScreenWH(this);
		
		// MainService is started only when its isrun flag is false, while LocalPushService is
		// started on every launch.
		if (!MainService.isrun) {
			Intent intent = new Intent(WelcomeActivity.this, MainService.class);
			startService(intent);
		}
		Intent intent1 = new Intent(WelcomeActivity.this, LocalPushService.class);
		startService(intent1);
		
		rember = WorkApplication.mSpUtil.getRemberMe();
		iv_welcome.setImageResource(R.drawable.welcome);
		Constants.initScreenWH(this);
		Constants.IMEI = Constants.getIMEI(this);

		// 判断是否是第一次开启应用
		boolean mFirst = isFirstEnter(this, this.getClass().getName());
		// 判断是打开登录界面还是打开主界面
		if (mFirst) {
			// A first launch goes to the guide, whatever the remember-me setting.
			mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, DELAY_TIME);
		}
		else {
			// Auto-login needs both remember-me and a log-out marker of "NO"; any other
			// combination shows the login screen.
			if (rember && WorkApplication.getInstance().getLogOut().equals("NO")) {
				mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, DELAY_TIME);
			}
			else {
				mHandler.sendEmptyMessageDelayed(SWITCH_LOGINACTIVITY, DELAY_TIME);
			}
		}
	}

	/**
	 * 通过SharedPreferences中的启动标记， 来判断activity是否第一次打开
	 * 
	 * @param context
	 * @param className
	 * @return boolean
	 */
	private boolean isFirstEnter(Context context, String className) {
		// A null context or an empty class name is treated as not a first launch, so the guide is
		// skipped.
		if (context == null || className == null || "".equalsIgnoreCase(className)) {
			return false;
		}
		String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
				.getString(KEY_GUIDE_ACTIVITY, "");
		// For example, a stored "FALSE" gives false, while a missing key yields "" and so gives
		// true.
		if (mResultStr.equalsIgnoreCase("false"))
			return false;
		else
			return true;
	}

	/**************************** onclick start ************************************/

	@Override
	public void onClick(View v) {

	}

	/**************************** onclick ending ************************************/

	@Override
	protected void initView() {

	}

	@Override
	protected void setOnClickListener() {

	}

	// ======登陆服务器====================================================================================
	/**
	 * 网络数据请求数据
	 */
	private void loginRequset() {
		// Reset so that a user from an earlier reply is not reused before refresh assigns the new
		// one.
		userInfo = new UserInfo();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("loginName", WorkApplication.mSpUtil.getAccount());
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = mTelephonyMgr.getSubscriberId();
			// With no SIM subscriber id, the login screen opens with a toast asking for a phone
			// card, and this activity finishes.
			if (imsi == null || imsi.length() == 0) {
				openActivity(LoginActivity.class);
				Constants.commonToast(this, "请插入手机卡");
				finish();
			}
			else {
				map.put("phoneIdentify", imsi);
			}
			// The password field holds what Md5Utils.md5 builds from the account and the decrypted
			// stored password, not the stored encrypted text.
			map.put("password", Md5Utils.md5(WorkApplication.mSpUtil.getAccount(), DESEncryption.decrypt(WorkApplication.mSpUtil.getPsd(), "getpwd")));
			map.put("platformType", 1);
			map.put("userType", 0);
			// Task id 226 must match the case in refresh that handles the server reply.
			MainService.newTask(new Task(226, map));
		}
		catch (Exception e) {
			// Any exception, such as a failed decryption or a refused telephony call, only
			// dismisses the progress dialog; no screen is opened here.
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// When the base class rejects the message nothing else runs; otherwise the progress dialog
		// is dismissed before the reply is handled.
		if (!super.refresh(msg)) {
			return false;
		}
		else {
			ProgressDialogUtil.dismissDialog();
		}
		switch (msg.what) { // 不同的Task，不同的处理，更新UI也在这个里面
		case 226:
			// A null reply object means no answer arrived; Constants.NetworkStatus chooses between
			// the network-error and timeout toasts.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(WelcomeActivity.this, R.string.network_error);
				}
				else {
					Constants.commonToast(WelcomeActivity.this, "连接超时");
				}
				openActivity(LoginActivity.class);
				finish();
				return true;
			}
			ConnResult<UserInfo> result = (ConnResult<UserInfo>) msg.obj;
			// A result code of 0 with a non-null user is the only path that reaches MainActivity.
			if (result.getResultCode() == 0) {// 消息成功
				if (result.getResultObject() != null) {
					userInfo = result.getResultObject();
					WorkApplication.getInstance().setUserInfo(userInfo);
					WorkApplication.getInstance().setGlobalImageurl(result.getGlobalImageurl());

					// 设置权限
					JSONArray array = result.getList();
					// The user's Bluetooth sign-in info is saved under BLUETOOTH_SIGN_IN in the
					// "bluetooth_data" preference file.
					SharedPreferences sp = getSharedPreferences("bluetooth_data", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("BLUETOOTH_SIGN_IN", userInfo.getBluetoothInfos()).commit();
					Set<String> set = new HashSet<String>();
					String[] strs = new String[array.length()];
					// Each permission string is copied into a set, so duplicates collapse; entries
					// whose getString throws are silently skipped.
					for (int i = 0; i < array.length(); i++) {
						try {
							strs[i] = array.getString(i);
							set.add(strs[i]);
						}
						catch (Exception e) {

						}
					}
					WorkApplication.getInstance().setPowerSet(set);

					// 存入账号/密码/记住与否
					if (rember) {
						WorkApplication.mSpUtil.setAccount(WorkApplication.mSpUtil.getAccount());
						try {
							WorkApplication.mSpUtil
									.setPsd(DESEncryption.encrypt(
											DESEncryption.decrypt(WorkApplication.mSpUtil.getPsd(), "getpwd"),
											"getpwd"));
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						WorkApplication.mSpUtil.setRemberMe(rember);
					}
					else {
						WorkApplication.mSpUtil.setAccount(WorkApplication.mSpUtil.getAccount());
						WorkApplication.mSpUtil.setPsd("");
						WorkApplication.mSpUtil.setRemberMe(rember);
					}

					// The push client id is sent as task 77 only when the SDK reports a non-empty
					// id, and either the server holds none or its id differs.
					if (TextUtils.isEmpty(userInfo.getClientId())) {
						String cid = PushManager.getInstance().getClientid(getApplicationContext());
						if (!TextUtils.isEmpty(cid)) {
							// 将cid发送后台
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("clientId", cid);
							MainService.newTask(new Task(77, map));
						}
					}
					else {
						String cid = PushManager.getInstance().getClientid(getApplicationContext());
						if (!TextUtils.isEmpty(cid) && !cid.equals(userInfo.getClientId())) {
							// 将cid发送后台
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("clientId", cid);
							MainService.newTask(new Task(77, map));
						}
					}
					// The zxType value is cleared before the main screen opens.
					WorkApplication.getInstance().setZxType(null);
					openActivity(MainActivity.class);
					finish();
				}
				else {
					openActivity(LoginActivity.class);
					finish();
				}
			}
			else {
				// A non-zero result code shows the server's message and returns the user to the
				// login screen.
				Constants.commonToast(WelcomeActivity.this, result.getMessage());
				openActivity(LoginActivity.class);
				finish();
			}
			break;
		}
		return true;
	}
}
