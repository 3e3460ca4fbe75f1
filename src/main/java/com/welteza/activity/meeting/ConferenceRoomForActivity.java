/*
 * Shows a meeting room's bookings with pull-to-refresh paging, or an administrator contact card,
 * depending on the isOwnCompany extra, and lets the user sign in to a meeting by shaking the
 * phone. Booking pages and sign-ins are sent to MainService as numbered tasks, and the replies
 * come back through refresh, which switches on the task code. A shake seen by the accelerometer
 * listener starts a short background thread that posts messages to MyHandler. The handler starts
 * beacon ranging, and onUpdateBeacon posts the room sign-in if a beacon with this room's minor is
 * seen within six seconds of the shake. The flags signIning, isPosting, showDialog and
 * showListDialog are shared by these paths to keep repeat shakes from starting new requests or
 * dialogs, and the accelerometer is unregistered while a result or choice dialog is open.
 */
package com.welteza.activity.meeting;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.brtbeacon.sdk.BRTThrowable;
import com.brtbeacon.sdk.callback.BRTBeaconManagerListener;
import com.welteza.R;
import com.welteza.adapter.ConferenceRoomAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BluetoothShakeFinalSignInInfo;
import com.welteza.bean.ConferenceRecordInfo;
import com.welteza.bean.ConnResult;
import com.welteza.callback.BluetoothListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.utils.StringUtil;
import com.welteza.widget.BluetoothListDialogUtil;
import com.welteza.widget.MyDialog;
import com.welteza.widget.MyPhoneDialog;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the list's refresh and load-more callbacks, the accelerometer listener and the beacon
 * ranging listener, so all three event sources call back into this same instance.
 */
public class ConferenceRoomForActivity extends BaseActivity implements XListView.IXListViewListener, SensorEventListener, BRTBeaconManagerListener {

    @InjectView(id = R.id.listView_record)
    private XListView listView;
    @InjectView(id = R.id.meeting_apply)
    private View meetingApply;

    /**
     * Null on devices without Bluetooth; when present, initBluetoothShake switches it on.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Created in initBluetoothShake; receives the shake thread's messages so that sound, dialogs
     * and ranging run on the thread that created the handler.
     */
    private MyHandler mHandler;
    private Vibrator mVibrator;
    private SoundPool mSoundPool;
    /**
     * Sound id returned by mSoundPool.load. It is played on a shake at most once every 2000 ms.
     */
    private int mWeiChatAudio;
    private Button call;
    private TextView tvAdminName, tvAdminPhone, tvAdminDepart;

    /**
     * One-based page number sent as pNo. onRefresh resets it to 1, onLoadMore increments it, and a
     * rejected load-more steps it back.
     */
    private int page = 1;
    /**
     * Time in milliseconds of the last shake sound, used to keep sounds at least 2000 ms apart;
     * starting at 0 lets the first shake always play.
     */
    private long lastTime;
    private int roomId;
    private String roomName;
    /**
     * Beacon minor of this room from the launching intent; onUpdateBeacon matches scanned beacons
     * against it, and it is sent to the server only when non-zero.
     */
    private int minor;
    private String meetingAddress;
    private ConferenceRoomAdapter adapter;
    /**
     * Backing list shared by every adapter built here. Pages are appended to it and it is cleared
     * on refresh; while it is empty a shake shows a no-meeting toast instead of signing in.
     */
    private List<ConferenceRecordInfo> recordList = new ArrayList<>();

    /**
     * Message codes posted by the shake thread and the beacon callback to MyHandler.
     */
    private static final int START_SHAKE = 1;
    private static final int AGAIN_SHAKE = 2;
    private static final int END_SHAKE = 3;
    private static final int COLLECT_DATA = 4;

    private static final int SHOW_DIALOG = 6;
    private static final int DISMISS_DIALOG = 7;

    /**
     * Set when a shake is detected and cleared by END_SHAKE about 300 ms later, so one shake
     * starts only one thread.
     */
    private boolean isShake = false;
    /**
     * Set by the shake that shows the progress dialog and cleared by a sign-in reply or a result
     * dialog button; while set, another shake does not show the progress dialog again.
     */
    private boolean signIning = false;

