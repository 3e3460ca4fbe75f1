package com.welteza.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.check.Beacons;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.office.EmployeeActivity;
import com.welteza.activity.office.OrgBookActivity;
import com.welteza.app.AppRun;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Meeting rooms: list, reservations, apply with attendees, details, cancel; sign in by the room's beacon. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest extends AppRun {

	private static final long DAY = 24 * 3600 * 1000L;

	@Test
	public void applyWithAttendeesSeeDetailsThenCancel() throws Exception {
		MeetingRoomMainActivity rooms = openRooms();
		ConferenceRoomForActivity room = openRoom(rooms, 0);
		await(() -> rows(room, R.id.listView_record).getCount() == 1);

		tap(room.findViewById(R.id.meeting_apply));
		ApplyForMettingActivity apply = next(room, ApplyForMettingActivity.class);
		assertEquals("第一会议室", text(apply, R.id.choose_metting_address));
		fill(apply, "新品发布筹备", System.currentTimeMillis() + 2 * DAY);

		// attendees: the R&D department and a person of another company, picked in the directory
		tap(apply.findViewById(R.id.add_people));
		OrgBookActivity book = next(apply, OrgBookActivity.class);
		ListView tree = (ListView) book.findViewById(R.id.lv_lists);
		await(() -> tree.getAdapter().getCount() == 4);
		tap(row(tree, 2).findViewById(R.id.checkbox_add_org_to_meeting));
		tap(tree, 3);
		EmployeeActivity people = next(book, EmployeeActivity.class);
		await(() -> rows(people, R.id.listView_participants).getCount() == 1);
		tap(row((ListView) people.findViewById(R.id.listView_participants), 0).findViewById(R.id.worker_info));
		tap(people.findViewById(R.id.finish_add));
		giveBack(people, book);
		assertEquals(2, ((GridView) book.findViewById(R.id.meeting_user)).getAdapter().getCount());
		tap(book.findViewById(R.id.add_finish));
		giveBack(book, apply);
		assertEquals(2, ((GridView) apply.findViewById(R.id.meeting_user_name)).getAdapter().getCount());

		tap(apply.findViewById(R.id.submit_application));
		await(apply::isFinishing);
		Map<String, Object> meeting = last(AppServer.store().table("meetings"));
		assertEquals("12", meeting.get("firstOrgIds"));
		assertEquals("102", meeting.get("userIds"));

		// back on the room's screen, which asks for its reservations again
		Instrumentation back = new Instrumentation();
		back.callActivityOnRestart(room);
		back.callActivityOnStart(room);
		back.callActivityOnResume(room);
		ConferenceRoomForActivity again = room;
		await(() -> rows(again, R.id.listView_record).getCount() == 2);
		// the new one starts first
		ListView records = (ListView) again.findViewById(R.id.listView_record);
		tap(row(records, 0).findViewById(R.id.detail));
		MettingDetailsActivity details = next(again, MettingDetailsActivity.class);
		await(() -> "新品发布筹备".equals(text(details, R.id.detail_metting_referred)));
		assertEquals("赵六", text(details, R.id.detail_attendees));
		assertEquals("研发部", text(details, R.id.detail_attendees_org));

		tap(row(records, 0).findViewById(R.id.meeting_cancel));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		await(() -> rows(again, R.id.listView_record).getCount() == 1);
		assertEquals(0, meeting.get("state"));
	}

	@Test
	public void aReservationOverlappingAnotherIsRefused() throws Exception {
		MeetingRoomMainActivity rooms = openRooms();
		ConferenceRoomForActivity room = openRoom(rooms, 0);
		long start = System.currentTimeMillis() + 3 * DAY;
		tap(room.findViewById(R.id.meeting_apply));
		ApplyForMettingActivity first = next(room, ApplyForMettingActivity.class);
		fill(first, "周会", start);
		tap(first.findViewById(R.id.submit_application));
		await(first::isFinishing);

		tap(room.findViewById(R.id.meeting_apply));
		ApplyForMettingActivity second = next(room, ApplyForMettingActivity.class);
		fill(second, "面试", start + 1800 * 1000L);
		tap(second.findViewById(R.id.submit_application));
		await(() -> "该时间段会议室已被预约".equals(toast()));
		assertFalse(second.isFinishing());

		// back to back is no overlap
		fill(second, "面试", start + 3600 * 1000L);
		tap(second.findViewById(R.id.submit_application));
		await(second::isFinishing);
	}

	@Test
	public void anotherCompanysRoomShowsItsAdministratorInsteadOfReservations() throws Exception {
		ConferenceRoomForActivity room = openRoom(openRooms(), 1);
		ListView list = (ListView) room.findViewById(R.id.listView_record);
		assertEquals("赵六", ((TextView) list.findViewById(R.id.tv_conf_admin)).getText().toString());
		assertEquals(View.GONE, room.findViewById(R.id.meeting_apply).getVisibility());
		assertEquals(0, rows(room, R.id.listView_record).getCount());
	}

	@Test
	public void shakeInTheRoomSignsInToTodaysMeeting() throws Exception {
		long now = System.currentTimeMillis();
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("room_id", 1);
		m.put("apply_id", 2);
		m.put("meeting_theme", "站会");
		m.put("start_time", now);
		m.put("end_time", now + 3600000);
		m.put("userIds", "");
		m.put("firstOrgIds", "11");
		m.put("state", 1);
		AppServer.store().insert("meetings", m);
		ConferenceRoomForActivity room = openRoom(openRooms(), 0);
		await(() -> rows(room, R.id.listView_record).getCount() == 2);
		Beacons.shakeNear(room, 205);
		Beacons.runUntil(() -> Beacons.resultShown() != null && Beacons.resultShown().contains("签到成功"));
		List<Map<String, Object>> signIns = AppServer.store().table("meetingSignIns");
		assertEquals(m.get("id"), signIns.get(0).get("meeting_id"));
	}

	@Test
	public void withNoMeetingTodayTheRoomHasNothingToSignIn() throws Exception {
		ConferenceRoomForActivity room = openRoom(openRooms(), 0);
		await(() -> rows(room, R.id.listView_record).getCount() == 1);
		Beacons.shakeNear(room, 205);
		Beacons.runUntil(() -> Beacons.resultShown() != null && Beacons.resultShown().contains("无签到信息"));
		assertTrue(AppServer.store().table("meetingSignIns").isEmpty());
	}

	private MeetingRoomMainActivity openRooms() throws Exception {
		MainActivity home = logIn(false);
		showTab(2);
		tap(home.findViewById(R.id.line_meeting_room));
		MeetingRoomMainActivity rooms = next(home, MeetingRoomMainActivity.class);
		await(() -> rows(rooms, R.id.list_meeting_room).getCount() == 2);
		return rooms;
	}

	private static ConferenceRoomForActivity openRoom(MeetingRoomMainActivity rooms, int position) throws Exception {
		ListView list = (ListView) rooms.findViewById(R.id.list_meeting_room);
		tap(row(list, position).findViewById(R.id.meeting_room_apply));
		return next(rooms, ConferenceRoomForActivity.class);
	}

	private static void fill(ApplyForMettingActivity apply, String theme, long start) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		((EditText) apply.findViewById(R.id.metting_referred)).setText(theme);
		((TextView) apply.findViewById(R.id.choose_start_time)).setText(format.format(start));
		((TextView) apply.findViewById(R.id.choose_end_time)).setText(format.format(start + 3600 * 1000L));
	}

	/** Hands the result the finished screen set back to the one that started it for a result. */
	private static void giveBack(Activity finished, Activity starter) {
		Intent started = shadowOf(starter).getNextStartedActivityForResult().intent;
		shadowOf(starter).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	private static Adapter rows(Activity screen, int listId) {
		return ((ListView) screen.findViewById(listId)).getAdapter();
	}

	private static Map<String, Object> last(List<Map<String, Object>> rows) {
		return rows.get(rows.size() - 1);
	}
}
