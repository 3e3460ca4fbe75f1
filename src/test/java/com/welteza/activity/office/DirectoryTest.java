package com.welteza.activity.office;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Employee directory: departments, people with their numbers, search by name (picking attendees: MeetingRoomTest). */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends AppRun {

	@Test
	public void departmentsOpenToTheirPeople() throws Exception {
		OrgBookActivity book = openDirectory();
		ListView tree = (ListView) book.findViewById(R.id.lv_lists);
		// a plain directory: nothing to pick
		assertEquals(View.GONE, row(tree, 0).findViewById(R.id.checkbox_add_org_to_meeting).getVisibility());
		assertEquals(View.GONE, book.findViewById(R.id.add_finish).getVisibility());

		// the R&D department opens to its group
		tap(row(tree, 2).findViewById(R.id.disclosureImg));
		assertEquals(5, tree.getAdapter().getCount());
		assertEquals("平台组", text(row(tree, 3), R.id.contentText));

		// a department lists the people below it too, each with the number stored for them
		tap(tree, 2);
		EmployeeActivity people = next(book, EmployeeActivity.class);
		ListView list = (ListView) people.findViewById(R.id.listView_participants);
		await(() -> list.getAdapter().getCount() == 2);
		assertEquals("李四", text(row(list, 0), R.id.user_name));
		assertEquals("A0002", text(row(list, 0), R.id.user_num));
		assertEquals("王五", text(row(list, 1), R.id.user_name));
	}

	@Test
	public void aNameIsFoundInEveryDepartment() throws Exception {
		OrgBookActivity book = openDirectory();
		((EditText) book.findViewById(R.id.search_person)).setText("赵");
		tap(book.findViewById(R.id.relative_search));
		EmployeeActivity people = next(book, EmployeeActivity.class);
		ListView list = (ListView) people.findViewById(R.id.listView_participants);
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("赵六", text(row(list, 0), R.id.user_name));
	}

	private OrgBookActivity openDirectory() throws Exception {
		MainActivity home = logIn(false);
		showTab(2);
		tap(home.findViewById(R.id.phone_books));
		OrgBookActivity book = next(home, OrgBookActivity.class);
		ListView tree = (ListView) book.findViewById(R.id.lv_lists);
		// the companies, the first one opened to its departments
		await(() -> tree.getAdapter().getCount() == 4);
		return book;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
