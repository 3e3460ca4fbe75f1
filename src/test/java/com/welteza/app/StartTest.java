package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ViewFlipper;

import com.welteza.R;
import com.welteza.activity.main.GuideActivity;
import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.main.WelcomeActivity;
import com.welteza.adapter.PaymentAdapter;
import com.welteza.fragment.InfoFragment;
import com.welteza.fragment.LifeFragment;
import com.welteza.fragment.MainFragment;
import com.welteza.fragment.OfficeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

	@Test
	public void guideOnFirstRunThenLoginThenAutoLoginToTheFourTabs() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		GuideActivity guide = next(welcome, GuideActivity.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
		assertEquals(3, pages.getAdapter().getCount());
		// the last page enters
		pages.setCurrentItem(2);
		tap(((PaymentAdapter) pages.getAdapter()).getList().get(2));
		next(guide, LoginActivity.class);
		MainActivity first = logIn(true);
		// the home screen's requests end before the next start logs in again (a new login ends the old token)
		ViewFlipper flipper = (ViewFlipper) first.findViewById(R.id.viewflipper);
		ViewPager banner = (ViewPager) first.findViewById(R.id.main_pager);
		await(() -> flipper.getChildCount() > 0 && banner.getAdapter().getCount() > 0);
		first.finish();

		// the next start skips the guide and logs in with the remembered password
		welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		final WelcomeActivity second = welcome;
		await(() -> shadowOf(second).peekNextStartedActivity() != null);
		MainActivity main = next(welcome, MainActivity.class);
		Class<?>[] tabs = { MainFragment.class, InfoFragment.class, OfficeFragment.class, LifeFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			showTab(i);
			assertTrue(tabs[i].isInstance(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i))));
		}
	}

	@Test
	public void aRememberedLoginWithNoPasswordLeftGoesToTheLoginScreen() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("guide_activity", "false").commit();
		WorkApplication.mSpUtil.setRemberMe(true);
		WorkApplication.mSpUtil.setPsd("");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		next(welcome, LoginActivity.class);
	}
}
