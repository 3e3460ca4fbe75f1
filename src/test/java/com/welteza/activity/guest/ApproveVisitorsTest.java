package com.welteza.activity.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.bean.GuestListInfo;
import com.welteza.fragment.GuestApprovalsedFragment;
import com.welteza.fragment.GuestApprovalsingFragment;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Approving visitors, review then approval, by a user holding the powers. */
@RunWith(RobolectricTestRunner.class)
public class ApproveVisitorsTest extends VisitorRun {

	@SuppressWarnings("unchecked")
	private static List<GuestListInfo> rows(Object tab) throws Exception {
		return (List<GuestListInfo>) field(tab, "mList");
	}

	private static String state(Object tab, String name) throws Exception {
		return rows(tab).stream().filter(r -> name.equals(r.getName())).map(GuestListInfo::getStatus).findFirst().orElse(null);
	}

	private static int status(int id) {
		return (Integer) AppServer.store().find("visitors", "id", id).get("status");
	}

	/** Opens the pending row of the visitor, decides with the advice, and waits for the screen to close. */
	private static void decide(GuestApprovalListActivity list, GuestApprovalsingFragment pending, String name, String state,
			int input, String advice, int button) throws Exception {
		pending.onRefresh(0);
		await(() -> rows(pending).stream().anyMatch(r -> name.equals(r.getName()) && state.equals(r.getStatus())));
		for (int i = 0; i < rows(pending).size(); i++) {
			if (name.equals(rows(pending).get(i).getName())) {
				tapRow(pending, i);
			}
		}
		GuestApprovalDetailActivity detail = next(list, GuestApprovalDetailActivity.class);
		await(() -> name.equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.operate_linearlayout).getVisibility());
		((EditText) detail.findViewById(input)).setText(advice);
		tap(detail.findViewById(button));
		await(() -> detail.isFinishing());
	}

	@Test
	public void reviewsThenApprovesAndRefusesAtBothLevels() throws Exception {
		GuestApprovalListActivity list = openTile(2, R.id.visitor_approvals, GuestApprovalListActivity.class);
		GuestApprovalsingFragment pending = tab(list, GuestApprovalsingFragment.class);
		await(() -> rows(pending).size() == 3);

		decide(list, pending, "王五", "待审核", R.id.first_input_advice, "同意来访", R.id.agree);
		assertEquals(1, status(1));
		assertEquals("同意来访", AppServer.store().find("visitors", "id", 1).get("suggestiong"));
		decide(list, pending, "王五", "待批准", R.id.second_input_advice, "准予入园", R.id.agree);
		assertEquals(3, status(1));
		assertEquals("同意来访", AppServer.store().find("visitors", "id", 1).get("suggestiong"));
		assertEquals("准予入园", AppServer.store().find("visitors", "id", 1).get("second_suggestiong"));

		decide(list, pending, "赵六", "待审核", R.id.first_input_advice, "信息不全", R.id.disagree);
		assertEquals(2, status(2));
		decide(list, pending, "郑十一", "待批准", R.id.second_input_advice, "当日满员", R.id.disagree);
		assertEquals(4, status(6));

		// the processed tab reloads on each decision
		GuestApprovalsedFragment done = tab(list, GuestApprovalsedFragment.class);
		await(() -> "已批准".equals(state(done, "王五")) && "审核驳回".equals(state(done, "赵六")) && "批准驳回".equals(state(done, "郑十一")));
		pending.onRefresh(0);
		await(() -> rows(pending).isEmpty());
	}

	@Test
	public void thePendingTabLoadsWhenShownAfterTheScreenIsRebuiltOnTheOtherTab() throws Exception {
		MainActivity main = logIn(false);
		showTab(2);
		tap(main.findViewById(R.id.visitor_approvals));
		ActivityController<GuestApprovalListActivity> screen = Robolectric.buildActivity(GuestApprovalListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		GuestApprovalsingFragment shown = tab(screen.get(), GuestApprovalsingFragment.class);
		await(() -> rows(shown).size() == 3);
		tap(screen.get().findViewById(R.id.rl_approvased));
		screen.recreate();
		GuestApprovalsingFragment pending = tab(screen.get(), GuestApprovalsingFragment.class);
		tap(screen.get().findViewById(R.id.rl_approvasing));
		await(() -> rows(pending).size() == 3);
	}

	@Test
	public void refusingAtReviewNeedsAnAdvice() throws Exception {
		GuestApprovalListActivity list = openTile(2, R.id.visitor_approvals, GuestApprovalListActivity.class);
		GuestApprovalsingFragment pending = tab(list, GuestApprovalsingFragment.class);
		await(() -> rows(pending).size() == 3);
		tapRow(pending, 2);
		GuestApprovalDetailActivity detail = next(list, GuestApprovalDetailActivity.class);
		await(() -> "王五".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
		tap(detail.findViewById(R.id.disagree));
		assertEquals("请输入审核意见", toast());
		assertEquals(0, status(1));
	}

	@Test
	public void withoutThePowersTheTileIsRefused() throws Exception {
		AppServer.store().find("users", "loginname", ACCOUNT).put("powers", Arrays.asList());
		MainActivity main = logIn(false);
		showTab(2);
		tap(main.findViewById(R.id.visitor_approvals));
		assertEquals("对不起，您无此操作权限", toastText());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void withTheReviewPowerOnlyOnlyReviewsAreListed() throws Exception {
		AppServer.store().find("users", "loginname", ACCOUNT).put("powers", Arrays.asList("visitingAudit"));
		GuestApprovalListActivity list = openTile(2, R.id.visitor_approvals, GuestApprovalListActivity.class);
		GuestApprovalsingFragment pending = tab(list, GuestApprovalsingFragment.class);
		await(() -> rows(pending).size() == 2);
		assertEquals(Arrays.asList("待审核", "待审核"), Arrays.asList(rows(pending).get(0).getStatus(), rows(pending).get(1).getStatus()));
	}

	/** The text of the plain toast (Constants.makeToast shows its message in a TextView of its own). */
	private static String toastText() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString();
	}
}