    private String adminPhone, adminName, adminCompanyAndDepart;
    private MyPhoneDialog dailingDialog;
    private MyDialog signInResultDialog;

    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    private WorkApplication app;
    private BRTBeaconManager beaconManager;
    /**
     * Meeting id picked from the choice list and sent with task 401.
     */
    private int signInId;
    private boolean ifSignIn;

    /**
     * True while the sign-in result dialog is open. onStart does not register the accelerometer
     * while this or showListDialog is set, and a 403 reply does not open the choice list while it
     * is set.
     */
    private boolean showDialog;
    /**
     * True while the meeting choice list is open; showSignInResult opens no result dialog while it
     * is set.
     */
    private boolean showListDialog;
    /**
     * Sent as minors when a result dialog is confirmed with ifSignIn true; emptied after each
     * beacon-based request.
     */
    private String dataStr = "";
    /**
     * Meetings returned by task 403; a position picked in the choice list indexes into it to find
     * the meeting id.
     */
    private List<BluetoothShakeFinalSignInInfo> mList;
    /**
     * Meeting names shown in the choice list, in the same order as mList.
     */
    private List<String> idList;
    private ArrayList<Integer> data;
    /**
     * Set by the shake thread just before ranging is requested; onUpdateBeacon gives up once more
     * than 6000 ms have passed since it.
     */
    private Date startTime;
    /**
     * Set when a sign-in request is posted and kept through an open choice list; cleared by a
     * result dialog button, Back, or the list's cancel. While set, a shake neither shows the
     * progress dialog nor starts ranging.
     */
    private boolean isPosting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conference_room_for);
    }

    @Override
    public void onClick(View v) {
        // The apply case forwards roomId and meetingAddress under the same keys initView reads
        // them from; the call case comes from the button in the administrator header.
        switch (v.getId()) {
            case R.id.meeting_apply:
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", roomId);
                bundle.putString("data", meetingAddress);
                Intent intent = new Intent(this, ApplyForMettingActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            case R.id.btn_call:
                if (StringUtil.isNull(adminPhone)) {
                    Constants.commonToast(this, "没有联系人号码");
                } else {
                    dailing(adminPhone);
                }
                break;
        }
    }

    /*拨号*/
    @Override
    protected void dailing(final String phone) {
        // Builds a dialog with the administrator's name, phone and company text. The positive
        // button places the call at once with the CALL action, and only when CALL_PHONE has been
        // granted; otherwise the dialog stays open.
        if (StringUtil.isNull(phone)) {
            Constants.commonToast(this, "没有联系人号码");
        } else {
            dailingDialog = MyPhoneDialog.createInstance(this);
            dailingDialog.setCancelable(true);
            dailingDialog.show();
            dailingDialog.setTitle(adminName);
            dailingDialog.setTextStyle();
            dailingDialog.setMessage("电话：\t" + phone + "\n" + "公司：\t" + adminCompanyAndDepart);
            dailingDialog.setPositiveButton("拨打", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (ActivityCompat.checkSelfPermission(ConferenceRoomForActivity.this,
                            Manifest.permission.CALL_PHONE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent ); // 检查是否获得了权限（Android6.0运行时权限）
                        dailingDialog.dismiss();
                    }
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

    /**
     * Requests one page of bookings as task 28. The two flags go into the task map, so refresh can
     * tell which list gesture started the request and which spinner to stop. While the request
     * runs, a first load disables both gestures, a load-more disables refresh and a refresh
     * disables load-more.
     */
    public void getList(boolean isFirstLoad, boolean isLoadMore) {

        if (isFirstLoad) {
            listView.setPullRefreshEnable(false); // 设置不能下拉刷新
            listView.setPullLoadEnable(false);// 设置不能加载更多
        } else {
            if (isLoadMore) {
                listView.setPullRefreshEnable(false);
            } else {
                listView.setPullLoadEnable(false);
            }
        }
        // Only the progress dialog and task submission are guarded; if they throw, the dialog is
        // closed and the list setup below still runs.
        try {
            ProgressDialogUtil.showMsgDialog(this);

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("pNo", page);
            map.put("roomId", roomId);
            // refresh reads this key back under the same spelling, so both places must change
            // together.
            map.put("isFristLoad", isFirstLoad);
            map.put("isLoadMore", isLoadMore);
            MainService.newTask(new Task(28, map));
        } catch (Exception e) {
            ProgressDialogUtil.dismissDialog();
            e.printStackTrace();
        }
        // A new adapter is attached on each call, but it wraps the same recordList, so rows
        // already loaded stay visible.
        adapter = new ConferenceRoomAdapter(this, R.layout.list_item_conference_room_for, recordList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // Whatever the flags were, the list ends with pull-to-refresh on and load-more off; the
        // reply in refresh turns load-more on if more pages remain.
        listView.setPullRefreshEnable(true); // 设置下拉刷新
        listView.setPullLoadEnable(false);// 设置不能加载更多 ,第一次加载要等第一个请求完成
    }

    @Override
    protected void initView() {
        // Runs first so the handler, sound, application object and mList exist before any shake or
        // reply arrives.
        initBluetoothShake();
        Bundle bundle = this.getIntent().getExtras();
        roomId = bundle.getInt("roomId");
        meetingAddress = bundle.getString("data");
        roomName = bundle.getString("room_name");
        minor = bundle.getInt("minor");
        showTopBack();
        // Clearing here keeps rows from an earlier initView out of the new adapter.
        if (recordList.size() > 0) {
            recordList.clear();
        }
        // A value of 1 shows the administrator card and 0 shows the bookings with the apply
        // button; any other value shows neither.
        if (1 == bundle.getInt("isOwnCompany")) {
            if (listView.getHeaderViewsCount() == 1) {//当header存在时，才调用下面的代码
                adminName = bundle.getString("user_name");
                adminPhone = bundle.getString("phone");
                adminCompanyAndDepart = bundle.getString("org_name") + bundle.getString("depNames");
                View headView = View.inflate(this, R.layout.item_conf_head, null);
                call = (Button) headView.findViewById(R.id.btn_call);
                tvAdminName = (TextView) headView.findViewById(R.id.tv_conf_admin);
                tvAdminPhone = (TextView) headView.findViewById(R.id.tv_conf_admin_phone);
                tvAdminDepart = (TextView) headView.findViewById(R.id.tv_conf_depart);
                tvAdminDepart.setText(adminCompanyAndDepart);
                Constants.commonToast(this, "权限不足，如需预定会议室，请联系会议室管理员");
                tvAdminName.setText(adminName);
                tvAdminPhone.setText(adminPhone);
                listView.addHeaderView(headView);
                // Both gestures stay off in this mode because no task 28 is sent, so there are no
                // pages to refresh or extend.
                listView.setPullRefreshEnable(false);
                listView.setPullLoadEnable(false);
                call.setOnClickListener(this);
                showTopTitle("会议室信息");
                adapter = new ConferenceRoomAdapter(this, R.layout.list_item_conference_room_for, recordList);
                listView.setAdapter(adapter);
            }
        }
        // The only place initView requests bookings; page is still 1 unless it was changed before
        // initView ran.
        if (bundle.getInt("isOwnCompany") == 0) {
            showTopTitle(roomName + "预约情况");
            meetingApply.setVisibility(View.VISIBLE);
            getList(true, false);
        }
    }

    /**
     * Switches Bluetooth on if the device has an adapter and prepares the handler, vibrator, sound
     * pool with the shake sound, application object and meeting list used by the shake sign-in
     * path.
     */
    private void initBluetoothShake() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            // enable returns before the adapter is actually on, so the adapter may still be off
            // when COLLECT_DATA checks isEnabled.
            bluetoothAdapter.enable();
        }
        mHandler = new MyHandler(this);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // At most one stream plays at a time, so a new shake sound cuts off one still playing.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_audio, 1);
        Constants.commonToast(this, "您可以摇一摇签到您要参加的会议");
        app = (WorkApplication) getApplication();
        mList = new ArrayList<>();
    }

    @Override
    protected void setOnClickListener() {
        meetingApply.setOnClickListener(this);
    }

    /**
     * The base class's refresh runs first, and a false result skips all handling here. Each
     * message must carry a SerializableMap under param holding the request's parameters. The
     * switch is on the task code; cases 401, 403 and 28 close the progress dialog, case 32 does
     * not.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean refresh(Message msg) {
        boolean ret = super.refresh(msg);
        if (!ret)
            return false;
        HashMap<String, Object> hashMap = ((SerializableMap) msg.getData()
                .getSerializable("param")).getMap();
        switch (msg.what) {
            case 401:  // 签到
                ProgressDialogUtil.dismissDialog();
                // A null obj means no reply arrived; Constants.NetworkStatus decides whether the
                // toast blames the network or a timeout.
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus)
                        Constants.commonToast(this, R.string.network_error);
                    else
                        Constants.commonToast(this, "连接超时");
                    break;
                } else {
                    ConnResult<List<BluetoothShakeFinalSignInInfo>> result = (ConnResult<List<BluetoothShakeFinalSignInInfo>>) msg.obj;
                    // Success needs both a zero result code and a true flag; anything else is
                    // reported as no sign-in information.
                    if (result.getResultCode() == 0 && result.getResultCodeFlag()) {
                        showSignInResult("签到成功", false);
                    } else {
                        showSignInResult("无签到信息", false);
                    }
                }
                signIning = false;
                break;
            case 403: //会议室签到
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus)
                        Constants.commonToast(this, R.string.network_error);
                    else
                        Constants.commonToast(this, "连接超时");
                    break;
                } else {
                    ConnResult<List<BluetoothShakeFinalSignInInfo>> result = (ConnResult<List<BluetoothShakeFinalSignInInfo>>) msg.obj;
                    // A zero code with a true flag means the room sign-in went through; the
                    // returned meetings replace those in mList.
                    if (result.getResultCode() == 0 && result.getResultCodeFlag()) {
                        if (result.getResultObject() != null) {
                            if (mList != null) {
                                mList.clear();
                            }
                            mList.addAll(result.getResultObject());
                        }
                        showSignInResult("签到成功", false);
                    } else {
                        // With a false flag, code -1 means there is nothing to sign in to, and any
                        // other code offers the returned meetings by name so the chosen one is
                        // signed in with task 401. A true flag with a non-zero code opens no
                        // dialog.
                        if (!result.getResultCodeFlag()) {
                            if (result.getResultCode() == -1) {
                                showSignInResult("无签到信息", false);
                            } else {
                                if (result.getResultObject() != null) {
                                    if (mList != null) {
                                        mList.clear();
                                    }
                                    mList.addAll(result.getResultObject());
                                }
                                idList = new ArrayList<>();
                                if (idList.size() < 1) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        idList.add(mList.get(i).getMeetingName());
                                    }
                                }
                                // The accelerometer stays unregistered while the list is open;
                                // both list callbacks register it again.
                                if (mSensorManager != null) {
                                    mSensorManager.unregisterListener(this);
                                }
                                // While a result dialog is showing no list is opened, and
                                // isPosting then stays set until that dialog is closed.
                                if (!showDialog) {
                                    BluetoothListDialogUtil.showMsgDialog("请选择", idList, this, new BluetoothListDialogListener() {

                                        @Override
                                        public void click(int position) {
                                            // position indexes mList directly, which works because
                                            // idList was filled from mList in the same order just
                                            // above.
                                            signInId = mList.get(position).getMeetingId();
                                            HashMap<String, Object> data = new HashMap<>();
                                            data.put("meetingId", signInId);
                                            isPosting = true;
                                            MainService.newTask(new Task(401, data));
                                            BluetoothListDialogUtil.dismissDialog();
                                            ProgressDialogUtil.showMsgDialog(ConferenceRoomForActivity.this);
                                            showListDialog = false;
                                            if (mSensorManager != null) {
                                                mSensorManager.registerListener(ConferenceRoomForActivity.this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                                            }
                                        }

                                        @Override
                                        public void cancel() {
                                            showListDialog = false;
                                            if (mSensorManager != null) {
                                                mSensorManager.registerListener(ConferenceRoomForActivity.this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                                            }
                                            isPosting = false;
                                        }
                                    });
                                    showListDialog = true;
                                }
                            }
                        }
                    }
                }
                // Reached on every 403 reply except the no-reply case, letting a new shake show
                // the progress dialog again.
                signIning = false;
                break;
            case 28:  // 会议室预定情况
                ProgressDialogUtil.dismissDialog();

                if (msg.obj == null) {
                    if (!Constants.NetworkStatus)
                        Constants.commonToast(this, R.string.network_error);
                    else
                        Constants.commonToast(this, "连接超时");
                    // With no reply, the spinner of the gesture that started the request is
                    // stopped; a first load has no spinner to stop.
                    if (!(boolean) hashMap.get("isFristLoad")) {// 不是第一次加载数据
                        if ((boolean) hashMap.get("isLoadMore")) { // 加载更多调用
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            listView.stopRefresh();
                        }
                    }
                } else {
                    ConnResult<ArrayList<ConferenceRecordInfo>> result = (ConnResult<ArrayList<ConferenceRecordInfo>>) msg
                            .obj;
                    // Rows are appended, so a refresh relies on onRefresh having cleared
                    // recordList before the request.
                    if (result.getResultCode() == 0) {
                        if (result.getResultObject() != null) {
                            recordList.addAll(result.getResultObject());
                        }
                        adapter.notifyDataSetChanged();
                        if ((boolean) hashMap.get("isFristLoad")) {// 第一次加载数据
                            listView.setPullRefreshEnable(true);
                        } else {
                            if ((boolean) hashMap.get("isLoadMore")) { // 加载更多调用
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else {
                                listView.stopRefresh();
                                listView.setPullLoadEnable(true);
                            }
                        }
                        // Load-more is enabled only while pages remain and overrides the setting
                        // made just above: with a total of 3 pages, page 3 turns it off and page 2
                        // turns it on.
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                    } else {
                        // A non-zero code empties the list and shows the server's message. For a
                        // failed load-more, page steps back so the next attempt asks for the same
                        // page: page 3 fails, becomes 2, and the next onLoadMore asks for 3 again.
                        recordList.clear();
                        adapter.notifyDataSetChanged();
                        Constants.commonToast(this, result.getMessage());
                        if (!(boolean) hashMap.get("isFristLoad")) {// 不是第一次加载数据
                            if ((boolean) hashMap.get("isLoadMore")) {
                                page--;
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else {
                                listView.stopRefresh();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // Reply to a cancel request; a null obj is shown as a failed cancel.
            case 32:
                ConnResult<String> result4 = (ConnResult<String>) msg.obj;
                if (result4 == null) {
                    Constants.commonToast(this, "取消失败");
                } else {
                    if (result4.getResultCode() == 0) {
                        // After a successful cancellation the list is rebuilt from the start; page
                        // is reset to 1 here.
                        recordList.clear();
                        page = 1;
                        getList(true, false);
                        Constants.commonToast(this, result4.getMessage());
                    } else {
                        Constants.commonToast(this, result4.getMessage());
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Clears rows before the request so the appended reply replaces them, and restarts at page 1.
     */
    @Override
    public void onRefresh(int id) {
        recordList.clear();
        page = 1;
        getList(false, false);
    }

    /**
     * Advances page before the request; refresh steps it back if the server rejects that page.
     */
    @Override
    public void onLoadMore(int id) {
        page += 1;
        getList(false, true);
    }

    /**
     * Runs the shake path's sound, dialog and ranging steps on the handler's thread. Being an
     * inner class, it reads the enclosing activity's fields directly as well as through mActivity.
     */
    private class MyHandler extends Handler {

        private WeakReference<ConferenceRoomForActivity> mReference;
        private ConferenceRoomForActivity mActivity;

        public MyHandler(ConferenceRoomForActivity activity) {
            mReference = new WeakReference<>(activity);
            mActivity = mReference.get();
        }

        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE:
                    // The sound plays only if at least 2000 ms have passed since the last one:
                    // shakes at 0, 1500 and 2100 ms play at 0 and 2100 only.
                    long enableTime = System.currentTimeMillis();
                    if (enableTime - lastTime >= 2000) {
                        lastTime = enableTime;
                        // Plays at one tenth volume on both channels, without looping, at normal
                        // speed.
                        mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 0.1f, 0.1f, 0, 0, 1); //播放微信音效
                    }
                    break;
                case END_SHAKE:
                    // Re-arms shake detection in onSensorChanged.
                    mActivity.isShake = false;
                    break;
                case COLLECT_DATA:
                    // Ranging starts only if Bluetooth is already on; otherwise the progress
                    // dialog is closed and the user is asked to turn Bluetooth on. The listener is
                    // set on the manager held by the application, so ranging results arrive in
                    // onUpdateBeacon.
                    if (bluetoothAdapter.isEnabled()) {
                        data = new ArrayList<>();
                        beaconManager = app.getBRTBeaconManager();
                        beaconManager.startService();
                        beaconManager.setBRTBeaconManagerListener(ConferenceRoomForActivity.this);
                        if (beaconManager != null) {
                            beaconManager.startRanging();
                        }
                    } else {
                        ProgressDialogUtil.dismissDialog();
                        Constants.commonToast(ConferenceRoomForActivity.this, "使用摇一摇签到，请打开蓝牙");
                    }
                    break;
                case SHOW_DIALOG:
                    ProgressDialogUtil.showMsgDialog(ConferenceRoomForActivity.this);
                    break;
                // Posted when six seconds pass without this room's beacon; shows a result dialog
                // saying the user may not be in the meeting room.
                case DISMISS_DIALOG:
                    ProgressDialogUtil.dismissDialog();
                    showSignInResult("您可能不在会议室", false);
                    break;
            }
        }
    }

    /**
     * Pauses the accelerometer and, unless the choice list is open, shows a result dialog. Its
     * buttons and Back close it, register the accelerometer again and clear isPosting and
     * signIning. When ifSignIn is true, the positive button also sends task 403 with dataStr as
     * minors and roomId.
     */
    private void showSignInResult(String msg, final boolean ifSignIn) {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // While the choice list is open no result dialog is shown, and the list's own callbacks
        // register the accelerometer again.
        if (!showListDialog) {
            showDialog = true;
            signInResultDialog = MyDialog.createInstance(this);
            signInResultDialog.show();
            signInResultDialog.setCanceledOnTouchOutside(false);
            signInResultDialog.setMessage(" " + msg + " ☺");
            signInResultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only an unrepeated Back key is handled, and only while showDialog is set;
                    // since onKey sees both the press and the release, clearing showDialog keeps
                    // the release from doing the work twice. Returning false lets the dialog
                    // handle the key as well.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && showDialog) {//按下的如果是BACK，同时没有重复
                        signInResultDialog.dismiss();
                        showDialog = false;
                        if (mSensorManager != null) {
                            mSensorManager.registerListener(ConferenceRoomForActivity.this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                        }
                        isPosting = false;
                        signIning = false;
                    }
                    return false;
                }
            });
            signInResultDialog.setPositiveButton(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signInResultDialog.dismiss();
                    signInResultDialog = null;
                    showDialog = false;
                    if (mSensorManager != null) {
                        mSensorManager.registerListener(ConferenceRoomForActivity.this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                    }
                    if (ifSignIn) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("minors", dataStr);
                        params.put("roomId", roomId);
                        MainService.newTask(new Task(403, params));
                    }
                    isPosting = false;
                    signIning = false;
                }
            });
            signInResultDialog.setCancelButton(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    signInResultDialog.dismiss();
                    signInResultDialog = null;
                    showDialog = false;
                    if (mSensorManager != null) {
                        mSensorManager.registerListener(ConferenceRoomForActivity.this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                    }
                    isPosting = false;
                    signIning = false;
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the accelerometer and stops ranging, so neither the sensor nor the
        // application's beacon manager keeps reporting to this activity.
        super.onDestroy();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (beaconManager != null) {
            beaconManager.stopRanging();
        }
    }

    @Override
    protected void onPause() {
        // Shaking has no effect while paused; onStart is where the accelerometer is registered
        // again.
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (beaconManager != null) {
            beaconManager.stopRanging();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Looks up the accelerometer on each start; a device without one never gets shake sign-in.
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE); //获取传感器管理服务
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); //加速度传感器
            if (mAccelerometerSensor != null && !showListDialog && !showDialog) { // 弹出dialog时暂停传感器的注册
                mSensorManager.registerListener(ConferenceRoomForActivity.this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                // A shake is any axis whose absolute acceleration passes its limit (19, 20 or
                // 19.6) while isShake is false; values (3, 21, 9) pass on the second axis. The 300
                // ms sleep runs on a new thread, not on the sensor callback.
                if ((Math.abs(event.values[0]) > 19 || Math.abs(event.values[1]) > 20 || Math
                        .abs(event.values[2]) > 19.6) && isShake == false) {
                    isShake = true;
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            //摇晃后播放音效, 并开始蓝牙签到
                            try {
                                // Sound plays first, then isShake is cleared about 300 ms later,
                                // which is the shortest gap between two shake threads.
                                mHandler.obtainMessage(START_SHAKE).sendToTarget();

                                Thread.sleep(300);
                                mHandler.obtainMessage(END_SHAKE).sendToTarget();
                                // Set before COLLECT_DATA is posted, so onUpdateBeacon's
                                // six-second window starts at the shake.
                                startTime = new Date();
                                if (recordList.size() == 0) {
                                    Constants.commonToast(ConferenceRoomForActivity.this, "抱歉，当前没有会议");
                                } else {
                                    // The progress dialog is shown only when no sign-in is running
                                    // or posted, but ranging is requested whenever nothing is
                                    // posted, even if a sign-in is already running.
                                    if (!signIning && !isPosting) {
                                        signIning = true;
                                        mHandler.obtainMessage(SHOW_DIALOG).sendToTarget();
                                    }
                                    if (!isPosting) {
                                        mHandler.obtainMessage(COLLECT_DATA).sendToTarget();
                                    }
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

    @Override
    public void onUpdateBeacon(ArrayList<BRTBeacon> arrayList) {
        Date endTime = new Date();
        // Within 6000 ms of the shake, the first beacon whose minor equals this room's stops
        // ranging and sends task 403; a batch with no match leaves ranging on for the next update.
        // After that, the next update stops ranging and reports that the user may not be in the
        // room. A shake at t with a match at t+4000 signs in; with no match until t+6500, it times
        // out.
        if (endTime.getTime() - startTime.getTime() <= 6000) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getMinor() == minor) {
                    beaconManager.stopRanging();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("roomId", roomId);
                    // A zero minor is left out, so the request carries roomId alone.
                    if (minor != 0) {
                        params.put("minors", minor);
                    }
                    // Set before the task is sent, so further shakes neither show the progress
                    // dialog nor range again until a result dialog is closed.
                    isPosting = true;
                    MainService.newTask(new Task(403, params));
                    dataStr = "";
                    return;
                }
            }
        } else {
            beaconManager.stopRanging();
            mHandler.obtainMessage(DISMISS_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onNewBeacon(BRTBeacon brtBeacon) {

    }

    @Override
    public void onGoneBeacon(BRTBeacon brtBeacon) {

    }

    @Override
    public void onError(BRTThrowable brtThrowable) {

    }
}
