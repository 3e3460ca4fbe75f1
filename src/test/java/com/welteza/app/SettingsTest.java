/*
 * Checks the settings screen: the shown cache size, turning push off, the version check, the about
 * page intent and clearing the cache. A file is written into the image cache before the screen is
 * built, so the size shown is not 0B. The push state is checked both through PushManager and
 * through the systemPush preferences.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.welteza.R;
import com.welteza.activity.common.CommonWebActivity;
import com.welteza.activity.mine.SystemSettingActivity;
import com.welteza.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings: push switch, version check, about page, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {

	@Test
	public void pushVersionAboutAndCache() throws Exception {
		logIn(false);
		File cached = new File(Constants.cacheRootPathOfImg, "cached.jpg");
		// A 2048-byte file in the image cache makes the shown size non-zero.
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
		TextView cache = (TextView) settings.findViewById(R.id.cacher);
		assertFalse("0B".equals(cache.getText().toString()));

		// on since the first start; a tap turns it off
		tap(settings.findViewById(R.id.system_push_switch));
		assertEquals("系统消息推送关闭", toast());
		assertFalse(PushManager.getInstance().isPushTurnedOn(settings));
		// The switch state is saved under systemPushState, and after turning it off the value is
		// 2. The 0 passed in is only the default for a missing key.
		assertEquals(2, settings.getSharedPreferences("systemPush", Context.MODE_PRIVATE).getInt("systemPushState", 0));

		tap(settings.findViewById(R.id.version_update));
		await(() -> "已是最新版本".equals(toast()));

		tap(settings.findViewById(R.id.about_us));
		await(() -> shadowOf(settings).peekNextStartedActivity() != null);
		Intent about = shadowOf(settings).getNextStartedActivity();
		assertEquals(CommonWebActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("关于我们", about.getStringExtra("title"));
		String url = about.getStringExtra("url");
		// The about page URL carries the current session token.
		assertEquals(true, url.contains("common/page?name=about&token=" + WorkApplication.getInstance().getUserInfo().getTokenId()));

		tap(settings.findViewById(R.id.clear_cache));
		// The cache is cleared only after the dialog's ok. The label then reads 0B and the file is
		// gone.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		assertEquals("0B", cache.getText().toString());
		assertFalse(cached.exists());
	}
}
