/*
 * Settings screen that restores three toggle switches from stored preferences, lets the user
 * change them, and offers version, cache, help and about actions. The attendance reminder switch
 * keeps its state and two time strings in the "checkTime" preferences. Switching it on opens a
 * popup whose two time fields are filled through a shared TimePickerDialog, and only the popup's
 * submit saves the state and starts LocalPushService; switching it off saves at once and cancels
 * the reminder alarms. The system push switch saves to "systemPush" and toggles PushManager, while
 * the home customization switch goes through the application's mSpUtil. Help and about requests
 * are posted as tasks, and refresh handles their replies by opening a web view.
 */
package com.welteza.activity.mine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.igexin.sdk.PushManager;
import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.LocalPushService;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.VersionUpdateInfo;
import com.welteza.broadcast.AlarmReceiver;
import com.welteza.constants.Constants;
import com.welteza.utils.FileUtil;
import com.welteza.utils.StringUtil;
import com.welteza.widget.MyDialog;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.SwitchView;
import com.welteza.widget.SwitchView.onSwitchStateListener;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity {
    @InjectView(id = R.id.system_push_switch)
    private SwitchView systemPushSwitch;// 系统推送开关
    @InjectView(id = R.id.custom_order_push_switch)
    private SwitchView customPushSwitch;// 首页功能自定义开关
    @InjectView(id = R.id.attendance_remind_push_switch)
    private SwitchView attendancePushSwitch;// 考勤推送开关
    @InjectView(id = R.id.todo_custom_order)
    private LinearLayout todoCustomOrder;// 待办自定义排序
    @InjectView(id = R.id.version_update)
    private LinearLayout versionUpdate;// 版本更新
    @InjectView(id = R.id.clear_cache)
    private LinearLayout clearCache;// 清空缓存
    @InjectView(id = R.id.about_us)
    private LinearLayout aboutUs;// 关于我们
    @InjectView(id = R.id.function_introduce)
    private LinearLayout functionIntroduce;// 功能介绍
    @InjectView(id = R.id.version)
    private TextView version;
    @InjectView(id = R.id.cacher)
    private TextView cacher;
    @InjectView(id = R.id.rl_head)
    private RelativeLayout rl_head;
    /**
     * Rebuilt on every call to popChooseTime and dismissed by the popup's submit or cancel
     * handlers in onClick.
     */
    private PopupWindow popupWindow;// 考勤提醒popup view
    /**
     * Inflated once on first use and then reused, so every opening of the popup shows the same
     * time views.
     */
    View contentView;// 考勤提醒popup
    private TextView beginTime;// 起始时间
    private TextView endTime;// 结束时间
    private TextView submit;// 提交
    private TextView cancel;// 取消
    /**
     * Serves three roles: placeholder text in both time fields, the toast text, and the marker
     * that onClick compares against to detect a time that was never picked.
     */
    private String WARN = "选择时间";// 未选择时间时的提示文字
    private File file;
    private String url;// 链接地址
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L suffixes keep the multiplication in long
     * arithmetic.
     */
    public static final long DAY = 24L * 60L * 60L * 1000L;// 一天的毫秒数
    private String attendanceMorningString = "";// 当前签到的起始时间
    private String attendanceAfternoonString = "";// 当前签到的结束时间
    private String cacherNum = "";// 获取的缓存大小
    private int mHour = -1;
    private int mMinute = -1;
    /**
     * 1 means reminders on and 0 off; written to "checkTime" by saveCheckClock.
     */
    private int attendancePushState;// 签到提醒推送状态
    /**
     * 1 means on; any other stored value is shown as off.
     */
    private int customPush;// 自定义开关状态
    /**
     * 0 means never saved, 1 on and 2 off, as read and written under "systemPush".
     */
    private int systemPushState;// 系统消息推送开关状态
    private MyDialog cleancacheDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_setting);

        // These setup calls read the injected switch fields, so they follow setContentView.
        initPushStatus();
        // Image cache root that the cache-size label measures and the clear-cache confirmation
        // deletes.
        file = new File(Constants.cacheRootPathOfImg);

        initSystemPush();
        customSystemPush();
        // 初始化服务
        initService();
    }

    /**
     * Called from onCreate and again after a reminder submit, so the service is started after the
     * new times are committed.
     */
    private void initService() {
        Intent intent = new Intent(SystemSettingActivity.this, LocalPushService.class);
        startService(intent);
    }

    /**
     * 取消考勤推送
     */
    private void cancelAlarm() {
        // 客户端删除推送的闹钟
        Intent intent = new Intent(this, AlarmReceiver.class);
        // AlarmManager.cancel matches alarms by an equivalent PendingIntent. The bare
        // AlarmReceiver intent and the request codes 1 and 2 must therefore equal those used when
        // the reminder alarms were scheduled; other alarms are left alone.
        PendingIntent sender1 = PendingIntent.getBroadcast(this, 1, intent, 0);
        PendingIntent sender2 = PendingIntent.getBroadcast(this, 2, intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(sender1);
        am.cancel(sender2);
    }

    private void initSystemPush() {
        SharedPreferences sharedPreferences = getSharedPreferences("systemPush", MODE_PRIVATE);
        // With the default 0 neither branch runs, so a switch that was never toggled keeps
        // whatever initial state the layout gives it.
        systemPushState = sharedPreferences.getInt("systemPushState", 0);
        if (systemPushState == 1) {
            systemPushSwitch.setState(true);
        } else if (systemPushState == 2) {
            systemPushSwitch.setState(false);
        }

        systemPushSwitch.setOnSwitchStateListener(new onSwitchStateListener() {

            @Override
            public void switchState(int state) {
                // The listener treats state 4 as switched on and 1 as switched off; other values
                // are ignored.
                switch (state) {
                    case 4:
                        // 打开系统推送
                        systemPushState = 1;
                        saveSystemPushState();
                        // 服务端推送
                        PushManager.getInstance().turnOnPush(getApplicationContext());
                        Constants.commonToast(SystemSettingActivity.this, "系统消息推送打开");
                        break;
                    case 1:
                        // 关闭系统推送
                        systemPushState = 2;
                        saveSystemPushState();
                        PushManager.getInstance().turnOffPush(getApplicationContext());
                        Constants.commonToast(SystemSettingActivity.this, "系统消息推送关闭");
                        break;
                }
            }
        });
    }

    private void initPushStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences("checkTime", MODE_PRIVATE);
        // Defaults of "17:00" and "8:00" mean the popup shows real times on first use instead of
        // the WARN placeholder.
        attendanceAfternoonString = sharedPreferences.getString("attendanceAfternoon", "17:00");
        attendanceMorningString = sharedPreferences.getString("attendanceMorning", "8:00");
        // Only the values 1 and 0 change the switch; any other stored value leaves it as laid out.
        attendancePushState = sharedPreferences.getInt("attendancePushState", 0);
        if (attendancePushState == 1) {
            attendancePushSwitch.setState(true);
        } else if (attendancePushState == 0) {
            attendancePushSwitch.setState(false);
        }
        attendancePushSwitch.setOnSwitchStateListener(new onSwitchStateListener() {

            @Override
            public void switchState(int state) {
                switch (state) {
                    // Turning on only updates the field in memory and opens the time popup;
                    // nothing is saved until submit in onClick succeeds.
                    case 4:
                        // 签到提醒推送开关打开
                        attendancePushState = 1;
                        popChooseTime();
                        break;
                    // Turning off saves immediately and keeps the current time strings, so a later
                    // switch-on shows the last submitted times; both alarms are then cancelled.
                    case 1:
                        // 签到提醒推送开关关闭
                        attendancePushState = 0;
                        Constants.commonToast(SystemSettingActivity.this, "签到提醒开关关闭");
                        saveCheckClock();
                        cancelAlarm();
                        break;
                }
            }
        });
    }

    /**
     * 首页功能自定义开关
     */
    private void customSystemPush() {
        // Read through the application's mSpUtil rather than a local preferences file; 1 shows the
        // switch as on and every other value as off.
        customPush = WorkApplication.getInstance().mSpUtil.getCustomPushState();
        if (customPush == 1) {
            // 1是开状态
            customPushSwitch.setState(true);
        } else {
            customPushSwitch.setState(false);
        }
        // Uses the same 4-on, 1-off convention as the other switches; each change writes 1 or 0
        // straight back through mSpUtil.
        customPushSwitch.setOnSwitchStateListener(new onSwitchStateListener() {

            @Override
            public void switchState(int state) {
                switch (state) {
                    case 4:
                        // 自定义推送打开
                        customPush = 1;
                        WorkApplication.getInstance().mSpUtil.saveCustomPushState(customPush);
                        Constants.commonToast(SystemSettingActivity.this, "首页功能自定义开关打开");
                        break;
                    case 1:
                        // 自定义推送关闭
                        customPush = 0;
                        WorkApplication.getInstance().mSpUtil.saveCustomPushState(customPush);
                        Constants.commonToast(SystemSettingActivity.this, "首页功能自定义开关关闭");
                        break;
                }
            }
        });
    }

    /**
     * 弹出考勤推送选择时间popup
     */
    private void popChooseTime() {
        // The inflated view is cached, but the four child views are looked up again on every call,
        // which returns the same instances.
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.check_remind_popup, null);
        }
        cancel = (TextView) contentView.findViewById(R.id.spec_cancel);
        beginTime = (TextView) contentView.findViewById(R.id.morning);
        endTime = (TextView) contentView.findViewById(R.id.afternoon);
        submit = (TextView) contentView.findViewById(R.id.submit);
        // If either time is empty, both fields show WARN; otherwise the last saved strings are
        // shown. Times picked but not submitted are therefore discarded when the popup reopens.
        if (StringUtil.isNull(attendanceAfternoonString)
                || StringUtil.isNull(attendanceMorningString)) {
            beginTime.setText(WARN);
            endTime.setText(WARN);
        } else {
            // 保存了时间
            beginTime.setText(attendanceMorningString);
            endTime.setText(attendanceAfternoonString);
        }
        // The activity itself handles these clicks, routed by view id in onClick.
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // A new full-screen, focusable PopupWindow is created on each call, wrapping the cached
        // contentView.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own views normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Anchored below the rl_head header view.
        popupWindow.showAsDropDown(rl_head);
    }

    /**
     * Shared by both pickers; chooseBeginTime and chooseEndTime each replace it with a dialog
     * wired to their own listener, and onClick shows it right after.
     */
    private TimePickerDialog timeDialog;

    /**
     * 选取开始时间
     */
    private void chooseBeginTime() {
        // The picker opens at the current time pushed forward to the next multiple of 5 minutes,
        // strictly later. For example, 14:23 gives remainder 3 and dt 2, so 14:25; 14:25 gives
        // remainder 0 and dt 5, so 14:30.
        int interval = 5;
        final Calendar calendar = Calendar.getInstance();
        int calendarMin = calendar.get(Calendar.MINUTE);
        int remainder = calendarMin % interval;// 当前的分钟数除5取余
        int dt = interval - remainder;
        if (remainder == 0) {
            dt = interval;
        }
        // When the step reaches 60, e.g. 14:57 with dt 3, the picker opens at the next hour with
        // minute 0 instead of minute 60.
        if ((calendarMin + dt) == 60) {
            timeDialog = new TimePickerDialog(this, 3, beginTimeListener,
                    calendar.get(Calendar.HOUR_OF_DAY) + 1, 0, true);
        } else {
            // The minute argument repeats the dt calculation inline; the final true selects
            // 24-hour mode.
            timeDialog = new TimePickerDialog(
                    this,
                    3,
                    beginTimeListener,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    // 分钟数推进到下一个5分钟的整数倍
                    calendarMin
                            + ((calendarMin % interval == 0) ? interval : interval
                            - (calendarMin % interval)), true);
        }
    }

    /**
     * Writes the chosen time into the popup's begin field only; it is stored when submit is
     * pressed.
     */
    TimePickerDialog.OnTimeSetListener beginTimeListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePick, int hour, int min) {
            String minString;
            // 首先判断min是否小于10
            if (min < 10) {
                minString = "0" + min;
            } else {
                minString = min + "";
            }
            beginTime.setText(hour + ":" + minString);
        }
    };

    /**
     * 选取结束时间
     */
    private void chooseEndTime() {
        // Same rounding as chooseBeginTime, but the dialog reports to endTimeListener.
        int interval = 5;
        final Calendar calendar = Calendar.getInstance();
        int calendarMin = calendar.get(Calendar.MINUTE);
        int remainder = calendarMin % interval;// 当前的分钟数除5取余
        int dt = interval - remainder;
        if (remainder == 0) {
            dt = interval;
        }
        if ((calendarMin + dt) == 60) {
            timeDialog = new TimePickerDialog(this, 3, endTimeListener,
                    calendar.get(Calendar.HOUR_OF_DAY) + 1, 0, true);
        } else {
            timeDialog = new TimePickerDialog(
                    this,
                    3,
                    endTimeListener,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    // 分钟数推进到下一个5分钟的整数倍
                    calendarMin
                            + ((calendarMin % interval == 0) ? interval : interval
                            - (calendarMin % interval)), true);
        }
    }

    /**
     * Formats the time the same way as beginTimeListener, e.g. 17 and 0 give "17:00", and writes
     * it into the end field.
     */
    TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePick, int hour, int min) {
            String minString;
            if (min < 10) {
                minString = "0" + min;
            } else {
                minString = min + "";
            }
            endTime.setText(hour + ":" + minString);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.morning:
                chooseBeginTime();
                timeDialog.show();
                break;
            case R.id.afternoon:
                chooseEndTime();
                timeDialog.show();
                break;
            // Submit reads the displayed texts back as the saved times. If either is still WARN, a
            // toast is shown and the popup stays open.
            case R.id.submit:
                // 点击提交事件
                attendanceMorningString = beginTime.getText().toString();
                attendanceAfternoonString = endTime.getText().toString();
                if (WARN.equals(attendanceAfternoonString) || WARN.equals(attendanceMorningString)) {
                    Constants.commonToast(SystemSettingActivity.this, WARN);
                } else {// 把时间保存起来并且开启服务
                    // Saves attendancePushState, which the switch listener set to 1, together with
                    // both times, then starts the service again.
                    saveCheckClock();
                    initService();
                    Constants.commonToast(this, "签到提醒开关打开");
                    popupWindow.dismiss();
                }
                break;
            // Cancel turns the switch back off and closes the popup without saving the picked
            // times.
            case R.id.spec_cancel:
                // 点击取消事件
                attendancePushSwitch.setState(false);
                popupWindow.dismiss();
                break;
            case R.id.todo_custom_order:
                // 待办自定义排序
                openActivity(CustomTheOrderActivity.class);
                break;
            // A progress dialog is shown before the request; the reply is handled in refresh.
            case R.id.version_update:
                // 更新版本
                ProgressDialogUtil.showMsgDialog(this);
                versionUpdateRequest();
                break;
            case R.id.clear_cache:
                // 清除缓存
                cleanCache();
                break;
            // Posts a task with id 130 and type 0; refresh handles message 130 by opening the
            // returned link with the title "使用帮助".
            case R.id.function_introduce:
                // 功能介绍
                ProgressDialogUtil.showMsgDialog(SystemSettingActivity.this);
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 0);
                MainService.newTask(new Task(130, map));
                break;
            case R.id.about_us:
                // 关于我们
                ProgressDialogUtil.showMsgDialog(SystemSettingActivity.this);
                // Posts task 129, carrying the version name under the key "versioNumber"; refresh
                // handles message 129 by opening the link with the title "关于我们".
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("type", 0);
                map1.put("versioNumber", versionName);
                MainService.newTask(new Task(129, map1));
                break;
        }
    }

    @Override
    protected void initView() {
        showTopTitle("系统设置");
        showTopBack();
        // 获取并展示版本号
        getAppVersion();
        // The cache label is computed once here from FileUtil's length for file, formatted with a
        // size unit; cacherNum keeps the same string.
        version.setText(versionName);
        // 获取并展示缓存大小，单位KB,B,M
        long length = FileUtil.getFileLength(file);
        cacher.setText(FileUtil.FormetFileSize(length));
        cacherNum = FileUtil.FormetFileSize(length);
    }

    @Override
    protected void setOnClickListener() {
        clearCache.setOnClickListener(this);
        versionUpdate.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        functionIntroduce.setOnClickListener(this);
        todoCustomOrder.setOnClickListener(this);
    }

    @Override
    protected boolean refresh(Message msg) {
        // When super.refresh returns false, this method returns false without running any branch
        // below.
        if (!super.refresh(msg)) {
            return false;
        }

        // A reply is stored in versionInfo only when its result code is 0. If versionInfo is then
        // set, updateMessage(false) runs; otherwise the server's message is toasted. A null reply
        // with no version info shows nothing.
        if (msg.what == 6) {
            @SuppressWarnings("unchecked")
            ConnResult<VersionUpdateInfo> result = (ConnResult<VersionUpdateInfo>) msg.obj;
            if (result != null) {
                if (result.getResultCode() == 0) {
                    versionInfo = result.getResultObject();
                }
            }
            if (versionInfo != null) {
                updateMessage(false);
            } else if (result != null) {
                Constants.commonToast(this.getApplicationContext(), result.getMessage());
            }
        }
        if (msg.what == 129) {
            // A null payload means no reply was received. The toast shows the network error text
            // when Constants.NetworkStatus is false and a timeout text otherwise, and the message
            // counts as handled.
            if (msg.obj == null) {
                if (!Constants.NetworkStatus) {
                    Constants.commonToast(this, R.string.network_error);
                } else {
                    Constants.commonToast(this, "连接超时");
                }
                return true;
            }
            @SuppressWarnings("unchecked")
            ConnResult<String> result = (ConnResult<String>) msg.obj;
            // The token is appended with "&", so it becomes one more query parameter after those
            // already in the returned link. Any exception from opening the web view is printed and
            // swallowed.
            if (result.getResultCode() == 0) {
                // 请求成功
                url = result.getResultObject()
                        + "&token="
                        + WorkApplication.getInstance().getUserInfo().getTokenId();
                try {
                    startCommonWebview("关于我们", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Constants.commonToast(this, result.getMessage());
            }
        }
        // Same handling as message 129; only the web view title differs.
        if (msg.what == 130) {
            if (msg.obj == null) {
                if (!Constants.NetworkStatus) {
                    Constants.commonToast(this, R.string.network_error);
                } else {
                    Constants.commonToast(this, "连接超时");
                }
                return true;
            }
            @SuppressWarnings("unchecked")
            ConnResult<String> result = (ConnResult<String>) msg.obj;
            if (result.getResultCode() == 0) {
                // 请求成功
                url = result.getResultObject()
                        + "&token="
                        + WorkApplication.getInstance().getUserInfo().getTokenId();
                try {
                    startCommonWebview("使用帮助", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Constants.commonToast(this, result.getMessage());
            }
        }

        return true;
    }

    /**
     * 保存签到时间截取
     */
    private void saveCheckClock() {
        // Writes the same three keys that initPushStatus reads.
        SharedPreferences mySharedPreferences = getSharedPreferences("checkTime", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("attendanceMorning", attendanceMorningString);
        editor.putString("attendanceAfternoon", attendanceAfternoonString);
        editor.putInt("attendancePushState", attendancePushState);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    /**
     * 清空缓存
     */
    private void cleanCache() {
        // A new dialog is created for each clear request, and it is shown before its message and
        // buttons are set.
        cleancacheDialog = MyDialog.createInstance(this);
        cleancacheDialog.show();
        cleancacheDialog.setMessage("确定要清除缓存？");
        cleancacheDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cleancacheDialog.dismiss();

                // Asks FileUtil to delete the cache root, then measures it again so the label
                // reflects what is left.
                FileUtil.DeleteFile(file);
                long length = FileUtil.getFileLength(file);
                cacher.setText(FileUtil.FormetFileSize(length));

            }
        });
        // Cancel only closes the dialog and drops the reference; no files are touched.
        cleancacheDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleancacheDialog.dismiss();
                cleancacheDialog = null;
            }
        });
    }

    /**
     * 保存系统推送开关的状态
     */
    private void saveSystemPushState() {
        // Writes the key that initSystemPush reads back the next time this screen is created.
        SharedPreferences mySharedPreferences = getSharedPreferences("systemPush", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("systemPushState", systemPushState);
        editor.commit();
    }

    /**
     * 保存首页自定义推送状态
     */
    private void saveCustomPushState() {
        SharedPreferences mySharedPreferences = getSharedPreferences("customPush", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("customPushState", customPush);
        editor.commit();
    }
}
