/*
 * Drives the event screens end to end under Robolectric, checking both what the screens show and
 * what ends up in the store that AppServer.store() exposes. Each test starts from the life tab,
 * reaches the event list through the private events helper, and then moves screen by screen with
 * tap and next, waiting on each asynchronous load before it asserts. Some tests edit store rows
 * before any screen opens, so the screens read the changed data. Later assertions read the same
 * row maps to see what the screens wrote back. The counts assume seed data with two events, the
 * first having one enrolment and one comment.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.info.ActivityDetail;
import com.welteza.activity.info.ActivityList;
import com.welteza.activity.info.AddActivity;
import com.welteza.activity.info.ApplyActivityDetail;
import com.welteza.activity.info.ApplyyActivityList;
import com.welteza.activity.info.ApprovaActivityDetail;
import com.welteza.activity.info.ApprovaActivitylList;
import com.welteza.activity.main.MainActivity;
import com.welteza.server.ActivityApi;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Events: list, open one (enrol, comment), add one, my events, approve one. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppRun {

	/** Logs in and opens the events from the life tab's tile. */
	private static ActivityList events(MainActivity main) throws Exception {
		// The tile is looked up on the MainActivity itself, so the life tab must already be
		// showing, and the ActivityList is taken as the screen that main started.
		tap(main.findViewById(R.id.line_campaign));
		return next(main, ActivityList.class);
	}

	@Test
	public void listOpenEnrolAndComment() throws Exception {
		MainActivity main = EnvironmentTest.lifeTab();
		ActivityList events = events(main);
		ListView list = (ListView) events.findViewById(R.id.xlistview);
		// The adapter fills only after the list request returns, so the count is waited on rather
		// than asserted at once; two rows come from the seed data.
		await(() -> list.getAdapter().getCount() == 2);

		tap(NewsTest.row(list, 0).findViewById(R.id.whole));
		ActivityDetail detail = next(events, ActivityDetail.class);
		// Waiting on the enrolment text lets the detail finish loading before the name and
		// applicant checks below, which read without waiting.
		await(() -> "1人已报名".equals(text(detail, R.id.join_person)));
		assertEquals("园区羽毛球赛", text(detail, R.id.activity_name));
		assertEquals("李四", text(detail, R.id.hd_apply_show));

		// The first tap enrols and moves the count from 1 to 2. A second tap by the same user is
		// refused with the already-enrolled toast instead of enrolling again.
		tap(detail.findViewById(R.id.i_want_go));
		await(() -> "2人已报名".equals(text(detail, R.id.join_person)));
		tap(detail.findViewById(R.id.i_want_go));
		await(() -> "您已报名该活动".equals(toast()));

		// answer the comment already there
		ListView comments = (ListView) detail.findViewById(R.id.load_comment);
		// The seeded comment must be listed before it can be tapped.
		await(() -> comments.getAdapter().getCount() == 1);
		// Tapping a comment row opens the reply input, as the visibility check confirms before any
		// text is typed.
		tap(comments.getChildAt(0));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.input_control).getVisibility());
		((EditText) detail.findViewById(R.id.input_comment_content)).setText("一起");
		tap(detail.findViewById(R.id.submit_comment));
		// The shown comment count goes from 1 to 2 once the reply is saved.
		await(() -> "2".equals(text(detail, R.id.hd_detail_plnum)));
		// The reply is the second row stored under activity 1, and its by_user_id and commend_id
		// must be 2 and 1.
		Map<String, Object> answer = AppServer.store().where("activityComments", "activity_id", 1).get(1);
		assertEquals(2, answer.get("by_user_id"));
		assertEquals(1, answer.get("commend_id"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void addThenMyEventsThenApprove() throws Exception {
		// this user audits events too
		((List<Object>) AppServer.store().find("users", "loginname", ACCOUNT).get("powers")).add("activityAudit");
		MainActivity main = EnvironmentTest.lifeTab();
		ActivityList events = events(main);

		tap(events.findViewById(R.id.add_activity));
		AddActivity add = next(events, AddActivity.class);
		// With every field empty, the first check to fail is the activity name, which reports
		// through a toast.
		tap(add.findViewById(R.id.add));
		assertEquals("请输入活动名称", toast());
		((EditText) add.findViewById(R.id.activity_name)).setText("园区篮球赛");
		((EditText) add.findViewById(R.id.person_name)).setText("张三");
		((EditText) add.findViewById(R.id.phone)).setText("13800000001");
		((EditText) add.findViewById(R.id.address)).setText("B座体育馆");
		// what the date picker writes
		((TextView) add.findViewById(R.id.begin_time)).setText("2027-01-10 18:00");
		((TextView) add.findViewById(R.id.end_time)).setText("2027-01-10 20:00");
		((TextView) add.findViewById(R.id.register_end_time)).setText("2027-01-08 18:00");
		((EditText) add.findViewById(R.id.max_num)).setText("10");
		((EditText) add.findViewById(R.id.content)).setText("三对三");
		// All fields are now filled, including the three times written straight into their
		// TextViews, so the form is sent.
		tap(add.findViewById(R.id.add));
		// The screen finishes only once the server accepts the event, and the toast then says the
		// event awaits audit.
		await(add::isFinishing);
		assertEquals("发布成功，请等待审核", toast());

		tap(events.findViewById(R.id.acctivity_application_history));
		ApplyyActivityList mine = next(events, ApplyyActivityList.class);
		ListView mineList = (ListView) mine.findViewById(R.id.xlistview);
		// The seeded event plus the one just added.
		await(() -> mineList.getAdapter().getCount() == 2);
		// The status text is a label followed by ActivityApi.PENDING, so the check follows that
		// constant rather than a literal.
		assertEquals("状态：" + ActivityApi.PENDING,
				((TextView) NewsTest.row(mineList, 0).findViewById(R.id.audit_result)).getText().toString());

		// The approval tile lives on the main screen, not on the event list, so the tap goes back
		// to main.
		tap(main.findViewById(R.id.activity));
		ApprovaActivitylList audits = next(main, ApprovaActivitylList.class);
		ListView auditList = (ListView) audits.findViewById(R.id.xlistview);
		await(() -> auditList.getAdapter().getCount() == 2);
		// the newest first: the one just added
		tap(auditList, 1);
		ApprovaActivityDetail approve = next(audits, ApprovaActivityDetail.class);
		await(() -> "园区篮球赛".equals(text(approve, R.id.activity_name)));
		// Disagreeing without an opinion is refused with a toast. Agreeing needs no opinion and
		// closes the screen.
		tap(approve.findViewById(R.id.disagree));
		assertEquals("请填写审批意见", toast());
		tap(approve.findViewById(R.id.agree));
		await(approve::isFinishing);
		// The stored row, found by the new name, must now hold PASSED.
		assertEquals(ActivityApi.PASSED, AppServer.store().find("activities", "activity_name", "园区篮球赛").get("audit_result"));
	}

	@Test
	public void anEndedEventIsMarkedAndItsRegistrationClosed() throws Exception {
		MainActivity main = EnvironmentTest.lifeTab();
		ActivityList events = events(main);
		ListView list = (ListView) events.findViewById(R.id.xlistview);
		await(() -> list.getAdapter().getCount() == 2);
		// The open event, row 0, hides the state marker, and the ended one, row 1, shows it.
		assertEquals(View.GONE, NewsTest.row(list, 0).findViewById(R.id.activity_state).getVisibility());
		View ended = NewsTest.row(list, 1);
		assertEquals(View.VISIBLE, ended.findViewById(R.id.activity_state).getVisibility());
		tap(ended.findViewById(R.id.whole));
		ActivityDetail detail = next(events, ActivityDetail.class);
		// Waiting on the name ensures the ended event's detail is loaded before the enrol tap, so
		// the closed-registration toast comes from that event.
		await(() -> "读书分享会".equals(text(detail, R.id.activity_name)));
		tap(detail.findViewById(R.id.i_want_go));
		await(() -> "报名已截止".equals(toast()));
	}

	@Test
	public void approvalsNeedTheAuditPower() throws Exception {
		MainActivity main = EnvironmentTest.lifeTab();
		// The seeded user lacks activityAudit, so the tap is refused.
		tap(main.findViewById(R.id.activity));
		// Constants.makeToast shows its message as the toast's own view
		assertEquals("对不起，您无此操作权限", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// No screen is started after the refusal.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aRefusedEventIsEditedBackToAuditThenDeleted() throws Exception {
		// Event 1 is edited in place into a refused event with an opinion and an audit time before
		// login, and the my-events detail then shows these fields.
		Map<String, Object> event = AppServer.store().find("activities", "id", 1);
		event.put("audit_result", ActivityApi.REFUSED);
		event.put("audit_opinion", "时间冲突");
		event.put("audit_time", "2026-12-13 09:00:00");
		MainActivity main = EnvironmentTest.lifeTab();
		ActivityList events = events(main);
		tap(events.findViewById(R.id.acctivity_application_history));
		ApplyyActivityList mine = next(events, ApplyyActivityList.class);
		ListView list = (ListView) mine.findViewById(R.id.xlistview);
		// Only one row is expected here, against two in the full event list.
		await(() -> list.getAdapter().getCount() == 1);
		tap(list, 1);
		ApplyActivityDetail detail = next(mine, ApplyActivityDetail.class);
		await(() -> "时间冲突".equals(text(detail, R.id.first_advice)));
		assertEquals(ActivityApi.REFUSED, text(detail, R.id.state));

		// Applying again opens AddActivity filled from the refused event, as the name check shows.
		tap(detail.findViewById(R.id.again_apply));
		AddActivity edit = next(detail, AddActivity.class);
		assertEquals("园区羽毛球赛", text(edit, R.id.activity_name));
		((EditText) edit.findViewById(R.id.activity_name)).setText("园区羽毛球赛（改期）");
		tap(edit.findViewById(R.id.add));
		await(edit::isFinishing);
		// event is the map fetched before the screens ran, so these checks pass only if the edit
		// updates the stored row in place rather than replacing it. Resubmitting resets the state
		// to pending and clears the refusal opinion.
		assertEquals(ActivityApi.PENDING, event.get("audit_result"));
		assertEquals("园区羽毛球赛（改期）", event.get("activity_name"));
		assertNull(event.get("audit_opinion"));

		// The detail screen is still open under the finished editor, so its delete button can be
		// tapped next.
		tap(detail.findViewById(R.id.to_delete));
		await(detail::isFinishing);
		// find gives null once the row is gone.
		assertNull(AppServer.store().find("activities", "id", 1));
	}
}
