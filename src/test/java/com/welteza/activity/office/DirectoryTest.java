package com.welteza.activity.office;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.app.AppRun;
import com.welteza.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31 employee directory: departments, people, search by name (picking attendees: MeetingRoomTest). */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends AppRun {

	@Test
	public void departmentsOpenToTheirPeople() throws Exception {
		OrgBookActivity book = openDirectory();
		ListView tree = (ListView) book.findViewById(R.id.lv_lists);
		// a plain directory: nothing to pick
		assertEquals(View.GONE, tree.getAdapter().getView(0, null, tree).findViewById(R.id.checkbox_add_org_to_meeting).getVisibility());
		assertEquals(View.GONE, book.findViewById(R.id.add_finish).getVisibility());

		// the R&D department opens to its group
		tree.getAdapter().getView(2, null, tree).findViewById(R.id.disclosureImg).performClick();
		assertEquals(5, tree.getAdapter().getCount());
		assertEquals("平台组", leaf(tree, 3));

		// a department lists the people below it too
		tree.performItemClick(null, 2, 2);
		EmployeeActivity people = next(book, EmployeeActivity.class);
		await(() -> people(people).getCount() == 2);
		assertEquals("李四", name(people, 0));
		assertEquals("王五", name(people, 1));
	}

	@Test
	public void aNameIsFoundInEveryDepartment() throws Exception {
		OrgBookActivity book = openDirectory();
		((EditText) book.findViewById(R.id.search_person)).setText("赵");
		book.findViewById(R.id.relative_search).performClick();
		EmployeeActivity people = next(book, EmployeeActivity.class);
		await(() -> people(people).getCount() == 1);
		assertEquals("赵六", name(people, 0));
	}

	private OrgBookActivity openDirectory() throws Exception {
		MainActivity home = logIn(false);
		((MainFragment) home.getSupportFragmentManager().findFragmentByTag("0")).goToActivity(6);
		OrgBookActivity book = next(home, OrgBookActivity.class);
		ListView tree = (ListView) book.findViewById(R.id.lv_lists);
		// the companies, the first one opened to its departments
		await(() -> tree.getAdapter().getCount() == 4);
		return book;
	}

	private static String leaf(ListView tree, int position) {
		return ((TextView) tree.getAdapter().getView(position, null, tree).findViewById(R.id.contentText)).getText().toString();
	}

	private static Adapter people(EmployeeActivity screen) {
		return ((ListView) screen.findViewById(R.id.listView_participants)).getAdapter();
	}

	private static String name(EmployeeActivity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.listView_participants);
		return ((TextView) people(screen).getView(position, null, list).findViewById(R.id.user_name)).getText().toString();
	}
}
