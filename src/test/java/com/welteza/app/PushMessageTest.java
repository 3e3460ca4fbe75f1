/*
 * Sends a push broadcast straight to PushReceiver with the extras the push service uses. It then
 * runs the main looper and reads the posted notification. The ticker must carry the payload text,
 * and the notification's content intent must open WelcomeActivity.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welteza.activity.main.WelcomeActivity;
import com.welteza.broadcast.PushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A pushed message, delivered as the push service broadcasts it, becomes a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppRun {

	@Test
	public void payloadBecomesANotificationOpeningTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The explicit component delivers the broadcast to PushReceiver only.
		Intent push = new Intent().setComponent(new ComponentName(app, PushReceiver.class));
		push.putExtra("action", 10001);
		push.putExtra("taskid", "t1");
		push.putExtra("messageid", "m1");
		// The payload travels as UTF-8 bytes and must come back as the same text in the ticker.
		push.putExtra("payload", "明天9点消防演练".getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(push);
		// The receiver runs on the main looper, so idling the looper handles the broadcast before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is read under id 0.
		Notification shown = shadowOf(manager).getNotification(0);
		assertEquals("明天9点消防演练", shown.tickerText.toString());
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(WelcomeActivity.class.getName(), opens.getComponent().getClassName());
	}
}
