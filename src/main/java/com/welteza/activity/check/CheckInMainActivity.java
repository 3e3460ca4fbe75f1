/*
 * Runs the attendance check-in screen. It shows the date, time and user details, follows the
 * device location every 3000 ms through the Baidu location client, and reverse-geocodes each fix
 * to collect nearby POIs. Tapping the check button passes the names of POIs within 200 m to
 * CheckInActivity. A shake detected by the accelerometer starts a worker thread that posts to
 * MyHandler, which starts beacon ranging. onUpdateBeacon then sends a sign-in task for the first
 * saved minor it sees, and refresh handles the replies to tasks 88, 400 and 401. The shared flags
 * isShake, signIning, isPosting and showDialog keep shakes from overlapping and pause shake
 * detection while a result is on screen.
 */
package com.welteza.activity.check;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.brtbeacon.sdk.BRTThrowable;
import com.brtbeacon.sdk.callback.BRTBeaconManagerListener;
import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BluetoothShakeFinalSignInInfo;
import com.welteza.bean.ConnResult;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.MyDialog;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.RoundAngleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 签到的主页面
 */
public class CheckInMainActivity extends BaseActivity implements SensorEventListener, BRTBeaconManagerListener {

	private static final String	TAG			= CheckInMainActivity.class.getSimpleName();

	/**
	 * POI names that contain this substring are placed ahead of the other nearby POI names in the
	 * list handed to CheckInActivity.
	 */
	private static final String	KEY_STRING	= "虹信";

	/**
	 * Message codes posted to MyHandler, from the shake thread and from onUpdateBeacon.
	 */
	private static final int	START_SHAKE	= 1;
	private static final int	AGAIN_SHAKE	= 2;
	private static final int	END_SHAKE	= 3;
	private static final int	COLLECT_DATA	= 4;
	private static final int	SHOW_DIALOG	= 6;
	private static final int	DISMISS_DIALOG = 7;

	/** 签到点比较时的距离 单位 米 */
	private static final int	DISTANCE	= 200;

	/** 定位间隔 单位 毫秒 */
	private static final int	UPDATE_TIME	= 3000;

	/**
	 * Each view is bound by the id in its annotation; onCreate uses history and mMapView right
	 * after setContentView, so binding must be complete by then.
	 */
	@InjectView(id = R.id.date)
	private TextView					date;

	@InjectView(id = R.id.logo2)
	private RoundAngleImageView			logo2;

	@InjectView(id = R.id.time)
	private TextView					time;

	@InjectView(id = R.id.week)
	private TextView					week;

	@InjectView(id = R.id.bmapView)
	MapView								mMapView;

	@InjectView(id = R.id.if_check)
	private TextView					ifCheck;

	@InjectView(id = R.id.check)
	private Button						check;

	@InjectView(id = R.id.name)
	private TextView					name;

	@InjectView(id = R.id.company_name)
	private TextView					companyName;

	@InjectView(id = R.id.check_in_history)
	private LinearLayout				history;

	/**
	 * Gates the check button; set true by the first successful reverse geocode, or by a
	 * reverse-geocode request that could not be sent.
	 */
	private boolean						getLocationSuccess		= false;
	/**
	 * Limits the geocode-outcome toast to one showing, since a new fix arrives about every 3 s and
	 * each fix triggers a geocode.
	 */
	private boolean						isShow					= false;

	private BaiduMap					mBaiduMap;
	private LocationClient				locationClient			= null;
	private String						companyNameString		= "";
	private String						nameString				= "";

	private ArrayList<String>			listStr;
	/**
	 * One GeoCoder instance is reused for every reverse geocode, and its listener is reassigned on
	 * each call.
	 */
	private GeoCoder					mGeoCoder				= GeoCoder.newInstance();
	/**
	 * Set true when a shake crosses the threshold and cleared by END_SHAKE 300 ms later; while it
	 * is true, further readings start no new thread.
	 */
	private boolean						isShake					= false;
	private List<String>				idList;

	/**
	 * True from the moment a shake shows the progress dialog until a 400 or 401 reply arrives or
	 * the result dialog is closed; a new shake shows no second progress dialog while it is set.
	 */
	private boolean						signIning				= false;
	private int							signInId;
	/**
	 * True while the result dialog is open, so that onStart does not re-register the accelerometer
	 * under the dialog.
	 */
	private boolean						showDialog;
	private MyDialog					signInResultDialog;
	private AlertDialog.Builder			builder;

