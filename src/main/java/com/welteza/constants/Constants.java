/*
 * Holds app-wide values (status and type codes, tab and banner indexes, map service endpoints,
 * plate patterns) along with mutable shared state and static helpers. initScreenWH must run with
 * an Activity before setDialogSize, since the dialog width is taken from ScreenW, which stays 0
 * until then. The toast helpers post their work to commonHandler, which runs on the main looper,
 * so they can be called from any thread. makeToast reuses mMsgToast and commonToast reuses mToast,
 * each time swapping in a new content view. CONTENT and ORIGINAL are parallel 17-entry arrays, so
 * one index gives both a banner label and its drawable.
 */
package com.welteza.constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.utils.DebugLog;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 常量
 */
public class Constants {
	/** 查看更多 **/
	public static final String ZX_MZX = "查看更多";
	/** 一周菜品 **/
	public static final String ZX_WF = "一周菜品";
	/** 园区通知 **/
	public static final String ZX_SM = "园区通知";
	/** 党团生活 **/
	public static final String ZX_DT = "党团生活";
	/** 业绩快报 **/
	public static final String ZX_RL = "业绩快报";

	public static final int ZX_TYPE_TJ = -1;

	public static final String CITY_ID = "0027";
	public static final String UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final String LICENSE = "YOUR_LICENSE";
	public static final int MAJOR = 10094;
	public static final String BEACON_UPDATE_URL = "http://service.map.brtbeacon.com/mobile/data/load/beacon/new";
	public static final String MAP_UPDATE_URL = "http://service.map.brtbeacon.com/mobile/data/load/mapdata/new";
	public static final String DOWNLOAD_MAP_DATA = "http://service.map.brtbeacon.com/mobile/data/download/mapdata/buildingId";
	public static final String DOWNLOAD_LOCATION_DATA = "http://service.map.brtbeacon.com/mobile/data/download/beacon/buildingId";
	/**
	 * The first four characters of BUILDING_ID are the same as CITY_ID, "0027".
	 */
	public static final String BUILDING_ID = "00270001";
	public static final String VER_MAP_DATA = "mapVersion";
	public static final String VER_LOCATION_DATA = "locationVersion";

	public static final int MINE_REPLY = 2; // 我的回复
	public static final int PROPERTY_REPLY = 1; // 物业回复

	public static final int CODE_FIND_PWD = 1;

	public static final String EMPTY_STR = "";
	public static final int APP_TYPE_EMPLOYEE = 1;// 员工
	public static final int APP_TYPE_PROPERTY = 2;// 物业
	public static final int APP_TYPE_SUPPORT = 3;// 保洁
	public static final int APP_TYPE = 0;

	public static final int USER_TYPE = 0;// 员工
	/***
	 * debug Mode
	 */
	public static final boolean IS_DEBUG = true;
	public static final String WORKER_SERVICE = "com.coder80.timer.service.WorkService";
	public static final String POI_SERVICE = "com.welteza.base.UploadPOIService";
	public static final String POI_SERVICE_ACTION = "com.welteza.base.service.UploadPOIService.action";

	/** 外部存储上的缓存目录 */
	public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "BrtMapDemo";

