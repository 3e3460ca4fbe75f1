package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

import java.util.ArrayList;
import java.util.Map;

/** J5 news types, list, paging and search; J6 a news item: read, comment, like, collect, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppRun {

	/** Logs in and opens the news tab. */
	static MainActivity newsTab() throws Exception {
		MainActivity main = logIn(false);
		MainActivity.tabHost.setCurrentTab(1);
		// the types come first, a page for each
		await(() -> main.findViewById(R.id.viewpage) != null && ((ViewPager) main.findViewById(R.id.viewpage)).getAdapter() != null);
		return main;
	}

	/** The news list on the pager's page. */
	static ListView page(MainActivity main, int index) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpage);
		return (ListView) ((PaymentAdapter) pager.getAdapter()).getList().get(index).findViewById(R.id.xlistview);
	}

	static ListAdapter rows(ListView list) {
		return list.getAdapter();
	}

	/** Lays the whole list out and taps XListView's footer ("查看更多"). */
	static void loadMore(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		ArrayList<View> found = new ArrayList<View>();
		list.findViewsWithText(found, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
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
		loadMore(all);
		await(() -> rows(all).getCount() == 12);

		// a type's tab shows that type's news
		types.getChildAt(1).performClick();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpage)).getCurrentItem());
		await(() -> rows(page(main, 2)) != null && rows(page(main, 2)).getCount() == 6);

		main.findViewById(R.id.search_main).performClick();
		SearchInfoActivity search = next(main, SearchInfoActivity.class);
		ListView found = (ListView) search.findViewById(R.id.xlistview);
		await(() -> rows(found).getCount() == 10);
		((EditText) search.findViewById(R.id.search_content)).setText("班车");
		search.findViewById(R.id.search).performClick();
		await(() -> rows(found).getCount() == 1);
	}

	@Test
	public void readCommentLikeCollectShare() throws Exception {
		MainActivity main = newsTab();
		ListView all = page(main, 0);
		await(() -> rows(all) != null && rows(all).getCount() == 10);
		// the second newest is new to this user, and uncommented
		View row = rows(all).getView(1, null, all);
		assertEquals(View.VISIBLE, row.findViewById(R.id.is_new_zx).getVisibility());
		row.findViewById(R.id.whole).performClick();
		ZXDetail detail = next(main, ZXDetail.class);
		TextView comments = (TextView) detail.findViewById(R.id.comment_num);
		await(() -> "0".equals(comments.getText().toString()));
		assertEquals("节日活动报名", text(detail, R.id.zx_detail_title));
		assertEquals("1", text(detail, R.id.read_number));

		((EditText) detail.findViewById(R.id.input_text)).setText("好的 & 收到");
		detail.findViewById(R.id.submit_comment).performClick();
		await(() -> "1".equals(comments.getText().toString()));
		assertEquals("好的 & 收到", AppServer.store().where("newsComments", "news_id", 11).get(0).get("content"));

		detail.findViewById(R.id.news_likes).performClick();
		await(() -> "1".equals(text(detail, R.id.praise_number)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.news_likesed).getVisibility());

		detail.findViewById(R.id.info_collection).performClick();
		await(() -> "收藏成功".equals(toast()));
		assertEquals(1, AppServer.store().where("newsCollects", "news_id", 11).size());

		// the menu's second item shares; the share stand-in shares nowhere and reports it
		detail.findViewById(R.id.bus_more).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) menu.getContentView().findViewById(R.id.list_text);
		items.performItemClick(items.getChildAt(1), 1, 1);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("分享失败"));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void ownCommentIsNotAnsweredOthersStartAThreadAndCollectLikeToggle() throws Exception {
		MainActivity main = newsTab();
		ListView all = page(main, 0);
		await(() -> rows(all) != null && rows(all).getCount() == 10);
		rows(all).getView(0, null, all).findViewById(R.id.whole).performClick();
		ZXDetail detail = next(main, ZXDetail.class);
		TextView comments = (TextView) detail.findViewById(R.id.comment_num);
		await(() -> "1".equals(comments.getText().toString()));
		EditText input = (EditText) detail.findViewById(R.id.input_text);
		input.setText("我的评论");
		detail.findViewById(R.id.submit_comment).performClick();
		await(() -> "2".equals(comments.getText().toString()));

		ListView list = (ListView) detail.findViewById(R.id.load_comment);
		shadowOf(list).performItemClick(1);
		assertEquals("不能对自己回复！", toast());
		shadowOf(list).performItemClick(0);
		assertEquals("评论：李四", input.getHint().toString());
		input.setText("同意");
		detail.findViewById(R.id.submit_comment).performClick();
		await(() -> "3".equals(comments.getText().toString()));
		Map<String, Object> answer = AppServer.store().where("newsComments", "news_id", 12).get(2);
		assertEquals(1, answer.get("comment_id"));
		assertEquals(2, answer.get("by_user_id"));
		assertEquals(18, String.valueOf(answer.get("session_id")).length());

		detail.findViewById(R.id.info_collection).performClick();
		await(() -> "收藏成功".equals(toast()));
		assertEquals(1, AppServer.store().where("newsCollects", "news_id", 12).size());
		// the detail, asked for again, shows it collected
		ImageView collect = (ImageView) detail.findViewById(R.id.info_collection);
		await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_zx_full);
		detail.findViewById(R.id.info_collection).performClick();
		await(() -> "取消收藏成功".equals(toast()));
		assertEquals(0, AppServer.store().where("newsCollects", "news_id", 12).size());

		detail.findViewById(R.id.news_likes).performClick();
		await(() -> "1".equals(text(detail, R.id.praise_number)));
		detail.findViewById(R.id.news_likes).performClick();
		await(() -> "0".equals(text(detail, R.id.praise_number)));
	}
}
