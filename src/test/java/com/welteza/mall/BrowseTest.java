/*
 * Browses the mall and meal ordering tiles of the Life tab using the MallRun helpers. The path
 * goes through the shop list, a shop's goods filtered by category and sorted by sales, a good's
 * detail and its comments, and the shop's own page. The detail screen stays open under the
 * comments screen, so its shop link is clicked after the comments have been checked. The last test
 * adds goods to the first shop in the store so that a second page has to be loaded.
 */
package com.welteza.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.mall.GoodsCommentActivity;
import com.welteza.activity.mall.GoodsDetailActivity;
import com.welteza.activity.mall.StoreDetailsActivity;
import com.welteza.activity.mall.StoreGoodsActivity;
import com.welteza.activity.mall.StoreListActivity;
import com.welteza.server.AppServer;
import com.welteza.widget.xlistView.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Shops, a shop's goods by category, a good's detail and comments, the shop's detail; meal ordering. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends MallRun {

	@Test
	public void shopsGoodsByCategoryDetailCommentsAndShop() throws Exception {
		MainActivity main = lifeTab();
		tile(main, R.id.mall);
		StoreListActivity shops = next(main, StoreListActivity.class);
		XListView shopList = (XListView) shops.findViewById(R.id.xlistview);
		awaitRows(shopList, 2);
		assertEquals("便利商超", text(shops, R.id.title));
		tap(row(shopList, 0).findViewById(R.id.whole_store_list));

		StoreGoodsActivity goods = next(shops, StoreGoodsActivity.class);
		XListView goodsList = (XListView) goods.findViewById(R.id.xlistview);
		awaitRows(goodsList, 4);
		click(goods, R.id.filter_layout);
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView categories = (ListView) filter.getContentView().findViewById(R.id.filter_list);
		// The filter popup lists three categories; picking row 0 and confirming narrows the four
		// goods to two.
		assertEquals(3, adapter(categories).getCount());
		assertEquals("零食", ((TextView) row(categories, 1).findViewById(R.id.name)).getText().toString());
		tap(row(categories, 0));
		tap(filter.getContentView().findViewById(R.id.filter_yes));
		await(() -> adapter(goodsList).getCount() == 2);
		click(goods, R.id.sales);
		// After sorting by sales there are still two goods, and 可乐 must come first; the wait
		// covers the reload.
		await(() -> adapter(goodsList).getCount() == 2 && "可乐".equals(((TextView) row(goodsList, 0).findViewById(R.id.commodity_name)).getText().toString()));
		assertEquals("￥3.5", ((TextView) row(goodsList, 0).findViewById(R.id.commodity_price)).getText().toString());
		tap(row(goodsList, 0).findViewById(R.id.commodity_details));

		GoodsDetailActivity detail = next(goods, GoodsDetailActivity.class);
		await(() -> "可乐".equals(text(detail, R.id.goods_name)));
		assertEquals("3条评价", text(detail, R.id.comment_num));
		// There are three comments and a score of 3; the comments screen shows one good, one
		// middle and one low, and joining those three counts gives 111.
		assertEquals("3", text(detail, R.id.score));
		assertEquals("园区便利店", text(detail, R.id.shop_name));
		click(detail, R.id.all_comment);
		GoodsCommentActivity comments = next(detail, GoodsCommentActivity.class);
		XListView commentList = (XListView) comments.findViewById(R.id.xlistview_comment);
		awaitRows(commentList, 3);
		await(() -> "3".equals(text(comments, R.id.all2)));
		assertEquals("111", text(comments, R.id.good2) + text(comments, R.id.middle2) + text(comments, R.id.low2));
		click(comments, R.id.low);
		// Filtering to low comments leaves only the one whose text is 罐子瘪了.
		awaitRows(commentList, 1);
		assertEquals("罐子瘪了", ((TextView) row(commentList, 0).findViewById(R.id.content)).getText().toString());

		// detail is still open beneath comments, so its shop link is clicked without going back.
		click(detail, R.id.entrey_shop);
		StoreDetailsActivity shop = next(detail, StoreDetailsActivity.class);
		await(() -> "园区便利店".equals(text(shop, R.id.store_name)));
		assertEquals("地址：A座一楼", text(shop, R.id.store_address));
		assertEquals("营业时间：07:00-22:00", text(shop, R.id.business_hours));
	}

	@Test
	public void mealOrderingListsTheRestaurants() throws Exception {
		MainActivity main = lifeTab();
		tile(main, R.id.order_meal);
		StoreListActivity shops = next(main, StoreListActivity.class);
		XListView shopList = (XListView) shops.findViewById(R.id.xlistview);
		// Meal ordering uses the same shop list screen with its own title and a single restaurant.
		awaitRows(shopList, 1);
		assertEquals("快捷订餐", text(shops, R.id.title));
		assertEquals("园区食堂", ((TextView) row(shopList, 0).findViewById(R.id.store_name)).getText().toString());
	}

	@Test
	public void aShopsNextPageIsAddedBelowTheFirst() throws Exception {
		Map<String, Object> cola = AppServer.store().where("goods", "shop_id", 1).get(0);
		for (int i = 0; i < 7; i++) {
			// Each copy of shop 1's first good is a new HashMap, so the store holds seven separate
			// rows.
			AppServer.store().insert("goods", new HashMap<String, Object>(cola));
		}
		XListView goodsList = (XListView) OrderTest.shop(R.id.mall, 0, 10).findViewById(R.id.xlistview);
		loadMore(goodsList);
		// 4 seeded goods plus 7 copies make 11; the first page holds 10, so loading more must add
		// the eleventh below them.
		awaitRows(goodsList, 11);
	}
}
