/*
 * Common base for the app's screens, giving them title-bar helpers, navigation and share helpers,
 * phone dialing, network image display, session-expiry handling, and an in-app update flow. During
 * onCreate the activity registers with MainService, reads its own version and prepares the
 * Injector. Each setContentView call then injects annotated views. Every onStart calls the
 * subclass hooks initView and setOnClickListener. The update flow runs in this order:
 * versionUpdateRequest, then updateMessage once versionInfo is set, then showUpdataDialog, then
 * downLoadApk. The download thread reports progress to the dialog through baseHandler, checks the
 * package signature and only then opens the installer.
 */
package com.welteza.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.activity.common.CommonWebActivity;
import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.mall.GoodsDetailActivity;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.bean.VersionUpdateInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.DebugLog;
import com.welteza.utils.Injector;
import com.welteza.utils.StringUtil;
import com.welteza.widget.MyDialog;
import com.welteza.widget.ProgressDialogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener {
	protected static final String Tag = "BaseActivity";
	private TextView tvTitle;
	private ImageButton btnReturn;
	private ImageView btnLogo;
	/** 类中的double click时间 **/
	private long clickTime = 0;
	protected InputMethodManager imm;
	private MyDialog dailingDialog;
	protected VersionUpdateInfo versionInfo;
	protected int versionCode;
	protected String versionName;
	private MyDialog myDialog;
	private ProgressBar rightProgress;
	private ProgressDialog pd;
	/**
	 * Message codes the download thread posts to baseHandler. For UPDATE_SETMAX, arg1 carries the
	 * content length; for UPDATE_SET_PROGRESS, arg1 carries the total bytes read so far.
	 */
	protected static final int UPDATE_SETMAX = 250;
	protected static final int UPDATE_SET_PROGRESS = 251;
	/**
	 * Sent as the "type" parameter of the version request built in versionUpdateRequest.
	 */
	private static final int VERSIONTYPE = 1;
	protected Injector mInjector;
	/** 对象创建时间 **/
	private long objectCreateTime;

	public long getObjectCreateTime() {
		return objectCreateTime;
	}

	/**
	 * 防止重复点击，两次点击间隔需大于1秒
	 * 
	 * @return true-可点击，false-不可点击
	 ***/
	protected boolean checkClick() {
		// Every call records its time, even a rejected one, so steady clicks less than one second
		// apart keep being rejected. For example, clicks at 0 ms, 1500 ms, 2200 ms and 2900 ms
		// give true, true, false, false, because each gap is measured from the previous click, not
		// from the last accepted one.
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

	/***
	 * token失效，退出全部activity
	 */
	protected void tokenTimeout(String tokenMessage) {
		// Clears the cached user first, then closes every tracked activity, then opens the login
		// screen on top. The toast uses this activity as its context even though the activity is
		// being finished.
		WorkApplication.getInstance().setUserInfo(null);
		AppManager.getAppManager().finishAllActivity();
		openActivity(LoginActivity.class);
		Constants.commonToast(this, tokenMessage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before any content view is set, so subclasses have
		// to call super.onCreate before their own setContentView.
		objectCreateTime = System.currentTimeMillis();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// After process recreation the user info saved by onSaveInstanceState is pushed back into
		// the application object, and the screen size is measured again.
		if (savedInstanceState != null
				&& savedInstanceState.getSerializable("userInfo") != null) {
			WorkApplication.getInstance().setUserInfo(
					(UserInfo) savedInstanceState.getSerializable("userInfo"));
			Constants.initScreenWH(this);
		}
		// This registration is paired with MainService.removeActivity in onDestroy.
		MainService.addActivity(this);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (!ImageLoader.getInstance().isInited()) {// 防止应用程序不是从主页面进入的情况，
													// 初始化imageloader
			WorkApplication.initImageLoader(this.getApplicationContext());
		}
		// getAppVersion runs here, so versionCode and versionName are ready before any subclass
		// calls versionUpdateRequest or updateMessage.
		initData();
		initInjector();
		getAppVersion();
	}

	private void initInjector() {
		getInjector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.i(Tag, "启动destroy");
		MainService.removeActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// initView and setOnClickListener run on every start, including a return from the stopped
		// state, so subclass implementations must tolerate being called more than once.
		DebugLog.i(Tag, "启动start");
		/** 通过findById初始化布局中的控件 **/
		initView();
		/** 通过setOnClickListener来给按钮注册事件 **/
		setOnClickListener();
		hideDefaultSoftInput();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DebugLog.i(Tag, "启动ReStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugLog.i(Tag, "启动stop");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLog.i(Tag, "resume");
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs only after the framework has inflated the layout, so annotated fields can
		// be resolved against the real view tree. The two overloads below follow the same order.
		getInjector().injectView(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		getInjector().injectView(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		getInjector().injectView(this);
	}

	/***
	 * 显示头部title
	 * 
	 * @param name
	 *            字符内容
	 */
	protected void showTopTitle(String name) {
		// The title view is looked up again on each call. If the layout has no R.id.title, the
		// call does nothing.
		tvTitle = (TextView) this.findViewById(R.id.title);
		if (tvTitle != null) {
			tvTitle.setText(name);
		}
	}

	/***
	 * 显示头部title
	 * 
	 * @param resId
	 *            资源ID
	 */
	protected void showTopTitle(int resId) {
		tvTitle = (TextView) this.findViewById(R.id.title);
		if (tvTitle != null) {
			tvTitle.setText(resId);
		}
	}

	/***
	 * 隐藏头部title
	 */
	protected void hideTopTitle() {
		tvTitle = (TextView) this.findViewById(R.id.title);
		if (tvTitle != null) {
			tvTitle.setVisibility(View.GONE);
		}
	}

	/***
	 * 显示头部logo
	 */
	protected void showTopLogo() {
		// The logo view is cast to ImageButton, so a layout whose R.id.logo is some other kind of
		// ImageView fails with a ClassCastException here.
		btnLogo = (ImageButton) this.findViewById(R.id.logo);
		if (btnLogo != null) {
			btnLogo.setVisibility(ImageView.VISIBLE);
		}
	}

	/***
	 * 隐藏返回按钮
	 */
	protected void hideTopBack() {
		btnReturn = (ImageButton) this.findViewById(R.id.btn_back);
		if (btnReturn != null) {
			btnReturn.setVisibility(View.GONE);
		}
	}

	/***
	 * 显示返回按钮，并注册finish
	 */
	protected void showTopBack() {
		btnReturn = (ImageButton) this.findViewById(R.id.btn_back);
		if (btnReturn != null) {
			btnReturn.setVisibility(View.VISIBLE);
			// The default back action only finishes this activity. Use the overload that takes a
			// listener to customise it.
			btnReturn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/***
	 * 显示进度框
	 */
	protected void showRightProgress() {
		// showRightProgress, hideRightProgress and dismissRightProgress all look up
		// R.id.right_progress afresh, and each is a no-op when the view is absent.
		rightProgress = (ProgressBar) this.findViewById(R.id.right_progress);
		if (rightProgress != null) {
			rightProgress.setVisibility(ImageView.VISIBLE);
		}
	}

	/***
	 * 隐藏进度框
	 */
	protected void hideRightProgress() {
		rightProgress = (ProgressBar) this.findViewById(R.id.right_progress);
		if (rightProgress != null) {
			rightProgress.setVisibility(ImageView.GONE);
		}
	}

	/***
	 * 显示返回按钮，并注册点击监听
	 */
	protected void showTopBack(
			android.view.View.OnClickListener onClickListener) {
		// Replaces any listener set earlier, including the finish listener installed by
		// showTopBack().
		btnReturn = (ImageButton) this.findViewById(R.id.btn_back);
		if (btnReturn != null) {
			btnReturn.setVisibility(View.VISIBLE);
			btnReturn.setOnClickListener(onClickListener);
		}
	}

	/***
	 * 隐藏进度框
	 */
	protected void dismissRightProgress() {
		rightProgress = (ProgressBar) this.findViewById(R.id.right_progress);
		if (rightProgress != null) {
			rightProgress.setVisibility(View.GONE);
		}
	}

	/**
	 * 返回处理
	 * 
	 * @param msg
	 * @return boolean,boolean true执行刷新;false 不执行刷新
	 */
	protected boolean refresh(Message msg) {
		// 隐藏掉progress
		ProgressDialogUtil.dismissDialog();
		// Combined with the dismissal above, this variant closes the shared progress dialog and
		// the keyboard before checking the result.
		hideDefaultSoftInput();
		// msg.obj must be a ConnResult: any other object throws a ClassCastException, and null
		// throws a NullPointerException. Result codes -4 and -5 trigger tokenTimeout and return
		// false, so callers must not go on to update the UI.
		ConnResult<?> loginResult = (ConnResult<?>) msg.obj;
		// token过期或失效
		if (loginResult.getResultCode() == -4
				|| loginResult.getResultCode() == -5) {
			tokenTimeout(loginResult.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Same session check as refresh, but it dismisses the progress dialog only when autoHide is
	 * true and never touches the keyboard.
	 */
	protected boolean refreshWithProgressHide(Message msg, boolean autoHide) {
		// 隐藏掉progress
		if (autoHide) {
			ProgressDialogUtil.dismissDialog();
		}
		ConnResult<?> loginResult = (ConnResult<?>) msg.obj;
		// token过期或失效
		if (loginResult.getResultCode() == -4
				|| loginResult.getResultCode() == -5) {
			tokenTimeout(loginResult.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Same session check, but it leaves both the progress dialog and the keyboard as they are.
	 */
	protected boolean refreshMissDialog(Message msg) {
		ConnResult<?> loginResult = (ConnResult<?>) msg.obj;
		// token过期或失效
		if (loginResult.getResultCode() == -4
				|| loginResult.getResultCode() == -5) {
			tokenTimeout(loginResult.getMessage());
			return false;
		}
		return true;
	}

	/***
	 * 跳转到商品详情页
	 */
	public void openGoodDetailById(String id) {
		Bundle bundle = new Bundle();
		// GoodsDetailActivity reads the product id from the "goodId" extra.
		bundle.putString("goodId", id);
		openActivity(GoodsDetailActivity.class, bundle);
	}

	/***
	 * 隐藏或显示软键盘
	 */
	protected void hideOrShowSoftInput(boolean IsShowSoft, EditText editText) {
		// imm is assigned in onCreate, so this helper can only be used after onCreate has run.
		if (IsShowSoft) {
			imm.showSoftInput(editText, 0);
		} else {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * 自动隐藏软键盘
	 */
	protected void hideDefaultSoftInput() {
		// Hides the keyboard through the decor view's window token, so it works without knowing
		// which field holds focus.
		if (this.getWindow() != null && this.getWindow().getDecorView() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	/***
	 * 跳转到所请求的activity
	 * 
	 * @param pClass
	 */
	protected void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	/***
	 * 跳转到所请求的activity，带参跳转
	 * 
	 * @param pClass
	 * @param pBundle
	 */
	protected void openActivity(Class<?> pClass, Bundle pBundle) {
		// A null bundle starts the activity with no extras.
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	/***
	 * 通过action跳转到所请求的activity
	 * 
	 * @param pAction
	 */
	protected void openActivity(String pAction) {
		openActivity(pAction, null);
	}

	/***
	 * 通过action跳转到所请求的activity，带参跳转
	 * 
	 * @param pAction
	 * @param pBundle
	 */
	protected void openActivity(String pAction, Bundle pBundle) {
		// This is an implicit intent: if no installed activity handles the action, startActivity
		// throws ActivityNotFoundException.
		Intent intent = new Intent(pAction);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	/**
	 * 启动浏览器
	 * 
	 * @param url
	 *            web页的链接地址
	 */
	protected void startCommonWebview(String title, String url)
			throws Exception {
		// Delegates with an empty contentHtml, so the page is driven by url.
		startCommonWebview(title, "", url);
	}

	/**
	 * 启动浏览器
	 * 
	 * @param contentHtml
	 *            传入的浏览网页内容
	 * @param title
	 *            标题
	 * @param url
	 *            web页的链接地址
	 */
	protected void startCommonWebview(String title, String contentHtml,
			String url) throws Exception {
		// A missing title is rejected with a checked exception instead of a toast, so callers must
		// catch it.
		if (StringUtil.isNull(title)) {
			throw new Exception("标题不能为空");
		}
		// The request passes if either url or contentHtml is present. All three values are passed
		// on, so CommonWebActivity decides which one to show.
		if (StringUtil.isNull(url) && StringUtil.isNull(contentHtml)) {
			throw new Exception("地址不能为空");
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putString("contentHtml", contentHtml);
		openActivity(CommonWebActivity.class, bundle);
	}

	/**
	 * 启动浏览器
	 * 
	 * @param type
	 *            类型
	 * @param goodsId
	 *            商品ID
	 * @param title
	 *            标题
	 */
	protected void startCommonWebview(int type, String goodsId, String title)
			throws Exception {
		// This overload sends a type and a goods id instead of a url, and checks only the title.
		if (StringUtil.isNull(title)) {
			throw new Exception("标题不能为空");
		}
		Intent intent = new Intent();
		intent.setClass(this, CommonWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/***
	 * 初始化数据
	 */
	private void initData() {
	}

	/**
	 * 启动第三方分享控件
	 * 
	 * @param title
	 *            标题
	 * 
	 * @param shareContent
	 *            分享内容
	 * 
	 * @param context
	 */
	protected void startCommonShare(String title, String shareContent,
			Context context) {
		// Unlike startCommonWebview, bad input here produces a toast instead of an exception.
		if (StringUtil.isNull(title)) {
			Constants.commonToast(this, "标题不能为空");
		} else if (StringUtil.isNull(shareContent)) {
			Constants.commonToast(this, "内容不能为空");
		} else {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
			sendIntent.setType("text/plain");
			// The chooser is started from the passed context, and the title becomes the chooser's
			// heading.
			context.startActivity(Intent.createChooser(sendIntent, title));
		}
	}

	/***
	 * 初始化view,由子类负责具体实现
	 */
	protected abstract void initView();

	/***
	 * 给按钮注册事件,由子类负责具体实现
	 */
	protected abstract void setOnClickListener();

	/**
	 * Lazily caches the Injector singleton, so setContentView can inject even when it runs before
	 * initInjector.
	 */
	public Injector getInjector() {
		if (mInjector == null) {
			mInjector = Injector.getInstance();// 从Injector，获取一个单例
		}
		return mInjector;
	}

	/**
	 * 显示网络图片
	 *            ,使用imageLoader实现
	 * 
	 * @param url
	 *            ,图片的网络url
	 * 
	 * @param imagRes
	 *            ，显示的本地资源兼占位图
	 * 
	 * @param iv
	 *            ,显示图片的控件
	 */
	protected void showNetworkImag(String url, int imagRes, ImageView iv) {
		// The one placeholder resource is used for three cases: while loading, for an empty URI,
		// and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(imagRes) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(imagRes) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(imagRes) // 设置图片加载或解码过程中发生错误显示的图片
				.build();
		ImageLoader.getInstance().displayImage(url, iv, options);
	}

	/**
	 * 拨打电话
	 * 
	 * @param phone
	 *            ,电话号码
	 */
	protected void dailing(final String phone) {
		// An empty number only produces a toast. Otherwise the dialog is shown first and then
		// filled in with title, message and buttons.
		if (StringUtil.isNull(phone)) {
			Constants.commonToast(BaseActivity.this, "没有联系人号码");
		} else {
			dailingDialog = MyDialog.createInstance(BaseActivity.this);
			dailingDialog.setCancelable(true);
			dailingDialog.show();
			dailingDialog.setTitle("电话号码");
			dailingDialog.setMessage(phone);
			dailingDialog.setPositiveButton("拨打", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_CALL places the call directly. For example, phone "12345" becomes the
					// URI "tel:12345".
					Intent intent = new Intent(
							Intent.ACTION_CALL,
							Uri.parse(new StringBuilder().append("tel:")
									.append(phone).toString()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					dailingDialog.dismiss();
					// The field is cleared after dismissal on both buttons, so the next dailing
					// call builds a fresh dialog.
					dailingDialog = null;
				}
			});
			dailingDialog.setCancelButton(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dailingDialog.dismiss();
					dailingDialog = null;
				}
			});
		}
	}

	protected void versionUpdateRequest() {
		// versionCode comes from getAppVersion in onCreate. The task is handed to MainService,
		// which performs the request.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", VERSIONTYPE);
		params.put("versionCode", versionCode);
		Task task = new Task(6, params);
		MainService.newTask(task);
	}

	protected void updateMessage(boolean isAuto) {
		// versionInfo must be non-null when this runs. If the installed code is equal or higher,
		// nothing happens beyond the "latest" toast for a manual check (isAuto false). For
		// example, installed 5 against server 6 opens the update dialog, while 6 against 6 stays
		// silent when isAuto is true.
		if (versionCode == versionInfo.getVersionCode()
				|| versionCode > versionInfo.getVersionCode()) {
			if (!isAuto) {
				Constants.commonToast(this, R.string.latest_version);
			}
		} else if (versionCode < versionInfo.getVersionCode()) {
			showUpdataDialog();
		}
	}

	/**
	 * 获取应用版本信息
	 */
	protected void getAppVersion() {
		try {
			// If the lookup fails, versionName stays null and versionCode stays 0, which makes any
			// server version look newer.
			PackageManager pacManager = getPackageManager();
			PackageInfo packageInfo = pacManager
					.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("发现新版本(" + versionInfo.getVersionName() + ")");
		// The update notes are rendered as HTML. The cancel button simply closes the dialog.
		builer.setMessage(Html.fromHtml(versionInfo.getUpdateContent()));
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	/**
	 * 下载apk
	 */
	protected void downLoadApk() {
		// The dialog is stored in pd so that baseHandler can set its maximum and progress from
		// messages. It cannot be cancelled, so the user waits until the thread dismisses it.
		pd = new ProgressDialog(BaseActivity.this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCancelable(false);// 不能响应返回键来终止对话框。
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					// The download URL is the global image URL prefix joined to the relative path
					// sent by the server.
					File file = getFileFromServer(WorkApplication.getInstance()
							.getGlobalImageurl() + versionInfo.getDownloadUrl());
					sleep(500);
					// A null file (storage not mounted) and a package whose name or signatures
					// differ both fail this check. The exception path then shows the download
					// error toast and closes the dialog.
					if (!hasSameSignature(file)) {
						throw new Exception("安装包签名与当前应用不一致");
					}
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					Constants.commonToast(BaseActivity.this,
							R.string.download_erro);
					e.printStackTrace();
					pd.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Returns null without any network access when external storage is not mounted. Otherwise it
	 * overwrites "updata.apk" in the storage root.
	 */
	private File getFileFromServer(String path) throws Exception {
		// 如果相等的话表示sd卡存在，获取sd卡路径
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 根据提供的URL建立对其指定资源的连接
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Requests an unencoded body, so the reported content length matches the byte count
			// the loop adds up.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.setConnectTimeout(10000);
			Message msg = new Message();
			msg.what = UPDATE_SETMAX;
			// getContentLength returns -1 when the server sends no length, and that value becomes
			// the progress maximum.
			msg.arg1 = conn.getContentLength();
			baseHandler.sendMessage(msg);
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(),
					"updata.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// Each 1024-byte read sends one progress message carrying the running total. For
			// example, a 3000-byte file sends totals 1024, 2048 and 3000, depending on how many
			// bytes each read returns.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				Message msg1 = new Message();
				msg1.what = UPDATE_SET_PROGRESS;
				msg1.arg1 = total;
				baseHandler.sendMessage(msg1);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}

	/**
	 * Lazily creates one MyDialog and reuses it afterwards.
	 */
	private MyDialog getMydialog() {
		if (myDialog == null) {
			myDialog = MyDialog.createInstance(this);
		}
		return myDialog;
	}

	/**
	 * 校验安装包与当前应用包名及签名一致
	 */
	private boolean hasSameSignature(File file) {
		if (file == null) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(
				file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Rejects an unparsable archive, an archive without signatures, or one whose package name
		// differs from this app's.
		if (archiveInfo == null || archiveInfo.signatures == null
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null) {
				return false;
			}
			// Comparing the two sets ignores the order of the signatures and any duplicates, so
			// the archive passes only when both packages carry exactly the same distinct
			// signatures.
			return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
					.equals(new HashSet<Signature>(Arrays
							.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 安装apk
	 */
	private void installApk(File file) {
		// Opens the downloaded file with the package-archive MIME type, so the system installer
		// handles it.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 更新下载进度框的最大值和当前进度
	 */
	protected Handler baseHandler = new Handler() {
		// Runs on the thread that created the activity, which is why progress updates from the
		// download thread are posted here instead of touching pd directly.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_SETMAX:
				pd.setMax(msg.arg1);
				break;
			case UPDATE_SET_PROGRESS:
				pd.setProgress(msg.arg1);
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Unlike onCreate, there is no null check here, so a saved state without "userInfo" clears
		// the stored user.
		WorkApplication.getInstance().setUserInfo(
				(UserInfo) savedInstanceState.getSerializable("userInfo"));
		Constants.initScreenWH(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the application-wide user so that onCreate or onRestoreInstanceState can put it
		// back after the process is recreated.
		outState.putSerializable("userInfo", WorkApplication.getInstance()
				.getUserInfo());
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// Every call resets the configuration to default values, for example a font scale of 1, so
		// user settings such as the system font size are not applied to this activity's resources.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

}
