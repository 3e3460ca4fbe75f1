/*
 * Turns the attendance reminder on from the settings screen. Morning and afternoon times are
 * chosen in TimePickerDialogs opened from the popup the switch shows. The test then starts the
 * LocalPushService the screen asked for and checks that it sets two daily repeating alarms. Firing
 * the first alarm must post exactly one notification with the reminder text.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.mine.SystemSettingActivity;
import com.welteza.base.LocalPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The attendance reminder: chosen times, the daily alarms, the notification when one fires. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceReminderTest extends AppRun {

	@Test
	public void remindersAtTheChosenTimesNotify() throws Exception {
		logIn(false);
		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
		tap(settings.findViewById(R.id.attendance_remind_push_switch));
		// The popup's views are reached through the activity's contentView field.
		View popup = ReflectionHelpers.getField(settings, "contentView");
		setTime(popup, R.id.morning, 8, 30);
		setTime(popup, R.id.afternoon, 17, 45);
		// The hour shows without a leading zero: 8 and 30 give 8:30.
		assertEquals("8:30", ((TextView) popup.findViewById(R.id.morning)).getText().toString());
		tap(popup.findViewById(R.id.submit));
		assertEquals("签到提醒开关打开", toast());

		// the screen starts the reminder service, which sets the two daily alarms
		Intent start = shadowOf(settings).getNextStartedService();
		// The screen may start other services too. Intents are taken in order until the one for
		// LocalPushService.
		while (start != null && !start.getComponent().getClassName().equals(LocalPushService.class.getName())) {
			start = shadowOf(settings).getNextStartedService();
		}
		// Robolectric only records started services, so the recorded intent is used to create and
		// start this one.
		Robolectric.buildService(LocalPushService.class, start).create().startCommand(0, 1);
		AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		// One alarm per chosen time, each repeating every day.
		assertEquals(2, scheduled.size());
		assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());

		// Sending the first alarm's PendingIntent fires it as the alarm clock would; idling
		// delivers it on the main looper.
		scheduled.get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("到时间签到啦", shadowOf(shown.get(0)).getContentText().toString());
	}

	/**
	 * Opens the picker for the given field, sets the time and confirms with the positive button so
	 * the field shows the chosen time.
	 */
	private static void setTime(View popup, int field, int hour, int minute) {
		tap(popup.findViewById(field));
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
	}
}
