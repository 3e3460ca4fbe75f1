/*
 * Handles push SDK broadcasts by branching on the bundle's integer "action" code. Code 10001
 * carries pass-through data: the receiver sends a feedback receipt built from taskid and
 * messageid, appends the decoded text to the shared payloadData buffer and shows it through
 * showNotification. Code 10007 logs the online state, code 10009 turns a tag-setting result code
 * into a message and logs it, and any other code only produces the initial log line.
 * showNotification vibrates, plays the default notification sound and posts a notification that
 * opens WelcomeActivity.
 */
package com.welteza.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.welteza.R;
import com.welteza.activity.main.WelcomeActivity;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * 保存接收到的透传数据
	 */
	public static StringBuilder payloadData = new StringBuilder();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
                if (payload != null) {
                    // Decodes the bytes with the platform default charset.
                    String data = new String(payload);
                   
                    Log.d("GetuiSdkDemo", "receiver payload : " + data);
                    payloadData.append(data);
                    payloadData.append("\n");
                	// 在通知栏显示透传数据
                    showNotification(context, data,"");
                }
                break;

            case 10002: // 获取ClientID(CID)
                bundle.getString("clientid");
                break;

            case 10007:
                boolean online = bundle.getBoolean("onlineState");
                Log.d("GetuiSdkDemo", "online = " + online);
                break;
            case 10009:
            	String sn1 = bundle.getString("sn");
            	String code1 = bundle.getString("code");
            	String text = "设置标签失败, 未知异常";
            	// Numeric codes not listed below keep the default text set just above.
            	switch (Integer.valueOf(code1)) {
            	case 0:
            		text = "设置标签成功";
            		break;
            	case 20001:
            		text = "设置标签失败, tag数量过大, 最大不能超过200个";
            		break;
            	case 20002:
            		text = "设置标签失败, 频率过快, 两次间隔应大于1s";
            		break;
            	case 20003:
            		text = "设置标签失败, 标签重复";
            		break;
            	case 20004:
            		text = "设置标签失败, 服务未初始化成功";
            		break;
            	case 20005:
            		text = "设置标签失败, 未知异常";
            		break;
            	case 20006:
            		text = "设置标签失败, tag 为空";
            		break;
            	case 20008:
            		text = "还未登陆成功";
            		break;
            	case 20009:
            		text = "该应用已经在黑名单中,请联系售后支持!";
            		break;
            	case 20010:
            		text = "已存 tag 超过限制";
            		break;
            	default:
            		break;
            	}
            	Log.d("GetuiSdkDemo", "settag result sn = " + sn1 + ", code = " + code1);
            	Log.d("GetuiSdkDemo","settag result sn = " + text);
            	break;
            default:
	            break;
        }
	}

	/**
	 * title serves as both the ticker text and the notification title, while message is the body,
	 * which is an empty string on the payload path.
	 */
	public void showNotification(Context context, String title, String message) {

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.zhhx_picture, title,
				System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_ALL;//设置震动、声音、灯光等

		// 振动并播放通知音乐
		try {
			// Vibration and sound sit in their own try block so that a failure there is printed
			// and the notification is still posted.
			Vibrator vibrator = (Vibrator) context
					.getApplicationContext().getSystemService(
							Context.VIBRATOR_SERVICE);
			// The pattern waits 300 ms and then vibrates for 500 ms, and the repeat index of -1
			// plays it once.
			vibrator.vibrate(new long[] { 300, 500 }, -1);

			MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
					RingtoneManager
							.getActualDefaultRingtoneUri(context.getApplicationContext(),
									RingtoneManager.TYPE_NOTIFICATION));
					mp.setLooping(false);
					try {
						mp.prepare();
					} catch (Exception e) {
						e.printStackTrace();
					}
					mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 构建intent，在通知栏点击后启动指定的intent

		try {
			Intent intent = new Intent(context, WelcomeActivity.class);
			PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);
			notification.setLatestEventInfo(context, title, message, pi);

			// The fixed id 0 makes each new payload replace the previous notification instead of
			// stacking.
			manager.notify(0, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
