package com.welteza.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.guest.VisitorRun;
import com.welteza.activity.main.MainActivity;
import com.welteza.app.WorkApplication;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Report a repair, file a complaint: from the office tab's tile, with photos, then my list, the detail and a reply. */
@RunWith(RobolectricTestRunner.class)
public class RepairComplaintTest extends VisitorRun {

	@Test
	public void reportsARepairWithTwoPhotosAndRepliesToIt() throws Exception {
		report(openTile(2, R.id.repairs, RepairActivity.class), 2, "空调维修", "repairs", "报修详情");
	}

	@Test
	public void filesAComplaintWithTwoPhotosAndRepliesToIt() throws Exception {
		report(openTile(2, R.id.complaints, ComplaintActivity.class), 1, "服务态度", "complaints", "投诉详情");
	}

	@Test
	public void statusNamesComeFromEachAreasStateDictionary() throws Exception {
		// the server's names replace the ones the app starts with; a dictionary that is gone leaves none
		AppServer.store().find("dicts", "label", "维修完成").put("label", "已修好");
		AppServer.store().table("dicts").removeAll(AppServer.store().where("dicts", "type", "complainState"));
		MainActivity main = logIn(false);
		showTab(2);
		tap(main.findViewById(R.id.repairs));
		RepairActivity repairs = next(main, RepairActivity.class);
		// the rows are bound once the screen's dictionary has come
		await(() -> "已修好".equals(WorkApplication.getInstance().getRepairDictMap().get(2)));
		tap(repairs.findViewById(R.id.my_house_repair_click));
		await(() -> ((List<?>) field(repairs, "listPropertyRepairInfo")).size() == 1);
		assertEquals("已修好", status(repairs));
		tap(main.findViewById(R.id.complaints));
		ComplaintActivity complaints = next(main, ComplaintActivity.class);
		await(() -> WorkApplication.getInstance().getComplaintDictMap().isEmpty());
		tap(complaints.findViewById(R.id.my_house_repair_click));
		await(() -> ((List<?>) field(complaints, "listPropertyRepairInfo")).size() == 1);
		assertEquals("", status(complaints));
		assertEquals("已修好", status(repairs));
	}

	private static String status(Activity screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.list_item_my_repair);
		android.view.View row = row(list, 0);
		return ((TextView) row.findViewById(R.id.answer_status)).getText().toString();
	}

	/**
	 * Picks the type, tries to send without a title, then sends with a title, text and two photos;
	 * checks the new report (stored in the table) heads my list, opens its detail and replies.
	 */
	private void report(Activity screen, int type, String typeLabel, String table, String detailTitle) throws Exception {
		await(() -> ((List<?>) field(screen, "complaintTypeArrayList")).size() > 0);
		tap(screen.findViewById(R.id.type));
		pick(type);
		assertEquals(typeLabel, text(screen, R.id.type));
		EditText question = (EditText) screen.findViewById(R.id.question);
		question.setText("茶水间水龙头一直在滴水");
		tap(screen.findViewById(R.id.creat_repair));
		assertEquals("请您输入标题！", toast());
		((EditText) field(screen, "repairTitle")).setText("茶水间水龙头漏水");
		LinearLayout photos = (LinearLayout) screen.findViewById(R.id.photo_layout);
		for (int i = 0; i < 2; i++) {
			tap(photos.getChildAt(i).findViewById(R.id.photo));
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			tap(popup.getContentView().findViewById(R.id.pick_photo));
			choosePhoto(screen);
			Thread.sleep(5); // each cropped photo is saved under the current millisecond
		}
		assertEquals(3, photos.getChildCount()); // two photos and the add tile

		tap(screen.findViewById(R.id.creat_repair));
		ListView list = (ListView) screen.findViewById(R.id.list_item_my_repair);
		await(() -> ((List<?>) field(screen, "listPropertyRepairInfo")).size() == 2);
		Map<String, Object> stored = AppServer.store().find(table, "title", "茶水间水龙头漏水");
		assertEquals("茶水间水龙头一直在滴水", stored.get("content"));
		assertEquals(type, stored.get("type"));
		List<Map<String, Object>> files = AppServer.store().table("files");
		assertEquals(2, files.size());
		assertTrue(stored.get("pictureOne").equals("fileHandler/getFile?id=" + files.get(0).get("id"))
				|| stored.get("pictureOne").equals("fileHandler/getFile?id=" + files.get(1).get("id")));
		assertTrue(!stored.get("pictureOne").equals(stored.get("pictureTwo")));

		android.view.View row = row(list, 0);
		assertEquals("茶水间水龙头漏水", ((TextView) row.findViewById(R.id.repair_problem)).getText().toString());
		assertEquals("待处理", status(screen));
		tap(row.findViewById(R.id.all_layout));
		Activity detail = next(screen, RepairDetailActivity.class);
		await(() -> "茶水间水龙头漏水".equals(text(detail, R.id.repair_title)));
		assertEquals(detailTitle, text(detail, R.id.title));
		assertEquals("张三", text(detail, R.id.contactor));
		assertEquals("13800000001", text(detail, R.id.contactor_phone));
		assertEquals(typeLabel, text(detail, R.id.repair_type));
		assertEquals("待处理", text(detail, R.id.state));
		assertEquals("茶水间水龙头一直在滴水", text(detail, R.id.repair_problem));
		assertEquals(2, ((LinearLayout) detail.findViewById(R.id.photo_layout)).getChildCount());

		tap(detail.findViewById(R.id.confirm_change_btn));
		assertEquals("请您输入回复内容！", toast());
		((EditText) detail.findViewById(R.id.content)).setText("今天下午有人在吗？");
		tap(detail.findViewById(R.id.confirm_change_btn));
		ListView replies = (ListView) detail.findViewById(R.id.properity_reply_list);
		await(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		android.view.View reply = row(replies, 0);
		assertEquals("今天下午有人在吗？", ((TextView) reply.findViewById(R.id.reply_content)).getText().toString());
		assertEquals("我的回复", ((TextView) reply.findViewById(R.id.reply_type)).getText().toString());
	}
}
