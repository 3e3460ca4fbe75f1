/*
 * Drives the video conference screens from the main screen's tab, with the conference settings
 * pointed at the local host, and checks what the call layer is asked to dial. The first test lists
 * conferences per tab and opens an upcoming conference's sites. It then starts joining an ongoing
 * one until the conference login is refused, after which no call exists and the call screen stays
 * open. The second answers the login request itself with result 20, then follows the call through
 * the call view, the site list, watching a site and hang-up. It then repeats the join, checking
 * that the second call lists only its own site and ends when its screen is destroyed.
 */
package com.welteza.activity.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.voip.CallLayer;
import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.app.AppRun;
import com.welteza.bean.VideoConferenceInfo;
import com.welteza.bean.VideoConferenceItem;
import com.welteza.fragment.VideoConferenceEndedFragment;
import com.welteza.fragment.VideoConferenceIsFragment;
import com.welteza.fragment.VideoConferenceWillFragment;

import evvovex.sdk.TupEvvoVexNative;

import mimenia.TupCallNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The conference lists, a conference's sites, and joining one in progress through the call layer. */
@RunWith(RobolectricTestRunner.class)
public class VideoConferenceTest extends AppRun {

	@Test
	public void listsSitesAndAJoinThatRunsUpToTheLicenceRefusal() throws Exception {
		new CallLayer();
		// the call library stand-in keeps its calls across test classes (its resetter is not run for config shadows)
		TupCallNative.reset();
		// Set before login, so the screens opened below read the local host as their server.
		conferenceServerHere();
		MainActivity main = logIn(false);
		showTab(2);
		tap(main.findViewById(R.id.video_conference));
		VideoConferenceListActivity list = next(main, VideoConferenceListActivity.class);

		// Each tab's fragment is looked up after its button is tapped, and the names are compared
		// in list order.
		Fragment ongoing = tab(list, VideoConferenceIsFragment.class);
		await(() -> names(ongoing, R.id.xlv_video_conference_is).equals(Arrays.asList("季度经营分析会", "研发周例会")));
		tap(list.findViewById(R.id.bt_vc_will));
		Fragment upcoming = tab(list, VideoConferenceWillFragment.class);
		await(() -> names(upcoming, R.id.xlv_video_conference_will).equals(Arrays.asList("新品发布筹备会", "安全生产培训")));
		tap(list.findViewById(R.id.bt_vc_ended));
		Fragment ended = tab(list, VideoConferenceEndedFragment.class);
		await(() -> names(ended, R.id.xlv_video_conference_ended).equals(Arrays.asList("年度总结筹备会")));

		// Tapping the first upcoming conference opens its sites screen, which lists two sites.
		tap(row(upcoming, R.id.xlv_video_conference_will, 0));
		VideoConfSitesActivity sites = next(list, VideoConfSitesActivity.class);
		await(() -> siteNames((ListView) sites.findViewById(R.id.lv_video_conf_sites))
				.equals(Arrays.asList("市场部会议室", "园区总部一号会议室")));

		// Switches back to the ongoing tab before tapping its first row; that conference's call
		// screen lists three sites.
		tap(list.findViewById(R.id.bt_vc_is));
		tap(row(ongoing, R.id.xlv_video_conference_is, 0));
		CallActivity call = next(list, CallActivity.class);
		await(() -> siteNames((ListView) call.findViewById(R.id.lv_video_conf_site_list))
				.equals(Arrays.asList("园区总部一号会议室", "上海分部会议室", "深圳办事处")));
		tap(call.findViewById(R.id.btn_video_call));
		// The request is peeked rather than taken, so the login screen's result can be replayed to
		// this same request afterwards.
		ShadowActivity.IntentForResult asked = shadowOf(call).peekNextStartedActivityForResult();
		LoginActivity login = next(call, LoginActivity.class);
		await(login::isFinishing);
		assertEquals("视频会议登录失败，错误码：1001", ShadowToast.getTextOfLatestToast());
		// The login screen's result code and intent are passed back to the call screen by hand
		// with receiveResult.
		shadowOf(call).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// With the login refused, no call with id 1 exists and the call screen is still open.
		assertNull(TupCallNative.call(1));
		assertFalse(call.isFinishing());
	}

