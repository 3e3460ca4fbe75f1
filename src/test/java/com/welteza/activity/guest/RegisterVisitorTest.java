/*
 * Registers a visitor from the visitors tile, filling name and phone from a picked contact and
 * choosing the reason, times and a photo. It then edits the pending registration from its detail.
 * After the first save the store holds one visitor row with the reason's stored number, the unit,
 * and an image reference to the uploaded file. After the edit it still holds one row, with the new
 * unit and the same image. Results between screens are replayed by hand from the started screen to
 * the one that asked.
 */
package com.welteza.activity.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.fragment.GuestRegApprovalsingFragment;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** Register a visitor (a contact picked, reason, times, photo), then edit it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterVisitorTest extends VisitorRun {

	@Test
	public void registersAVisitorFromTheContactsWithAPhotoThenEditsIt() throws Exception {
		installContacts();
		GuestListActivity list = openTile(2, R.id.visitors, GuestListActivity.class);
		tap(list.findViewById(R.id.guest_add));
		GuestRegisterActivity register = next(list, GuestRegisterActivity.class);
		// Waits until the screen's listLable field is non-null before the pickers are used.
		await(() -> field(register, "listLable") != null);

		tap(register.findViewById(R.id.contacts));
		ShadowActivity.IntentForResult asked = shadowOf(register).peekNextStartedActivityForResult();
		// The contacts screen is asked for with the ADDRESSBOOK request code; picking the first
		// contact answers with result 10, carrying the name and phone.
		assertEquals(GuestRegisterActivity.ADDRESSBOOK, asked.requestCode);
		ContactsActivity contacts = next(register, ContactsActivity.class);
		ListView people = (ListView) contacts.findViewById(R.id.contact_list);
		tap(people, 0);
		assertEquals(10, shadowOf(contacts).getResultCode());
		shadowOf(register).receiveResult(asked.intent, 10, shadowOf(contacts).getResultIntent());
		assertEquals("陈七", ((EditText) register.findViewById(R.id.name)).getText().toString());
		assertEquals("13900000007", ((EditText) register.findViewById(R.id.phone)).getText().toString());

		((EditText) register.findViewById(R.id.unit)).setText("蓝天设计");
		// Saving without a reason stops at the prompt toast.
		tap(register.findViewById(R.id.add1));
		assertEquals("请选择来访事由", toast());
		tap(register.findViewById(R.id.reason));
		// The second reason in the list is stored as visitor_reason 2, as checked below.
		pick(1);
		assertEquals("面试", ((TextView) register.findViewById(R.id.reason)).getText().toString());
		tap(register.findViewById(R.id.time));
		pickTime(2027, 1, 5, 9, 30);
		tap(register.findViewById(R.id.leave_time));
		pickTime(2027, 1, 5, 11, 0);
		tap(register.findViewById(R.id.guest_photo));
		// The first photo option is picked, then choosePhoto supplies the image; the wait holds
		// once guestPaths is no longer the empty string.
		pick(0);
		choosePhoto(register);
		await(() -> !"".equals(field(register, "guestPaths")));

		tap(register.findViewById(R.id.add1));
		await(() -> register.isFinishing());
		List<Map<String, Object>> mine = AppServer.store().where("visitors", "name", "陈七");
		assertEquals(1, mine.size());
		Map<String, Object> visit = mine.get(0);
		assertEquals(2, visit.get("visitor_reason"));
		assertEquals("蓝天设计", visit.get("visitor_unit"));
		// The stored image_id is the file handler path with the id of the files table's first row,
		// whose data must be present.
		assertEquals("fileHandler/getFile?id=" + AppServer.store().table("files").get(0).get("id"), visit.get("image_id"));
		assertNotNull(AppServer.store().table("files").get(0).get("data"));

		GuestRegApprovalsingFragment pending = tab(list, GuestRegApprovalsingFragment.class);
		// The pending tab is refreshed so the new registration is listed.
		pending.onRefresh(0);
		await(() -> ((List<?>) field(pending, "mList")).size() == 1);
		tapRow(pending, 0);
		GuestDetailActivity detail = next(list, GuestDetailActivity.class);
		await(() -> "待审核".equals(((TextView) detail.findViewById(R.id.state)).getText().toString()));
		assertEquals("面试", ((TextView) detail.findViewById(R.id.reason)).getText().toString());
		tap(detail.findViewById(R.id.modify));
		ShadowActivity.IntentForResult edit = shadowOf(detail).peekNextStartedActivityForResult();
		GuestRegisterActivity editor = next(detail, GuestRegisterActivity.class);
		assertEquals("蓝天设计", ((EditText) editor.findViewById(R.id.unit)).getText().toString());
		((EditText) editor.findViewById(R.id.unit)).setText("蓝天建筑设计");
		tap(editor.findViewById(R.id.leave_time));
		pickTime(2027, 1, 5, 12, 0);
		// Saving the changed unit and leave time updates the existing row; the count of rows for
		// the name stays 1.
		tap(editor.findViewById(R.id.add1));
		await(() -> editor.isFinishing());
		shadowOf(detail).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// Once the editor's result is returned, the detail closes as well.
		assertTrue(detail.isFinishing());
		mine = AppServer.store().where("visitors", "name", "陈七");
		assertEquals(1, mine.size());
		assertEquals("蓝天建筑设计", mine.get(0).get("visitor_unit"));
		assertEquals(2, mine.get(0).get("visitor_reason"));
		// The image reference is unchanged, since no new photo was chosen in the edit.
		assertEquals(visit.get("image_id"), mine.get(0).get("image_id"));
	}
}