	/** 车牌匹配 **/
	public static final Pattern carNumPattern = Pattern.compile("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}$");
	/**
	 * This is carNumPattern without the leading CJK character: one letter, then five letters,
	 * digits or underscores, six characters in all. For example, "A12345" matches and "A1234" does
	 * not.
	 */
	public static final Pattern carNumPattern2 = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z_0-9]{5}$");

	/**
	 * 公用数据
	 */
	// 超时时间
	public static int TIMEOUT = 10000;
	/**
	 * Pixel size of the screen; both values stay 0 until initScreenWH has run.
	 */
	public static int ScreenW = 0;
	public static int ScreenH = 0;
	/**
	 * Display density scale factor from DisplayMetrics, also set by initScreenWH; it is 0f before
	 * that call.
	 */
	public static float density; // 屏幕密度

	public static int statusBarHeight = 0;
	public static String cacheRootPath = "";
	public static String cacheRootPathOfImg = "";
	public static String projectName = "zhhx";

	/** 获取固定的Toast */
	private static Toast mToast;

	/** imei */
	public static String IMEI = "";

	public static final int CONSTANTS_NO_DATA = -1;
	public static final int CONSTANTS_ZERO = 0;
	public static final int CONSTANTS_ONE = 1;
	public static final int CONSTANTS_TWO = 2;
	public static final int CONSTANTS_THREE = 3;
	public static final int CONSTANTS_FOUR = 4;
	public static final int CONSTANTS_FIVE = 5;
	public static final int CONSTANTS_SIX = 6;
	public static final int CONSTANTS_SEVEN = 7;
	public static final int CONSTANTS_EIGHT = 8;
	public static final int CONSTANTS_NINE = 9;
	public static final int CONSTANTS_TEN = 10;
	public static final int CONSTANTS_ELEVEN = 11;

	/** 底部标签 */
	public static final int TAB_MAIN = 0;
	public static final int TAB_ZX = 1;
	public static final int TAB_BG = 2;
	public static final int TAB_SH = 3;

	/** 订单状态 **/

	// 待确认
	public static final int WAITE_CONFIRM = 2;
	// 已完成
	public static final int FINISHED = 2;
	// 已拒绝
	public static final int REJECTED = 4;
	public static final int CANCEL = 5;
	public static final int EVALUATED = 3;
	public static final int EVALUATED2 = 2;

	public static final int SMS_VERIFICATIONCODE_TIME = 60;

	/** 横幅资讯的位置 **/
	public static final int INDEX_MZX = 0;// 资讯
	public static final int INDEX_WF = 1;// 资讯
	public static final int INDEX_RL = 4;// 资讯
	public static final int INDEX_SM = 6;// 资讯
	public static final int INDEX_DT = 7;// 资讯

	/** 新建购物车 */
	public static final int ADD_CART = 1;

	public static final int WAP_GOODS_COMMEND = 1;

	public static final int BUY_NOW = 2;

	/** 消息已读未读 **/

	public static final int READ = 1;
	public static final int NO_READ = 2;

	/** 未回复、已回复 */
	public static final int UNREPLY = 0;
	public static final int REPLIED = 1;

	/** 扫描 */
	public static final int SCAN = 16;

	public static final int COMMON_ZERO = 0;

	public static final String ZERO_STRING = "0";
	public static final String ONE_STRING = "1";
	public static final String TWO_STRING = "2";
	public static final String THREE_STRING = "3";
	public static final String FOUR_STRING = "4";
	public static final String FIVE_STRING = "5";

	/** 页数序号 */
	public static final int PAGE = 1;

	/** 订单状态 */
	public static final int WAITE_PAY = 1;
	public static final int DEALING = 1;
	public static final int FINISH_DETAIL = 1;
	public static final int HD_NEW = 1;
	public static final int FINISH_REFUND = 10;

	/**
	 * MAILLIST = 6 is the index of the address book entry in CONTENT and ORIGINAL.
	 */
	public static final int MAILLIST = 6;

	/** 错误 */
	public static final int MISTAKE = -1;
	/** 错误提示 */
	public static final int OTHERLOGIN = -4;
	public static final int AUTHORIZATIONFAILURE = -5;

	public static final int APPLIED = 0;
	public static final int AUDIT = 1;
	public static final int AUDIT_REJECT = 2;
	public static final int APPROVE = 3;
	public static final int APPROVE_REJECT = 4;
	public static final int HAS_CANNEL = 5;
	public static final int HAS_CONFIRM = 3;
	public static final int HAS_FINISH = 4;
	/**
	 * CARREGISTER = 9 is the index of the parking space application entry in CONTENT and ORIGINAL.
	 */
	public static final int CARREGISTER = 9;
	public static final int REFUSED_MONEY = 11;
	public static final int CONFIRM_REFUND = 9;

	public static final int HASNOT_CONFIRM = 6;

	public static final int HASNOT_TAKE_GOODS = 7;
	public static final int VISITORREGISTER = 3;
	public static final int VIDEOMEETING = 5;

	public static final int BOARDROOMRESERVE = 4;

	/**
	 * The values from WIRELESSATTENDANCE = 2 through RUNNINGBUS = 15, together with
	 * VISITORREGISTER, VIDEOMEETING, BOARDROOMRESERVE, MAILLIST, CARREGISTER, ORDERING and
	 * ACTIVITY, match positions in CONTENT and ORIGINAL. For example, PROPERTYREPAIR = 7 selects
	 * "物业报修" and R.drawable.property_repair, and BUS = 10 selects "班车" and R.drawable.new_bus.
	 */
	public static final int WIRELESSATTENDANCE = 2;
	public static final int PROPERTYREPAIR = 7;
	public static final int PROPERTYCOMPLAINT = 8;
	public static final int BUS = 10;
	public static final int SUPERMARKET = 11;
	public static final int ENVIRONMENT = 13;
	public static final int RUNNINGBUS = 15;

	public static final int BUS_POINT_THRESHOLD = 30;

	public static final int ELAPSED_TIME = 10 * 1000;// 延时10s执行
	public static final int ELAPSED_TIME_DELAY = 12 * 10 * 1000;// 延时120s执行
	public static final int BROADCAST_ELAPSED_TIME_DELAY = 12 * 10 * 1000;// 延时120s执行

	public static final int DEVICE_ANDROID = 1;
	public static final int PLATFORM_TYPE_ANDROID = 1;

	/**
	 * Has no initializer, so it reads false until some code assigns it.
	 */
	public static boolean NetworkStatus;

	/** 活动分类 A.新创 B.热门 C.结束 */
	public static final int HD_HOT = 2;
	public static final int HD_OVER = 3;

	public static final int RETRIVE_SERVICE_COUNT = 50;

	public static final int MALE = 1; // 男性
	public static final int FEMALE = 0; // 女性
	public static final String PICLIST = "picList";

	/** 员工申请资讯分类 */
	public static final int ZX_TYPE_YQGG = 6;

	public static final int ZX_TYPE_GSGG = 7;

	public static final int ZX_TYPE_HDZT = 8;// 活动专题

	public static final int ZX_TYPE_DTSH = 9;

	public static final int SYSTEM_MSG = 15;// 系统消息

	/** 申请退款 */
	public static final int APPLY_REFUND = 8;
	public static final int ORDERING = 12;// 订餐

	public static final int FOURTY_NINE = 49;

	/** 员工或者学生申请类型 */

	public static final int ACTIVITY = 14;// 活动报名

	/** 员工申请状态 */
	public static final String AUDIT_WAIT = "待批准";
	public static final String AUDITED = "已批准";
	public static final String DISGREWW_AUDIT = "批准驳回";
	public static final String APPLIED_WAIT = "待审核";
	public static final String DISAGREE_APPLIED = "审核驳回";
	public static final String APPLLY = "审核通过";
	public static final String NULLIFY = "作废";

	public static final String APPLIED_AGREE = "1";
	public static final String APPLIED_DISAGREE = "2";
	public static final String AUDIT_AGREE = "3";
	public static final String AUDIT_DISGREWW = "4";

	/** 最大条数 */
	public static final int MAX_NUM = 99;

	/** 上次点击时间 */
	public static long m_millisecond;

	/** 点击事件时间间隔 */
	public static final long CLICK_TIME = 1 * 1000;

	/***
	 * 检测是否为连续点击
	 * 
	 * @return
	 */
	public synchronized static boolean IsMultiClick() {

		// Compares the current time with the time of the previous call, then stores the current
		// time, so every call restarts the one-second window, including calls that were flagged.
		// For example, if calls arrive at t, t+800 and t+1600 ms, the second and third both return
		// true because each gap is 800 < 1000. The first call ever compares against m_millisecond
		// = 0 and returns false. Because the method is synchronized on the class, the read and the
		// store happen as one step across threads.
		boolean isMulti = System.currentTimeMillis() - m_millisecond < CLICK_TIME ? true : false;
		m_millisecond = System.currentTimeMillis();
		return isMulti;
	}

	/**
	 * 获得手机IMEI码
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMEI(Context context) {
		// Reads the device ID through the telephony service, which needs the READ_PHONE_STATE
		// permission. A null ID becomes "", so callers never get null. The result is not written
		// to IMEI, so a caller must store it there.
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = mTelephonyMgr.getDeviceId();
		DebugLog.i("imei = ", imei);
		return imei == null ? "" : imei;
	}

	/** 对话框大小 */

	public static void setDialogSize(AlertDialog dialog) {
		// Sets the width to 80% of ScreenW, so a 1080 px screen gives 864 px; if initScreenWH has
		// not run, ScreenW is 0 and the width becomes 0. The height wraps content, and the changed
		// attributes take effect only once they are passed back through setAttributes.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (int) (ScreenW * 0.8);
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Reads the default display's metrics into ScreenW, ScreenH and density, which setDialogSize
	 * then uses. The sizes are for the current orientation, so after a rotation they are swapped
	 * only once this method is called again.
	 */
	public static void initScreenWH(Activity activity) {

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		ScreenW = outMetrics.widthPixels;
		ScreenH = outMetrics.heightPixels;
		density = outMetrics.density;
		DebugLog.i("屏幕像素", ScreenW + "*" + ScreenH + "\n" + "屏幕DPI " + outMetrics.densityDpi + "屏幕密度"
				+ outMetrics.density);

	}

	/**
	 * Returns true only when the state is exactly MEDIA_MOUNTED; a read-only mount
	 * (MEDIA_MOUNTED_READ_ONLY) gives false.
	 */
	public static boolean isSDCardExist() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * One toast shared by both makeToast overloads, kept apart from mToast, which commonToast
	 * uses; it is only touched on the main thread through commonHandler.
	 */
	private static Toast mMsgToast;
	/**
	 * Created when the class loads and bound to the main looper, so every runnable posted to it
	 * runs on the UI thread, whatever thread the caller is on.
	 */
	public static Handler commonHandler = new Handler(Looper.getMainLooper());

	public static Handler getCommonHandler() {
		// commonHandler is public and not final, so it is rebuilt here on the main looper if it
		// has been set to null.
		if (null == commonHandler) {
			commonHandler = new Handler(Looper.getMainLooper());
		}
		return commonHandler;
	}

	/** 获取toast */
	public static void makeToast(final Context context, final String message) {
		// A null or empty message is dropped before anything is posted.
		if (null != message && !EMPTY_STR.equals(message)) {
			getCommonHandler().post(new Runnable() {

				@Override
				public void run() {
					// The toast is created once, with the first context that reaches this point,
					// and kept in the static field; later calls only replace its view and
					// duration.
					if (null == mMsgToast) {
						mMsgToast = Toast.makeText(context, EMPTY_STR, Toast.LENGTH_SHORT);
					}

					// Each call builds a new TextView (white 14sp text on black, with 20 px
					// horizontal and 10 px vertical padding) and sets it as the toast view.
					// Showing it again therefore replaces the text of a toast that is still
					// visible.
					TextView text = new TextView(context);
					text.setBackgroundColor(Color.BLACK);
					text.setTextColor(Color.WHITE);
					text.setTextSize(14);
					text.setPadding(20, 10, 20, 10);
					text.setText(message);
					mMsgToast.setView(text);
					mMsgToast.setDuration(Toast.LENGTH_SHORT);
					mMsgToast.show();
				}
			});
		}
	}

	/** 获取toast */
	public static void makeToast(final Context context, final int messageId) {
		// The string is looked up on the calling thread before anything is posted, so the context
		// must be usable there; an unknown id makes getString throw Resources.NotFoundException.
		// After that, the flow is the same as in the String overload.
		final String message = context.getResources().getString(messageId);
		if (null != message && !EMPTY_STR.equals(message)) {
			getCommonHandler().post(new Runnable() {

				@Override
				public void run() {
					if (null == mMsgToast) {
						mMsgToast = Toast.makeText(context, EMPTY_STR, Toast.LENGTH_SHORT);
					}

					TextView text = new TextView(context);
					text.setBackgroundColor(Color.BLACK);
					text.setTextColor(Color.WHITE);
					text.setTextSize(14);
					text.setPadding(20, 10, 20, 10);
					text.setText(message);
					mMsgToast.setView(text);
					mMsgToast.setDuration(Toast.LENGTH_SHORT);
					mMsgToast.show();
				}
			});
		}
	}

	/* 公用Toast */
	public static void commonToast(final Context context, final String message) {
		// A null or empty message posts nothing, and inside the runnable a null context does
		// nothing.
		if (null != message && !EMPTY_STR.equals(message)) {
			getCommonHandler().post(new Runnable() {

				@Override
				public void run() {
					Context mcontext = context;
					if (null != mcontext) {
						// When an Activity is already finishing, the application context is used
						// in its place for creating the toast and inflating its layout.
						if (mcontext instanceof Activity) {
							Activity cActivity = (Activity) mcontext;
							if (cActivity.isFinishing()) {
								mcontext = WorkApplication.getInstance().getApplicationContext();
							}
						}
						// mToast is created once, with whichever context gets here first, and is
						// reused for later calls.
						if (null == mToast) {
							mToast = Toast.makeText(mcontext, EMPTY_STR, Toast.LENGTH_SHORT);
						}
						View toastView = LayoutInflater.from(mcontext).inflate(R.layout.layout_toast, null);
						LinearLayout layout = (LinearLayout) toastView.findViewById(R.id.toast_ll);
						TextView toastText = (TextView) toastView.findViewById(R.id.toast_text);
						toastText.setText(message);
						// Shown at the bottom centre, 50 px above the edge, for LENGTH_LONG, while
						// makeToast uses LENGTH_SHORT.
						mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
						mToast.setDuration(Toast.LENGTH_LONG);
						mToast.setView(toastView);
						mToast.show();
					}
				}
			});
		}
	}

	/* 公用Toast */
	public static void commonToast(final Context context, final int messageResId) {
		// Looks up the string on the calling thread and passes it to the String overload, where an
		// empty resource string is filtered out.
		String message = context.getResources().getString(messageResId);
		commonToast(context, message);
	}

	/** 加载图片 **/
	public static void loadImage(int defaultLID, String urlString, ImageView iv) {
		// A null or empty URL returns without touching iv, so the view keeps whatever image it had
		// and does not switch to defaultLID.
		if (urlString != null && urlString.length() != 0) {
			// Any value not starting with "http" (which also covers "https") is treated as
			// relative and has the global image base put in front. For example, "img/a.png"
			// becomes that base followed by "img/a.png".
			if (!urlString.startsWith("http")) {
				urlString = WorkApplication.getInstance().getGlobalImageurl() + urlString;
			}
			// The same drawable is shown while loading, for an empty URI and when loading fails.
			// EXACTLY_STRETCHED scales the image to the exact target size, stretching it if
			// needed.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(defaultLID)
					.showImageForEmptyUri(defaultLID)
					.showImageOnFail(defaultLID)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
			ImageLoader.getInstance().displayImage(urlString, iv, options);
		}
	}

	/**
	 * 横幅栏名称
	 */
	public static final String[] CONTENT = new String[] { EMPTY_STR, EMPTY_STR, "无线考勤", "访客登记", "会议室", "视频会议",
			"通讯录", "物业报修", "物业投诉", "车位申请", "班车", "便利商超", "快捷订餐", "环境", "活动", "赶班车", "园区导览" };

	/**
	 * 横幅栏图片
	 */
	public static final int ORIGINAL[] = new int[] { CONSTANTS_ZERO, CONSTANTS_ZERO, R.drawable.sign_in_picture,
			R.drawable.visitors_picture, R.drawable.metting_room, R.drawable.meeting_vidio_picture,
			R.drawable.work_books, R.drawable.property_repair, R.drawable.property_complaints,
			R.drawable.parking_apply, R.drawable.new_bus, R.drawable.convinient_market, R.drawable.eating_quickly,
			R.drawable.new_environment, R.drawable.activity_audity, R.drawable.chase_bus, R.drawable.scan };

	/**
	 * 截图矩形方框
	 */

	public static final int CROP_X_SQUARE = 120;

	public static final int CROP_Y_SQUARE = 120;

	/**
	 * The output size is built from the square size: 120 + 180 = 300 on each axis.
	 */
	public static final int CROP_OUT_X = CROP_X_SQUARE + 180;

	public static final int CROP_OUT_Y = CROP_Y_SQUARE + 180;

	public static int SEVEN_DAY_CHART = 1;

	public static int THIRTY_DAY_CHART = 2;
}
