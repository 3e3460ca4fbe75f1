/*
 * Logs into a conferencing server through TESDK as soon as the activity is created, then reports
 * the outcome back to its caller. onCreate builds the account from stored preferences and calls
 * login. login derives the SIP URI, copies a bundled root certificate into internal storage and
 * hands a filled LoginParameter to TESDK. The result arrives as a local broadcast that mReceiver
 * routes to handlerBroadcastEvent: on success the account is saved and the activity finishes with
 * result 20, and any other code goes to the error handler before finishing. Connection settings
 * live in static fields that every instance shares, and the settings dialog rewrites them.
 */
package com.welteza.activity.conference;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.common.ResponseCodeHandler;
import com.huawei.common.ThreadTimer;
import com.huawei.esdk.te.TESDK;
import com.huawei.esdk.te.util.LogUtil;
import com.huawei.utils.ZipUtil;
import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseVideoActivity;
import com.welteza.widget.ProgressDialogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoginActivity extends BaseVideoActivity {
	/* log tag */
	private static final String TAG = LoginActivity.class.getSimpleName();

	/**
	 * These defaults are static, so values saved from the settings dialog stay for the rest of the
	 * process. Because login runs from onCreate, they are only read by the next instance's login.
	 */
	private static String SERVER = "203.0.113.10";
	private static String ACCOUNT = "";
	private static String PASSWORD = "<PASSWORD>";
	private static String LICENSESERVER = "203.0.113.10";
	private static String PORT = "5061";
	private static String SIPURI = "";
	/**
	 * Holds either "TLS" or "UDP". The settings dialog checkbox toggles it, and doLoginClicked
	 * passes it to LoginParameter.
	 */
	private static String protocolType = "TLS";
	private TextView transfer;

	/**
	 * Per-attempt copies of the static settings. login fills them and doLoginClicked reads them.
	 */
	private String serverIP;
	private String serverPort;
	private String sipURI;
	private String licenseServer;
	/**
	 * login delay timer
	 */
	private ThreadTimer loginDelayTimer = null;
	private LocalBroadcastManager mLocalBroadcastManager;

	public static final String HW_CERTIFICATE = "sc_root.pem";
	public static final String TLS_USE_PEM_CERTIFICATE = "root_cert_use.pem";

	private EditText edServerIP;
	private EditText edSipURI;
	private EditText edLicenseServer;
	private EditText edServerPort;
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	private static LoginActivity instance;
	private CheckBox btnTransform;

	/**
	 * Receives the two actions registered in registeBroadcast; a null intent is ignored.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				LoginActivity.this.removeStickyBroadcast(intent);
				LogUtil.i(TAG, "[BROADCAST_ACTION]|action = "
						+ intent.getAction() + "|");
				handlerBroadcastEvent(intent);
			}
		}
	};

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};

	public static String getProtocolType() {
		return protocolType;
	}

	public static void setProtocolType(String protocolType) {
		LoginActivity.protocolType = protocolType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initView();
		registeBroadcast();
		instance = this;

	}

	/**
	 * Builds the account from the stored one and starts the login.
	 */
	private void initView() {
		// A fixed "027" is prefixed to the stored account to form the login name. The login starts
		// at once, so no input form is shown before the attempt.
		ACCOUNT = "027"+WorkApplication.mSpUtil.getAccount();
		login();
	}

	/**
	 * Copies the bundled certificate asset into the files directory before each login. An
	 * IOException is only logged, so login still goes on to doLoginClicked.
	 */
	private void importHWCer(){

		// do chose ca certificate
			LogUtil.i(TAG, "chose huawei certificate!~");
			try {
				InputStream in = getAssets().open(HW_CERTIFICATE);
				// Gives a target such as <canonical files dir>/root_cert_use.pem.
				String pathtrg = ZipUtil.getCanonicalPath(getFilesDir()) + "/" + TLS_USE_PEM_CERTIFICATE;
				copyAssetsFile(in, pathtrg);
			} catch (IOException e) {
				LogUtil.e(TAG, "Progress get an IOException.");

			}

	}
	/**
	 * copy assets .
	 * param in ,path
	 */
	public static void copyAssetsFile(InputStream in, String pathtrg) {
		BufferedInputStream bufferedIn = null;
		BufferedOutputStream bufferedOut = null;
		FileOutputStream fileOut = null;
		byte[] buffer = new byte[8192];
		File targetFile = new File(pathtrg);
		try {
			// An existing target is reused, and FileOutputStream truncates it before writing. Only
			// a failed createNewFile returns early, and the finally block still closes the
			// caller's stream in that case.
			if (!targetFile.exists()) {
				boolean isCreateSuccess = targetFile.createNewFile();
				if (!isCreateSuccess) {
					return;
				}
			}

			bufferedIn = new BufferedInputStream(in);
			fileOut = new FileOutputStream(targetFile);
			bufferedOut = new BufferedOutputStream(fileOut);
			// Copies in blocks of up to 8192 bytes until read returns -1 at end of stream.
			int inBuflen = bufferedIn.read(buffer);
			int count = 0;
			while (inBuflen != -1) {
				// 64 blocks of 8192 bytes is 512 KiB, so copying a 1 MiB file pauses for 20 ms
				// twice.
				count++;
				bufferedOut.write(buffer, 0, inBuflen);
				// pause briefly after every 64 blocks
				if (count == 64) {
					count = 0;
					sleepThread(20);
				}
				inBuflen = bufferedIn.read(buffer);
			}
			bufferedOut.flush();
		} catch (IOException e) {
			LogUtil.e(TAG, "Progress get an IOException.");
		} finally {
			// Each close is null-checked and any failure is only logged, so one failed close does
			// not skip the ones after it.
			closeOutputStream(bufferedOut);
			closeOutputStream(fileOut);
			closeInputStream(bufferedIn);
			closeInputStream(in);
		}
	}

	/**
	 * An interrupt ends the sleep early and is only logged.
	 */
	private static void sleepThread(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			LogUtil.d(TAG, "thread error.");
		}
	}

	private static void closeInputStream(InputStream iStream) {
		if (iStream != null) {
			try {
				iStream.close();
			} catch (IOException e) {
				LogUtil.e(TAG, "Progress get an IOException.");
			}
		}
	}

	private static void closeOutputStream(OutputStream oStream) {
		if (oStream != null) {
			try {
				oStream.close();
			} catch (IOException e) {
				LogUtil.e(TAG, "Progress get an IOException.");
			}
		}
	}

	/**
	 * Builds a non-cancelable dialog from te_setting_layout, pre-filled with the current static
	 * settings. The positive button writes the trimmed fields back into the statics, and the
	 * negative button discards them. The protocol checkbox changes protocolType as soon as it is
	 * clicked, so that change holds even if the dialog is cancelled.
	 */
	public void showSettingLayout(View v) {
		// initialize custom view
		LayoutInflater factory = LayoutInflater.from(this);

		View settingView = factory.inflate(R.layout.te_setting_layout, null);
		AlertDialog dialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).setCancelable(false)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// keep the entered settings
						SERVER = edServerIP.getText().toString().trim();
						PORT = edServerPort.getText().toString().trim();
						SIPURI = edSipURI.getText().toString().trim();
						LICENSESERVER = edLicenseServer.getText().toString()
								.trim();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).create();

		// The edit fields are looked up after the dialog is built. The positive listener only
		// reads them when clicked, and by then they are assigned.
		dialog.setView(settingView, 0, 0, 0, 0);

		// get component in custom view
		edServerIP = (EditText) settingView.findViewById(R.id.et_server_ip);
		edSipURI = (EditText) settingView
				.findViewById(R.id.et_sip_server_ip);
		edLicenseServer = (EditText) settingView
				.findViewById(R.id.et_license_server);
		edServerPort = (EditText) settingView.findViewById(R.id.et_server_port);
		btnTransform = (CheckBox) settingView
				.findViewById(R.id.udptotls);
		transfer = (TextView) settingView.findViewById(R.id.tv_transfer_protocol_switch);
		transfer.setText("传输协议"+getProtocolType());
		btnTransform.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A checked box means UDP. Each click flips between "TLS" and "UDP" and sets the
				// checkbox and label to match.
				if (getProtocolType().equals("TLS")) {
					setProtocolType("UDP");
					btnTransform.setChecked(true);
					transfer.setText("传输协议UDP");
				} else {
					setProtocolType("TLS");
					btnTransform.setChecked(false);
					transfer.setText("传输协议TLS");

				}
			}
		});
		// Syncs the initial state. A value other than TLS or UDP keeps the label text set above
		// and leaves the checkbox at its layout default.
		if (getProtocolType().equals("TLS")) {
			btnTransform.setChecked(false);
			transfer.setText("传输协议TLS");
		}
		if (getProtocolType().equals("UDP")) {
			btnTransform.setChecked(true);
			transfer.setText("传输协议UDP");
		}
		// load settings in to edit text
		edServerIP.setText(SERVER);
		edServerPort.setText(PORT);
		edSipURI.setText(SIPURI);
		edLicenseServer.setText(LICENSESERVER);

		dialog.show();
	}

	/**
	 * Login
	 */
	private void login() {
		Log.d("TTTTTTTTTTT",ACCOUNT);
			serverIP = SERVER;
			serverPort = PORT;
			sipURI = SIPURI;
			if (sipURI.equals("") && !serverIP.equals("") && !ACCOUNT.equals("")) {
				sipURI = ACCOUNT + "@" + serverIP;
			}
			licenseServer = LICENSESERVER;
		// With an empty server address, any progress dialog is dismissed and a toast is shown. The
		// activity stays open and no login is attempted.
		if (serverIP == null || serverIP.equals("")) {
			ProgressDialogUtil.dismissDialog();
			Toast.makeText(LoginActivity.this, "请输入服务器地址", Toast.LENGTH_SHORT).show();

		}else {
				importHWCer();
				doLoginClicked();


			}
	}

	private void doLoginClicked() {
		// Reads the fields that login has just copied, so it must run after login fills them. The
		// outcome is handled later, when a te_login_event broadcast arrives.
		TESDK.LoginParameter info = new TESDK.LoginParameter();
		info.setLicenseServer(licenseServer);
		info.setServerIP(serverIP);
		info.setServerPort(serverPort);
		info.setSipuri(sipURI);
		LogUtil.d(TAG, "info.setSipuri -> " + sipURI);
		info.setProtocolType(protocolType);
		LogUtil.i(TAG, "ProtocolType is " + info.getProtocolType());
		info.setSupportSipSessionTimer(true);

		info.setBfcpEnable(true);

		info.setLoginName(ACCOUNT);
		info.setLoginPwd(PASSWORD);

		info.setEncryptMode(3);
		// callBandWidth is fixed at 512, so the check below is false and the iLBC priority stays
		// 0.
		int callBandWidth = 512;
		info.setCallBandWidth(callBandWidth);
		info.setIsILBCPri(0);
		if (callBandWidth < 512) {
			info.setIsILBCPri(1);
		}
		info.setCT(callBandWidth);
		info.setVideoMode(1);
		info.setSipPort(5060);
		info.setMediaPort(10002);
		TESDK.getInstance().login(info);
	}

	@Override
	protected void onDestroy() {
		LogUtil.d(TAG, "onDestroy()");
		super.onDestroy();
		// unRegister sets mReceiver to null, so a repeated call does nothing.
		unRegister();
		instance = null;
	}

	public void registeBroadcast() {
		// register broadcast receiver
		IntentFilter filter = new IntentFilter();
		// Both action strings must match those compared in handlerBroadcastEvent.
		filter.addAction("te_login_event");
		filter.addAction("com.huawei.TEMobile.HomeActivityShow");
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		mLocalBroadcastManager.registerReceiver(mReceiver, filter);
	}

	private void unRegister() {
		if (mReceiver != null) {
			try {
				mLocalBroadcastManager.unregisterReceiver(mReceiver);
			} catch (UnsupportedOperationException e) {
				LogUtil.e(TAG, e.getMessage());
			}
			mReceiver = null;
		}
	}

	private void onLoginResponse(Intent intent) {
		// A missing "recode" extra defaults to 0, which takes the error path. Only 1 counts as
		// success.
		int result = intent.getIntExtra(
				"recode", 0);

		if (result == 1) {
			CallControl.getInstance();
			onLoginResp();
		} else {
			ResponseErrorCodeHandler.handleRequestError(result, this);
			finish();
		}
	}

	private void onLoginResp() {
		LogUtil.d(TAG, "loginResp");
		// Runs on a new thread that holds the SDK's shared lock, so it waits for any other holder.
		// It then stores the account and finishes with result code 20 and an empty intent.
		new Thread(new Runnable() {
			public void run() {
				synchronized (TESDK.getInstance().getSynLock()) {
					LogUtil.i(TAG, "Login Success.");

					Intent intent = new Intent();
					WorkApplication.mSpUtil.setVCAccount(ACCOUNT);
					LoginActivity.this.setResult(20,intent);
					LoginActivity.this.finish();
				}
			}
		}).start();
	}

	/**
	 * Broadcast handler
	 */
	private void handlerBroadcastEvent(Intent intent) {
		if (intent != null) {
			LogUtil.d(TAG, "handlerBroadcastEvent:" + intent.getAction());
			String action = intent.getAction();
			// Any other action is ignored.
			if ("te_login_event".equals(action)) {
				LogUtil.d(TAG, "login response");
				onLoginResponse(intent);
			} else if ("com.huawei.TEMobile.HomeActivityShow"
					.equals(action)) {
				LogUtil.d(TAG, "home activity show");
				finish();
			}

		}

	}

	/**
	 * Maps a text error type to a numeric code for the shared handler; for example, "Time out"
	 * gives -1. Text that matches none of the checks keeps 0. The compared strings are distinct,
	 * so at most one check matches. The activity finishes afterwards.
	 */
	private void handleRequestError(String errorType) {
		LogUtil.w(TAG, "RequestError"
				+ "  errorType = " + errorType);

		int errorCode = 0;
		if (errorType.equals("License apply failed")) {
			errorCode = 1001;
		}
		if (errorType.equals("Account error")) {
			errorCode = 107;
		}
		if (errorType.equals("Conect error")) {
			errorCode = 104;
		}
		if (errorType.equals("Network invalid")) {
			errorCode = 108;
		}
		if (errorType.equals("Time out")) {
			errorCode = -1;
		}
		if (errorType.equals("AccountNum OverLimit")) {
			errorCode = 109;
		}
		if (errorType.equals("Certificate error")) {
			errorCode = 110;
		}

		ResponseErrorCodeHandler.handleRequestError(errorCode, this);

		finish();
	}

	private void handleResponseError(ResponseCodeHandler.ResponseCode errorCode, String info) {
		LogUtil.w(TAG, "ResponseError  code = "
				+ errorCode + "|" + info + "|");
		// Passes the code and text to the shared handler with the final flag true, then closes the
		// activity.
		ResponseErrorCodeHandler.handleError(errorCode, info, this, true);
		finish();
	}

	@Override
	public void clearData() {

	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

}