	private SensorManager				mSensorManager;
	private Sensor						mAccelerometerSensor;
	private Vibrator					mVibrator;
	private MyHandler					mHandler;
	/**
	 * Time the shake sound last played, used to space sounds at least 2000 ms apart.
	 */
	private long						lastTime;
	private SoundPool					mSoundPool;
	/**
	 * Sound id returned by SoundPool.load and later passed to play.
	 */
	private int							mWeiChatAudio;

	/** 蓝牙获取的数据集合 */
	private ArrayList<Integer>			data;
	/** 蓝牙回调的签到信息 */
	private List<BluetoothShakeFinalSignInInfo>					mList;
	/** 本地保存的蓝牙标识(minor)列表 */
	private List<String>				mLocalList;
	/**
	 * Comma-separated beacon minors read from preferences; split into mLocalList.
	 */
	private String						mStr					= "";
	/** 蓝牙签到请求已发出，等待结果期间不再重复发送 */
	private boolean						isPosting				= false;

	private WorkApplication				app;
	private BluetoothAdapter			bluetoothAdapter;
	private BRTBeaconManager			beaconManager;
	/**
	 * Start of the 6000 ms beacon window checked in onUpdateBeacon; reset by the shake thread and
	 * again by COLLECT_DATA.
	 */
	private Date						startTime;
	/**
	 * Starts empty, so a click before the first geocode result yields an empty list; each
	 * successful reverse geocode replaces it.
	 */
	private List<PoiInfo> poiList;
	/**
	 * Latest location fix; the check button does nothing while this is null.
	 */
	private BDLocation nowLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_in_main);

		poiList = new ArrayList<>();
		history.setVisibility(View.VISIBLE);
		// Cleared so that the first fix centres and zooms the map.
		isLoc = false;
		mBaiduMap = mMapView.getMap();
		initBluetoothShake();
		showInfo();
	}

	private void initBluetoothShake() {
		// 初始化bluetoothAdapter
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null) {
			// Asks the system to turn Bluetooth on; COLLECT_DATA only starts ranging when the
			// adapter reports enabled.
			bluetoothAdapter.enable();
		}
		// Created on the main thread, so messages posted from the shake thread run their UI work
		// there.
		mHandler = new MyHandler(CheckInMainActivity.this);
		// 获取系统震动服务
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// 创建最多支持1个音频流的SoundPool，音质参数为5
		mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		// 使用SoundPool的load()方法来预加载指定音频流
		// 创建”微信水波声“对应的SoundPool
		mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_audio, 1);

		Toast.makeText(CheckInMainActivity.this, "您可以摇一摇签到或者点击签到", Toast.LENGTH_LONG).show();
		// 获取全局变量中的蓝牙Service
		app = (WorkApplication) getApplication();
		mList = new ArrayList<BluetoothShakeFinalSignInInfo>();

		// 用来存储发送的蓝牙标识符
		SharedPreferences set = getSharedPreferences("bluetooth_data", 0);
		// The default is an empty string, which split turns into a single empty entry; a saved
		// "101,102" becomes the entries "101" and "102".
		mStr = set.getString("BLUETOOTH_SIGN_IN", "");
		mLocalList = new ArrayList<String>();
		String[] strings = mStr.split(",");
		for (int i = 0; i < strings.length; i++) {
			mLocalList.add(strings[i]);
		}
	}

	/** 获取基本信息 */
	private void showInfo() {
		// minString holds the hour of day and secondString the minute, each padded to two digits,
		// so 9 and 5 give "09:05".
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String minString = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		String secondString = String.valueOf(calendar.get(Calendar.MINUTE));
		if (Integer.parseInt(minString) < 10) {
			minString = "0" + minString;
		}
		if (Integer.parseInt(secondString) < 10) {
			secondString = "0" + secondString;
		}
		String yearString = String.valueOf(calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, hence the +1; month and day are not padded, so month 3 and
		// day 7 show as "3.7".
		String monthString = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		String dateString = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		final String[] weekArrStrings = new String[] { "天", "一", "二", "三", "四", "五", "六" };
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the array, and Sunday
		// maps to index 0.
		String weekStr = weekArrStrings[calendar
				.get(Calendar.DAY_OF_WEEK) - 1];
		week.setText("星期" + weekStr + "：");
		date.setText(yearString + "." + monthString + "." + dateString);
		time.setText(minString + ":" + secondString);
		companyNameString = WorkApplication.getInstance().getUserInfo()
				.getCompanyName();
		if (!StringUtils.isEmpty(companyNameString)) {
			companyName.setText(companyNameString);
		}
		nameString = WorkApplication.getInstance().getUserInfo().getUserName();
		if (!StringUtils.isEmpty(nameString)) {
			name.setText(nameString);
		}

		String logoUrl = WorkApplication.getInstance().getFullLogoUrl();
		// default_head is passed alongside the logo URL to loadImage for logo2.
		Constants.loadImage(R.drawable.default_head, logoUrl, logo2);

	}

	@Override
	public void onClick(View mView) {
		switch (mView.getId()) {
		case R.id.check:
			if (getLocationSuccess) {
				// The same list object is cleared and refilled on every click instead of being
				// recreated.
				if (listStr != null && listStr.size() > 0) {
					listStr.clear();
				} else {
					listStr = new ArrayList<String>();
				}
				if(nowLocation != null){
					ArrayList<String> otherList = new ArrayList<>();
					try {
						LatLng nowLatLng = new LatLng(nowLocation.getLatitude(), nowLocation.getLongitude());
						if(poiList != null && poiList.size() > 0){
							for(PoiInfo poiInfo : poiList){
								// Keeps only POIs closer than DISTANCE to the current fix, adding
								// matching names first and the rest in encounter order. For
								// example, A at 150 m containing the key, B at 80 m without it,
								// and C at 250 m give [A, B].
								if(DistanceUtil.getDistance(poiInfo.location,nowLatLng) < DISTANCE){
									if(poiInfo.name.contains(KEY_STRING)) {
										listStr.add(poiInfo.name);
									}else{
										otherList.add(poiInfo.name);
									}
								}
							}
							listStr.addAll(otherList);
						}
						Bundle checkInBundle = new Bundle();
						// CheckInActivity receives the filtered names under the key "list".
						checkInBundle.putStringArrayList("list", listStr);
						openActivity(CheckInActivity.class, checkInBundle);
					}catch (Exception e){
						Constants.commonToast(CheckInMainActivity.this,"地址获取失败");
					}
				}
			} else {
				Constants.commonToast(CheckInMainActivity.this, "正在获取地址，请稍后");
			}
			break;
		case R.id.check_in_history:
			openActivity(CheckHistoryActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("考勤");
		getLocationSuccess = false;
		setLocationManager();
		initIfCheck();
	}

	@Override
	protected void setOnClickListener() {
		check.setOnClickListener(this);
		history.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		// A false result from the base class stops handling of this message.
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 88:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				ConnResult<Integer> conn = (ConnResult<Integer>) msg.obj;
				if (conn.getResultCode() == 0) {
					// Today's count from task 88: null means not yet signed in, 1 shows the count,
					// 2 or more shows "signed in", and 0 or a negative value shows the data-error
					// text.
					Integer hasCheckIn = conn.getResultObject();
					if (hasCheckIn == null) {
						ifCheck.setText("今日你还未签到");
					} else if (hasCheckIn == 1) {
						ifCheck.setText("今日你已签到" + hasCheckIn + "次");
					} else if (hasCheckIn >= 2) {
						ifCheck.setText("今日你已签到");
					} else {
						ifCheck.setText("签到数据异常");
					}
				}
			} else {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(CheckInMainActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(CheckInMainActivity.this, "连接超时");
				}
			}
			break;
		case 400:
			signIning = false;
			ProgressDialogUtil.dismissDialog();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				ConnResult<List<BluetoothShakeFinalSignInInfo>> conn = (ConnResult<List<BluetoothShakeFinalSignInInfo>>) msg.obj;
				// Reply to the beacon sign-in (task 400); success needs both code 0 and the flag
				// set.
				if (conn.getResultCode() == 0 && conn.getResultCodeFlag()) {
					showSignInResult("签到成功");
				} else {
					if (conn.getResultCodeFlag() == false) {
						// With the flag false, code -1 means no sign-in info; any other code
						// carries candidate meetings for the user to choose from.
						if (conn.getResultCode() == -1) {
							showSignInResult("无签到信息");
						} else {
							if (conn.getResultObject() != null) {
								if (mList != null) {
									mList.clear();
								}
								mList.addAll(conn.getResultObject());
							}
							// 显示名字
							idList = new ArrayList<>();
							if (idList.size() < 1) {
								for (int i = 0; i < mList.size(); i++) {
									idList.add(mList.get(i).getMeetingName());
								}
							}
							ListDialogUtil.showMsgDialog("选择位置", idList, this, new ListDialogListener() {

								@Override
								public void click(int position) {
									// position indexes mList directly, since idList was built from
									// mList in the same order.
									signInId = mList.get(position).getMeetingId();
									Map<String, Object> mMap = new HashMap<String, Object>();
									mMap.put("meetingId", signInId);
									// Signing in to the chosen meeting is task 401, whose reply is
									// handled below.
									MainService.newTask(new Task(401, mMap));
									ListDialogUtil.dismissDialog();
									ProgressDialogUtil.showMsgDialog(CheckInMainActivity.this);
								}
							});
						}
					}
				}
				// Shake detection stays off after a reply; it is re-registered only when the
				// result dialog is closed.
				if (mSensorManager != null) {
					mSensorManager.unregisterListener(this);
				}
				signIning = false;
			} else {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(CheckInMainActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(CheckInMainActivity.this, "连接超时");
				}
			}
			break;

		case 401:
			signIning = false;
			ProgressDialogUtil.dismissDialog();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				ConnResult<List<BluetoothShakeFinalSignInInfo>> conn = (ConnResult<List<BluetoothShakeFinalSignInInfo>>) msg.obj;
				// Reply for the chosen meeting; anything other than code 0 with the flag set is
				// shown as no sign-in info.
				if (conn.getResultCode() == 0 && conn.getResultCodeFlag()) {
					showSignInResult("签到成功");
				} else {
					showSignInResult("无签到信息");
				}
				if (mSensorManager != null) {
					mSensorManager.unregisterListener(this);
				}

			} else {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(CheckInMainActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(CheckInMainActivity.this, "连接超时");
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Stops shake detection and shows a modal result dialog. The back key, positive button and
	 * cancel button each re-register the accelerometer and clear isPosting and signIning, which
	 * re-arms shake sign-in.
	 */
	private void showSignInResult(String str) {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		showDialog = true;
		signInResultDialog = MyDialog.createInstance(this);
		signInResultDialog.show();
		signInResultDialog.setCanceledOnTouchOutside(false);
		signInResultDialog.setMessage(" " + str + " ☺");
		signInResultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// A repeat count of 0 makes a held key act once; returning false lets the dialog's
				// default back handling continue.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					if (showDialog) {
						signInResultDialog.dismiss();
						showDialog = false;
						if (mSensorManager != null) {
							mSensorManager.registerListener(CheckInMainActivity.this, mAccelerometerSensor,
									SensorManager.SENSOR_DELAY_UI);
						}
						isPosting = false;
						signIning = false;
					}
				}
				return false;
			}
		});

		signInResultDialog.setPositiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				signInResultDialog.dismiss();
				signInResultDialog = null;
				showDialog = false;
				if (mSensorManager != null) {
					mSensorManager.registerListener(CheckInMainActivity.this, mAccelerometerSensor,
							SensorManager.SENSOR_DELAY_UI);
				}
				isPosting = false;
				signIning = false;
			}
		});
		signInResultDialog.setCancelButton(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				signInResultDialog.dismiss();
				signInResultDialog = null;
				showDialog = false;
				if (mSensorManager != null) {
					mSensorManager.registerListener(CheckInMainActivity.this, mAccelerometerSensor,
							SensorManager.SENSOR_DELAY_UI);
				}
				isPosting = false;
				signIning = false;
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		if (mBaiduMap != null) {
			mBaiduMap.setMyLocationEnabled(false);
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		if (beaconManager != null) {
			beaconManager.stopRanging();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		if (beaconManager != null) {
			beaconManager.stopRanging();
		}
		mMapView.onPause();

	}

	/**
	 * 设置定位
	 */
	private void setLocationManager() {
		// Requests bd09ll coordinates with address and POI list every UPDATE_TIME ms and with
		// caching disabled; each fix is stored in nowLocation and passed to navigateTo.
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption locationClientOption = new LocationClientOption();
		locationClientOption.setOpenGps(true);
		locationClientOption.setCoorType("bd09ll");
		locationClientOption.setIsNeedAddress(true);
		locationClientOption.setIsNeedLocationPoiList(true);
		locationClientOption.setProdName("sample_product");
		locationClientOption.setScanSpan(UPDATE_TIME);
		locationClientOption.disableCache(true);
		locationClient.setLocOption(locationClientOption);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation resultLocation) {
				if (resultLocation != null) {
					nowLocation = resultLocation;
					navigateTo(resultLocation);
				}
			}
		});
		locationClient.start();
	}

	/**
	 * False until the first fix has centred the map.
	 */
	private boolean	isLoc;

	/**
	 * 地图定位
	 * 
	 * @param bdLocation 当前定位结果
	 */
	private void navigateTo(BDLocation bdLocation) {
		// Centres the map at zoom 16 on the first fix only; every fix moves the location marker
		// and starts a reverse geocode, so geocoding repeats about every 3 s.
		if (bdLocation != null) {
			LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			if (!isLoc) {
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 16f);
				mBaiduMap.setMapStatus(update);
				isLoc = true;
			}
			MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
			locationBuilder.latitude(bdLocation.getLatitude());
			locationBuilder.longitude(bdLocation.getLongitude());
			MyLocationData locationData = locationBuilder.build();
			mBaiduMap.setMyLocationData(locationData);
			mBaiduMap.setMyLocationEnabled(true);
			getAddress(ll);
		}
	}

	private void initIfCheck() {
		// The progress dialog shown here is dismissed when refresh receives the reply to task 88.
		ProgressDialogUtil.showMsgDialog(CheckInMainActivity.this);
		Map<String, Object> map = new HashMap<String, Object>();
		MainService.newTask(new Task(88, map));
	}

	/**
	 * 在地图中显示地址, 地址的获取监听
	 * 
	 * @param point 要反查地址的坐标
	 */
	public void getAddress(LatLng point) {
		ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
		mReverseGeoCodeOption.location(point);
		// A false return means the request was not sent; the button is then enabled anyway so the
		// user can sign in with a remark.
		boolean result = mGeoCoder.reverseGeoCode(mReverseGeoCodeOption);
		if(!result){
			if (!isShow) {
				getLocationSuccess = true;
				Constants.commonToast(CheckInMainActivity.this, "获取地址失败，您可通过填写备注的方式签到");
				isShow = true;
			}
		}
		mGeoCoder.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener);
	}

	private OnGetGeoCoderResultListener mOnGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult mGeoCodeResult) {

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult mReverseGeoCodeResult) {
			// On success the nearby POIs replace poiList and the button is enabled; on error the
			// button stays disabled unless a failed request already enabled it.
			if (mReverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
				poiList = mReverseGeoCodeResult.getPoiList();
				getLocationSuccess = true;
                if (!isShow) {
                    Constants.commonToast(CheckInMainActivity.this, "成功获取签到地址");
                    isShow = true;
                }
            } else {
				if (!isShow) {
					Constants.commonToast(CheckInMainActivity.this, "获取地址失败，您可通过填写备注的方式签到");
					isShow = true;
				}
			}
		}
	};

	@Override
	public void onSensorChanged(SensorEvent event) {

		int sensorType = event.sensor.getType();
		float[] values = event.values;
		// sensorType == Sensor.TYPE_ACCELEROMETER 代表加速度感应器
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			float X_lateral = values[0];
			float Y_longitudinal = values[1];
			float Z_vertical = values[2];
			// 判断当前晃动强度和晃动时是否有其他地方已经发出晃动动作
			if ((Math.abs(X_lateral) > 19f || Math.abs(Y_longitudinal) > 20f || Math.abs(Z_vertical) > 19.6)
					&& !isShake) {
				// 当感应器摇动强度超过限定值并且晃动动作是第一次
				isShake = true;
				// The 300 ms pause runs off the UI thread. Afterwards the thread posts END_SHAKE,
				// then SHOW_DIALOG if no sign-in is running, and then COLLECT_DATA if no request
				// is pending.
				Thread thread = new Thread() {
					@Override
					public void run() {
						super.run();
						try {
							Log.d(TAG, "onSensorChanged: 摇动");
							// 播放摇一摇提示音
							mHandler.obtainMessage(START_SHAKE).sendToTarget();
							// 延迟300ms后设置再次触发摇动的标志
							Thread.sleep(300);
							mHandler.obtainMessage(END_SHAKE).sendToTarget();
							// 开启签到dialog
							startTime = new Date();
							if(!signIning && !isPosting) {
								signIning = true;
								mHandler.obtainMessage(SHOW_DIALOG).sendToTarget();
							}

							if(!isPosting) {
								// 开始收集获取的ibeacon的对象集合
								mHandler.obtainMessage(COLLECT_DATA).sendToTarget();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				};
				thread.start();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * 该类使用handle消息机制，执行传入的消息，对应不同的逻辑
	 */
	private class MyHandler extends Handler {
		/**
		 * The activity is read from the weak reference once, in the constructor, and held in
		 * mActivity from then on.
		 */
		private WeakReference<CheckInMainActivity> mReference;
		private CheckInMainActivity mActivity;

		public MyHandler(CheckInMainActivity checkInMainActivity) {
			mReference = new WeakReference<CheckInMainActivity>(checkInMainActivity);
			mActivity = mReference.get();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case START_SHAKE:
				long currentTimeMillis = System.currentTimeMillis();
				// 为了让提示音不那么频繁
				if (currentTimeMillis - lastTime >= 2000) {
					lastTime = currentTimeMillis;
					// SoundPool的play()方法来播放指定声音
					mSoundPool.play(mWeiChatAudio, 0.1f, 0.1f, 0, 0, 1);
				}
				break;
			case END_SHAKE:
				mActivity.isShake = false;
				break;
			case SHOW_DIALOG:
				ProgressDialogUtil.showMsgDialog(CheckInMainActivity.this);
				break;
			case COLLECT_DATA:


				// Ranging runs only with Bluetooth enabled; results go to onUpdateBeacon, measured
				// from the startTime reset here.
				if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()){
					data = new ArrayList<Integer>();
					startTime = new Date();
					beaconManager = app.getBRTBeaconManager();
					beaconManager.startService();
					beaconManager.setBRTBeaconManagerListener(CheckInMainActivity.this);
					beaconManager.startRanging();
				}else{
					// With Bluetooth off, the progress dialog shown by SHOW_DIALOG is closed and
					// the user is told to turn Bluetooth on.
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(CheckInMainActivity.this, "使用摇一摇考勤，请打开蓝牙");
				}
				break;

				// Posted when the 6000 ms window passes with no saved minor seen.
				case DISMISS_DIALOG:
					ProgressDialogUtil.dismissDialog();
					showSignInResult("您可能不在考勤点附近");
				default:
				break;
			}
		}

	}

	@Override
	public void onUpdateBeacon(ArrayList<BRTBeacon> arrayList) {
		Date endTime = new Date();
		if (endTime.getTime() - startTime.getTime() <= 6000) {
			// 在收集到的ibeacon中查找本地保存的签到标识
			for (int i = 0; i < arrayList.size(); i++) {
				// 判断一下minor的列表里是否包含了当前ibeacon的minor
				if (mLocalList.contains("" + arrayList.get(i).getMinor())) {
					beaconManager.stopRanging();
					isPosting = true;
					// For example, saved minors "101,102" and a beacon with minor 102 seen at 2 s
					// send "102" under the key "minors".
					dataStr = "" + arrayList.get(i).getMinor();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("minors", dataStr);
					// 发起蓝牙摇一摇签到
					MainService.newTask(new Task(400, map));
					dataStr = "";
					break;
				}
			}
		}else{
			beaconManager.stopRanging();
			mHandler.obtainMessage(DISMISS_DIALOG).sendToTarget();
		}
	}

	/**
	 * Only the batch callback onUpdateBeacon takes part in sign-in.
	 */
	@Override
	public void onNewBeacon(BRTBeacon brtBeacon) {

	}

	@Override
	public void onGoneBeacon(BRTBeacon brtBeacon) {

	}

	@Override
	public void onError(BRTThrowable brtThrowable) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// 初始化重力感应
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (mSensorManager != null) {
			// getDefaultSensor方法获取加速度传感器
			// 调用registerListener（）方法为它注册监听功能
			mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (mAccelerometerSensor != null) {
				if (!showDialog) {
					mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
				}
			}
		}
	}
	/** 发送签到请求时的minor字符串 */
	private String dataStr = "";
}