	/**
	 * Behind the licence check: after the conference login the access code is called; the MCU
	 * answers, the call view shows, its sites screen lists the conference's sites and watches one,
	 * and the screen closes when the call is hung up. Once registered, a join calls at once, lists
	 * only its own conference's sites, and closing the screen ends its call.
	 */
	@Test
	public void behindTheLicenceTheJoinCallsTheAccessCode() throws Exception {
		CallLayer layer = new CallLayer();
		TupCallNative.reset();
		logIn(false);
		// The call screen is built directly with the extras of conference 1 and access code 70001,
		// without going through the list.
		CallActivity call = Robolectric.buildActivity(CallActivity.class, extras("1", "70001")).setup().get();
		tap(call.findViewById(R.id.btn_video_call));
		ShadowActivity.IntentForResult asked = shadowOf(call).peekNextStartedActivityForResult();
		// Before calling, the join asks for the conference login through LoginActivity.
		assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(1, layer.loginBehindLicence("0271001", "secret"));
		// what LoginActivity answers to that login (see ConferenceScreensTest)
		shadowOf(call).receiveResult(asked.intent, 20, new Intent());
		TupCallNative.Call placed = TupCallNative.call(1);
		assertEquals("sip:70001@127.0.0.1", placed.number);
		assertTrue(placed.video);
		// Right after dialling the hang-up button does not exist yet; it appears with the call
		// view, which is awaited next.
		assertNull(call.findViewById(R.id.video_hangup));

		await(() -> call.findViewById(R.id.video_hangup) != null);
		assertEquals(View.GONE, call.findViewById(R.id.btn_video_call).getVisibility());
		// A further site, 0271009, joins before the site list is opened, giving two rows with the
		// local account 0271001 first.
		TupEvvoVexNative.siteJoins("0271009");
		tap(call.findViewById(R.id.video_conf_list));
		ListView sites = (ListView) next(call, ConfListsActivity.class).findViewById(R.id.confListLv);
		// Idling lets the list adapter fill before its rows are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, sites.getAdapter().getCount());
		assertEquals("0271001", ((TextView) sites.getChildAt(0).findViewById(R.id.tvRole)).getText().toString());
		tap(sites.getChildAt(0).findViewById(R.id.watchConfBtn));
		await(() -> "观看会场成功".equals(ShadowToast.getTextOfLatestToast()));
		tap(call.findViewById(R.id.video_hangup));
		// After hang-up the screen finishes and the first call is no longer known.
		await(call::isFinishing);
		assertNull(TupCallNative.call(placed.id));

		// The second join needs no login: tapping the button places the next call id straight away
		// with the new access code.
		ActivityController<CallActivity> again = Robolectric.buildActivity(CallActivity.class, extras("2", "70002")).setup();
		tap(again.get().findViewById(R.id.btn_video_call));
		TupCallNative.Call second = TupCallNative.call(placed.id + 1);
		assertEquals("sip:70002@127.0.0.1", second.number);
		// the first conference ended with its call: the second lists only its own site
		await(() -> again.get().findViewById(R.id.video_hangup) != null);
		tap(again.get().findViewById(R.id.video_conf_list));
		ListView secondSites = (ListView) next(again.get(), ConfListsActivity.class).findViewById(R.id.confListLv);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, secondSites.getAdapter().getCount());
		assertEquals("0271001", ((TextView) secondSites.getChildAt(0).findViewById(R.id.tvRole)).getText().toString());
		// Destroying the screen, not tapping hang-up, is what ends this call.
		again.pause().stop().destroy();
		await(() -> TupCallNative.call(second.id) == null);
	}

	/** The extras the conference list hands a conference in progress. */
	private static Intent extras(String confId, String accessCode) {
		// Begin and end times are epoch milliseconds as strings; status "3" goes with the
		// conference in progress that these extras describe.
		return new Intent().putExtra("confId", confId).putExtra("beginTime", "1797210000000")
				.putExtra("endTime", "1797220800000").putExtra("accessCode", accessCode).putExtra("confName", "会议")
				.putExtra("conferenceStatus", "3");
	}

	/** The conference server in LoginActivity's settings (static, as its settings dialog keeps them) set to this machine. */
	private static void conferenceServerHere() throws Exception {
		// SERVER and LICENSESERVER are private static fields set by reflection; being static, the
		// value holds for every LoginActivity built later in the same run.
		for (String name : new String[] { "SERVER", "LICENSESERVER" }) {
			Field setting = LoginActivity.class.getDeclaredField(name);
			setting.setAccessible(true);
			setting.set(null, "127.0.0.1");
		}
	}

	/**
	 * Idles the main looper first so a fragment added by the last tab tap is listed; fails with
	 * the type's simple name if no fragment of the screen has that type.
	 */
	private static Fragment tab(VideoConferenceListActivity screen, Class<? extends Fragment> type) {
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		throw new AssertionError("no tab " + type.getSimpleName());
	}

	private static ListAdapter adapter(Fragment tab, int listId) {
		return ((ListView) tab.getView().findViewById(listId)).getAdapter();
	}

	/**
	 * Reads the conference names in adapter order, so the comparisons above also check ordering.
	 */
	private static List<String> names(Fragment tab, int listId) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = adapter(tab, listId);
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((VideoConferenceInfo) adapter.getItem(i)).getConferenceName());
		}
		return names;
	}

	/** The list's row of conference i (below the list's pull header). */
	private static View row(Fragment tab, int listId, int i) {
		// Finds the row through the inherited row(ListView, int), then narrows it to its
		// R.id.whole view, which is what gets tapped.
		return row((ListView) tab.getView().findViewById(listId), i).findViewById(R.id.whole);
	}

	/**
	 * Every adapter item is cast to VideoConferenceItem; an item of any other type fails the cast.
	 */
	private static List<String> siteNames(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((VideoConferenceItem) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}
}
