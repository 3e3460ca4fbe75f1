/*
 * Reacts to an alarm broadcast by showing a toast, starting LocalPushService and posting a
 * tappable check-in notification that opens LoginActivity. onReceive stores the context and
 * notification manager in fields that makeNotification reads, so makeNotification only works after
 * onReceive has set them. The intent's "id" extra picks the notification slot, the PendingIntent
 * request code and the subtext.
 */
package com.welteza.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.base.LocalPushService;

public class AlarmReceiver extends BroadcastReceiver {

	private Context context;
	private NotificationManager manager;

	public AlarmReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Toast.makeText(context, "云端助手提醒您：闹钟响了, 该签到了~", Toast.LENGTH_LONG)
				.show();

		//启动LocalPushService
		Intent i = new Intent(context, LocalPushService.class);
		context.startService(i); 

		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A missing extra yields 0, which gets no subtext in makeNotification.
		int id = intent.getIntExtra("id", 0);

		Intent playIntent = new Intent(context, LoginActivity.class);
		playIntent.putExtra("id", id); // 区分是上班还是下班时间

		makeNotification(id, playIntent); // 设置通知

	}

	/**
	 * Because id is also the request code, FLAG_UPDATE_CURRENT lets a later alarm with the same id
	 * refresh the earlier PendingIntent's extras.
	 */
	private void makeNotification(int id, Intent playIntent) {
		// 创建PendingIntent对象
		PendingIntent pendingIntent1 = PendingIntent.getActivity(context, id,
				playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		// 额外的属性
		builder.setContentTitle("云端助手")
				.setContentText("到时间签到啦")
				.setSmallIcon(R.drawable.zhhx_picture)
				.setDefaults(Notification.DEFAULT_ALL) // 默认调用所有的设置（声音、灯光、振动）
				.setContentIntent(pendingIntent1)
				.setAutoCancel(true); // 设置点击后自动删除

		// Only ids 1 and 2 add a subtext.
		if (id == 1) {
			builder.setSubText("上班签到！");
		} else if (id == 2) {
			builder.setSubText("下班签到！");
		}
		// 显示通知
		manager.notify(id, builder.build());
	}
}
