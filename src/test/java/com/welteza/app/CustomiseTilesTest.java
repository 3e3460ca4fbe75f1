/*
 * Drives the home tile order from the settings screen. With the custom order switch on, the order
 * screen is first left with back and must change nothing. Then the first tile is dragged onto the
 * third and saved with finish. Afterwards the appCustoms rows, WorkApplication's code list, the
 * home tab's first three tiles and a reopened order screen must all show the same order. Codes map
 * to tile names through Constants.CONTENT.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.mine.CustomTheOrderActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.activity.mine.SystemSettingActivity;
import com.welteza.constants.Constants;
import com.welteza.draggridview.DragGridView;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Reordering the home tiles by dragging, saved to the server and kept on the home tab however often it shows; leaving without saving keeps them. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseTilesTest extends AppRun {

	@Test
	public void backKeepsTheTilesAndADragSavedWithFinishChangesThem() throws Exception {
		MainActivity main = logIn(false);
		// The settings screen is reached the way a user goes, through the personal page.
		tap(main.findViewById(R.id.goto_mine));
		PersonInfoActivity person = next(main, PersonInfoActivity.class);
		tap(person.findViewById(R.id.system_setting));
		SystemSettingActivity settings = next(person, SystemSettingActivity.class);
		// the home tab shows the saved order while 首页功能自定义 is on
		tap(settings.findViewById(R.id.custom_order_push_switch));
		assertEquals("首页功能自定义开关打开", toast());
		showHomeAgain();
		// opened and left with back: the home tiles stay the user's
		tap(settings.findViewById(R.id.todo_custom_order));
		CustomTheOrderActivity left = next(settings, CustomTheOrderActivity.class);
		tap(left.findViewById(R.id.btn_back));
		assertTrue(left.isFinishing());
		// The seeded codes 2, 3, 4 still lead the list after leaving with back.
		assertEquals(Arrays.asList(2, 3, 4), WorkApplication.getInstance().getAppCodeList().subList(0, 3));

		tap(settings.findViewById(R.id.todo_custom_order));
		CustomTheOrderActivity custom = next(settings, CustomTheOrderActivity.class);
		DragGridView grid = (DragGridView) custom.findViewById(R.id.dragGridView);
		// the user's saved tiles (check-in, visitors, meeting rooms) first
		assertEquals("无线考勤", ((Map<?, ?>) grid.getAdapter().getItem(0)).get("item_text"));

		// long-press the first tile and drop it on the third
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		View third = grid.getChildAt(2);
		float x = third.getLeft() + third.getWidth() / 2f;
		float y = third.getTop() + third.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// The dragged tile lands at position 2 and the others move up one: 2, 3, 4 becomes 3, 4,
		// 2.
		assertEquals("无线考勤", ((Map<?, ?>) grid.getAdapter().getItem(2)).get("item_text"));

		tap(custom.findViewById(R.id.custom_finish));
		// The save goes through the server, so the screen finishes only after the reply.
		await(custom::isFinishing);
		List<Map<String, Object>> saved = AppServer.store().where("appCustoms", "user_id", 1);
		assertEquals(Arrays.asList(3, 4, 2), Arrays.asList(code(saved, 0), code(saved, 1), code(saved, 2)));
		assertEquals(Arrays.asList(3, 4, 2), WorkApplication.getInstance().getAppCodeList().subList(0, 3));

		// the saved order stays, on the home tab and in 首页功能排序
		showHomeAgain();
		assertEquals(Arrays.asList("访客登记", "会议室", "无线考勤"), Arrays.asList(text(main, R.id.first_content),
				text(main, R.id.second_content), text(main, R.id.third_content)));
		tap(settings.findViewById(R.id.todo_custom_order));
		// The reopened screen must list the saved codes in sort order; a position with no saved
		// row expects a null name.
		Adapter shown = ((DragGridView) next(settings, CustomTheOrderActivity.class).findViewById(R.id.dragGridView)).getAdapter();
		for (int i = 0; i < shown.getCount(); i++) {
			Object code = code(saved, i);
			assertEquals(code == null ? null : Constants.CONTENT[(Integer) code], ((Map<?, ?>) shown.getItem(i)).get("item_text"));
		}
	}

	/** The user leaves the home tab and comes back, a few times: it starts again each time. */
	private static void showHomeAgain() {
		// Three rounds show that later shows of the home tab keep the order, not only the first.
		for (int i = 0; i < 3; i++) {
			showTab(1);
			showTab(0);
		}
	}

	/**
	 * Returns the app_code of the row whose sort equals the given position, or null if none does.
	 * Values are read through Number so any numeric type in the store compares.
	 */
	private static Object code(List<Map<String, Object>> rows, int sort) {
		for (Map<String, Object> row : rows) {
			if (((Number) row.get("sort")).intValue() == sort) {
				return ((Number) row.get("app_code")).intValue();
			}
		}
		return null;
	}
}
