/*
 * Schedules two alarms that repeat daily and broadcast to AlarmReceiver, one at a morning time and
 * one at an afternoon time read from the "checkTime" preferences. Each start command reloads both
 * HH:mm strings and the push state. Only when the state is 1 does alarm() build one intent per
 * slot and pass it to saveAlarm. saveAlarm turns the wall-clock time into the boot-relative clock
 * that AlarmManager uses here.
 */
package com.welteza.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import com.welteza.broadcast.AlarmReceiver;

import java.util.Calendar;
import java.util.TimeZone;

public class LocalPushService extends Service {
    private String attendanceAfternoonString;
    private String attendanceMorningString;
    /**
     * Only the value 1 turns scheduling on. Any other value, including the default 0 when the key
     * is missing, schedules nothing and leaves any alarm already set in place.
     */
    private int attendancePushState;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The values are reread on every start command, so new times saved to preferences take
        // effect the next time the service is started.
        SharedPreferences share = getSharedPreferences("checkTime", MODE_PRIVATE);
        attendanceAfternoonString = share.getString("attendanceAfternoon", "");
        attendanceMorningString = share.getString("attendanceMorning", "");
        attendancePushState = share.getInt("attendancePushState", 0);
        if(attendancePushState == 1) {
            alarm();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void alarm(){
        Intent intent1 = new Intent(this, AlarmReceiver.class);
        // The id extra tells the receiver which slot fired: 1 is the morning time and 2 the
        // afternoon time, matching the number passed to saveAlarm.
        intent1.putExtra("id",1);

        Intent intent2 = new Intent(this, AlarmReceiver.class);
        intent2.putExtra("id",2);

        saveAlarm(intent1, 1);
        saveAlarm(intent2, 2);
    }
    private void saveAlarm(Intent intent, int number){
        // The request code is the slot number, so the two PendingIntents stay distinct. Scheduling
        // the same slot again replaces its earlier alarm instead of adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(this,number,intent,PendingIntent.FLAG_IMMUTABLE);
        long _time = this.timeChangeToLong(number == 1 ? attendanceMorningString : attendanceAfternoonString);
        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
        // The trigger time is on the elapsed-realtime clock, so it has to come from
        // timeChangeToLong. The interval 1000*60*60*24 is 86,400,000 ms, which is one day.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, _time, 1000*60*60*24, pi);
    }

    /**
     * 將輸入的時間轉換成指定時間，并轉換成相對時間，參考SystemClock.elapsedRealtime()方法
     * 注：输入的时间只能是24小时标准时间
     * @param input 时间表达式（格式：10:29）
     * @return 等同于SystemClock.elapsedRealtime()方法的时间格式
     */
    private long timeChangeToLong(String input){
        long _dis = 0;//待计算的時間
        long sysTime = SystemClock.elapsedRealtime();//系統開機距離現在的時間，包含休眠
        long sysTime2 = System.currentTimeMillis();//当前时间戳

        //設定待啟動的時間
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // The zone is set before the hour and minute are assigned, so those fields are read as
        // GMT+8 clock time whatever the device zone is. The input must be two integers separated
        // by a colon, or split and parseInt throw.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String[] timeS = input.split(":");
        c.set(Calendar.MINUTE, Integer.parseInt(timeS[1]));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeS[0]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        _dis = c.getTimeInMillis();

        //比較當前時間是否大於待啟動時間，大於就推遲至后一天的時間
        if(sysTime2 > _dis){
            c.add(Calendar.DATE, 1);
            _dis = c.getTimeInMillis();
        }

        //返回計算后的時間
        return _dis - sysTime2 + sysTime;
    }
}
