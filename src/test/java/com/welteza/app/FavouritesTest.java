/*
 * Checks the two collection screens reached from the personal centre, one for news and one for
 * events. Each list is expected to hold two collected rows, and the item at position 1 is opened.
 * The test then checks what the detail received: a serialized ZxItem under zxItem for news, and
 * only the int extra id for an event.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;

import com.welteza.bean.ZxItem;

import com.welteza.R;
import com.welteza.activity.info.ActivityDetail;
import com.welteza.activity.info.ZXDetail;
import com.welteza.activity.mine.ActivityCollectionActivity;
import com.welteza.activity.mine.InformationCollectionActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.widget.xlistView.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The collected news and the collected events, each opening its item. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppRun {

	@Test
	public void listsTheCollectedNewsAndEventsAndOpensThem() throws Exception {
		logIn(false);
		// PersonInfoActivity is built directly after logIn rather than navigated to from the main
		// screen.
		PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();

		tap(person.findViewById(R.id.my_favorites));
		InformationCollectionActivity news = next(person, InformationCollectionActivity.class);
		XListView newsList = (XListView) news.findViewById(R.id.xlistview);
		await(() -> newsList.getAdapter().getCount() == 2);
		tap(newsList, 1);
		assertEquals("班车新线路开通", ((ZxItem) next(news, ZXDetail.class).getIntent().getSerializableExtra("zxItem")).getTitle());

		tap(person.findViewById(R.id.hd_favorites));
		ActivityCollectionActivity events = next(person, ActivityCollectionActivity.class);
		XListView eventList = (XListView) events.findViewById(R.id.xlistview);
		await(() -> eventList.getAdapter().getCount() == 2);
		tap(eventList, 1);
		// Event 1 is the collected event opened here, and the detail gets nothing but its id.
		assertEquals(1, next(events, ActivityDetail.class).getIntent().getExtras().getInt("id"));
	}
}
