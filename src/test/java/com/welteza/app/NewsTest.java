/*
 * Covers the news tab and the news detail. newsTab logs in and waits for the type pager. page
 * reaches a page's list through the PaymentAdapter views, and rows reads a list's adapter, which
 * may still be null. The tests then check the type strip, paging, filtering by type, search, and a
 * detail's comments, likes, collecting and sharing. Most checks read the list adapters, and the
 * store tables confirm what was written.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.info.SearchInfoActivity;
import com.welteza.activity.info.ZXDetail;
import com.welteza.activity.main.MainActivity;
import com.welteza.adapter.PaymentAdapter;
import com.welteza.adapter.ZXggListAdapter;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** News types, list, paging and search; a news item: read, comment, like, collect, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppRun {

	/** Logs in and opens the news tab. */
	static MainActivity newsTab() throws Exception {
		MainActivity main = logIn(false);
		// Tab 1 is the news tab.
		showTab(1);
		// the types come first, a page for each
		await(() -> main.findViewById(R.id.viewpage) != null && ((ViewPager) main.findViewById(R.id.viewpage)).getAdapter() != null);
		return main;
	}

	/** The news list on the pager's page. */
	static ListView page(MainActivity main, int index) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpage);
		// The PaymentAdapter holds one view per page, and the list is looked up inside the page
		// view at that index.
		return (ListView) ((PaymentAdapter) pager.getAdapter()).getList().get(index).findViewById(R.id.xlistview);
	}

	/**
	 * The adapter is null until the page gets one, which is why the waits check for null before
	 * counting.
	 */
	static ListAdapter rows(ListView list) {
		return list.getAdapter();
	}

	@Test
	public void withoutNewsTypesTheTabOpensEmpty() throws Exception {
		// With no news types, both the pager and the type strip open empty.
		AppServer.store().table("newsTypes").clear();
		MainActivity main = newsTab();
		assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpage)).getAdapter().getCount());
		assertEquals(0, ((LinearLayout) main.findViewById(R.id.ll)).getChildCount());
	}

	@Test
	public void typesListPagingAndSearch() throws Exception {
		MainActivity main = newsTab();
		LinearLayout types = (LinearLayout) main.findViewById(R.id.ll);
		await(() -> types.getChildCount() == 2);
		assertEquals("园区动态", ((TextView) types.getChildAt(1).findViewById(R.id.zx_text)).getText().toString());
		// the recommend page: all news, newest first, ten a page
		ListView all = page(main, 0);
		await(() -> rows(all) != null && rows(all).getCount() == 10);
		assertEquals("空调检修通知", ((ZXggListAdapter) rows(all)).getList().get(0).getTitle());
		// The first page holds 10 items, and loading more appends the remaining 2, for 12 in all.
		loadMore(all);
		await(() -> rows(all).getCount() == 12);

		// a type's tab shows that type's news
		tap(types.getChildAt(1));
		// Strip child 1 selects pager page 2: the recommend page sits at 0, so a strip index plus
		// one gives the page.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpage)).getCurrentItem());
		// That type has six items, under a page, so one load shows them all.
		await(() -> rows(page(main, 2)) != null && rows(page(main, 2)).getCount() == 6);

		tap(main.findViewById(R.id.search_main));
		SearchInfoActivity search = next(main, SearchInfoActivity.class);
		ListView found = (ListView) search.findViewById(R.id.xlistview);
		// Search lists 10 items before any query, and the query 班车 narrows the list to 1.
		await(() -> rows(found).getCount() == 10);
		((EditText) search.findViewById(R.id.search_content)).setText("班车");
		tap(search.findViewById(R.id.search));
		await(() -> rows(found).getCount() == 1);
	}

	@Test
	public void readCommentLikeCollectShare() throws Exception {
		MainActivity main = newsTab();
		ListView all = page(main, 0);
		await(() -> rows(all) != null && rows(all).getCount() == 10);
		// the second newest is new to this user, and uncommented
		View row = row(all, 1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.is_new_zx).getVisibility());
		tap(row.findViewById(R.id.whole));
		ZXDetail detail = next(main, ZXDetail.class);
		TextView comments = (TextView) detail.findViewById(R.id.comment_num);
		await(() -> "0".equals(comments.getText().toString()));
		assertEquals("节日活动报名", text(detail, R.id.zx_detail_title));
		// After this first open, the read count shows 1.
		assertEquals("1", text(detail, R.id.read_number));

		((EditText) detail.findViewById(R.id.input_text)).setText("好的 & 收到");
		tap(detail.findViewById(R.id.submit_comment));
		await(() -> "1".equals(comments.getText().toString()));
		// The & must reach the stored comment unchanged, and news 11 is the item that was opened.
		assertEquals("好的 & 收到", AppServer.store().where("newsComments", "news_id", 11).get(0).get("content"));

		tap(detail.findViewById(R.id.news_likes));
		await(() -> "1".equals(text(detail, R.id.praise_number)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.news_likesed).getVisibility());

		tap(detail.findViewById(R.id.info_collection));
		await(() -> "收藏成功".equals(toast()));
		assertEquals(1, AppServer.store().where("newsCollects", "news_id", 11).size());

		// the menu's second item shares; the share stand-in shares nowhere and reports it
		tap(detail.findViewById(R.id.bus_more));
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) menu.getContentView().findViewById(R.id.list_text);
		tap(items, 1);
		// Only the failure text is checked, since the toast may carry more than that.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("分享失败"));
	}

	@Test
	public void ownCommentIsNotAnsweredOthersStartAThreadAndCollectLikeToggle() throws Exception {
		MainActivity main = newsTab();
		ListView all = page(main, 0);
		await(() -> rows(all) != null && rows(all).getCount() == 10);
		tap(row(all, 0).findViewById(R.id.whole));
		ZXDetail detail = next(main, ZXDetail.class);
		TextView comments = (TextView) detail.findViewById(R.id.comment_num);
		// The newest item, news 12, opens with one comment already on it.
		await(() -> "1".equals(comments.getText().toString()));
		EditText input = (EditText) detail.findViewById(R.id.input_text);
		input.setText("我的评论");
		tap(detail.findViewById(R.id.submit_comment));
		await(() -> "2".equals(comments.getText().toString()));

		ListView list = (ListView) detail.findViewById(R.id.load_comment);
		// The user's own new comment sits at position 1 and is refused a reply. The other comment,
		// at 0, becomes the reply target, and its author is named in the hint.
		tap(list, 1);
		assertEquals("不能对自己回复！", toast());
		tap(list, 0);
		assertEquals("评论：李四", input.getHint().toString());
		input.setText("同意");
		tap(detail.findViewById(R.id.submit_comment));
		await(() -> "3".equals(comments.getText().toString()));
		// Index 2 is the reply, the third comment on news 12. It points at comment 1 and user 2.
		Map<String, Object> answer = AppServer.store().where("newsComments", "news_id", 12).get(2);
		assertEquals(1, answer.get("comment_id"));
		assertEquals(2, answer.get("by_user_id"));
		// session_id is only checked for length, which is 18 characters once turned into text.
		assertEquals(18, String.valueOf(answer.get("session_id")).length());

		tap(detail.findViewById(R.id.info_collection));
		await(() -> "收藏成功".equals(toast()));
		assertEquals(1, AppServer.store().where("newsCollects", "news_id", 12).size());
		// the detail, asked for again, shows it collected
		ImageView collect = (ImageView) detail.findViewById(R.id.info_collection);
		await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_zx_full);
		// A second tap on collect removes the row again.
		tap(detail.findViewById(R.id.info_collection));
		await(() -> "取消收藏成功".equals(toast()));
		assertEquals(0, AppServer.store().where("newsCollects", "news_id", 12).size());

		tap(detail.findViewById(R.id.news_likes));
		await(() -> "1".equals(text(detail, R.id.praise_number)));
		// Likes toggle the same way: the count goes from 1 back to 0.
		tap(detail.findViewById(R.id.news_likes));
		await(() -> "0".equals(text(detail, R.id.praise_number)));
	}
}
