/*
 * Walks whole purchase flows through the mall screens against the in-process AppServer, then
 * checks the rows the server stored. The static helpers chain in screen order. shop opens a shop's
 * goods list from a life-tab tile, detail opens one goods page and choose sets an amount in the
 * chooser. orderDetail and comment move through my orders. CartRulesTest and SearchTest reuse
 * shop, cartText and newestOrder. Every counted row and price comes from the server's starting
 * data.
 */
package com.welteza.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.mall.BuildOrderActivity;
import com.welteza.activity.mall.GoodsChooseNumActivity;
import com.welteza.activity.mall.GoodsDetailActivity;
import com.welteza.activity.mall.GoodsMommentActivity;
import com.welteza.activity.mall.MyOrderActivity;
import com.welteza.activity.mall.OrderDetailActivity;
import com.welteza.activity.mall.ShopCarActivity;
import com.welteza.activity.mall.StoreGoodsActivity;
import com.welteza.activity.mall.StoreListActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.adapter.ShopCarAdapter;
import com.welteza.server.AppServer;
import com.welteza.widget.xlistView.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** The cart, ordering from it or buying one item now, my orders, confirming receipt, commenting goods. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends MallRun {

	@Test
	public void addTwoGoodsChangeOneRemoveOneAndOrderFromTheCart() throws Exception {
		StoreGoodsActivity goods = shop(R.id.mall, 0, 4);
		GoodsDetailActivity water = detail(goods, 0, "矿泉水");
		// Two waters and then one cola go into the cart through the chooser's add-to-cart button.
		choose(water, R.id.add_cart, 2, R.id.spec_add_cart);
		GoodsDetailActivity cola = detail(goods, 1, "可乐");
		choose(cola, R.id.add_cart, 1, R.id.spec_add_cart);

		click(cola, R.id.cart);
		ShopCarActivity cart = next(cola, ShopCarActivity.class);
		ListView rows = (ListView) cart.findViewById(R.id.cart_list);
		awaitRows(rows, 2);
		assertEquals("园区便利店", text(cart, R.id.shop_name));
		// Row 1 is the cola, as the delete below shows. Raising it from 1 to 2 must show 2 on that
		// row.
		tap(row(rows, 1).findViewById(R.id.cart_item_add));
		await(() -> adapter(rows).getCount() == 2 && "2".equals(cartText(rows, 1, R.id.cart_item_input)));

		// With to_delete on, checking row 0 and tapping to_del removes the water, leaving only the
		// cola.
		click(cart, R.id.to_delete);
		tap(row(rows, 0).findViewById(ShopCarAdapter.ID_GOODS_CHECK));
		click(cart, R.id.to_del);
		await(() -> adapter(rows).getCount() == 1 && "可乐".equals(cartText(rows, 0, R.id.cart_item_name)));

		tap(row(rows, 0).findViewById(ShopCarAdapter.ID_GOODS_CHECK));
		// Two colas at ¥7.00 means 3.50 each.
		assertEquals("￥7.00", text(cart, R.id.total_price));
		click(cart, R.id.to_settle);
		BuildOrderActivity build = next(cart, BuildOrderActivity.class);
		// The order screen counts units, not rows: one cola row of amount 2 gives a count of 2.
		assertEquals("共2件商品", text(build, R.id.shop_goods_num));
		assertEquals("￥7.00", text(build, R.id.total_price));
		click(build, R.id.confirm_order);
		await(() -> "下单成功".equals(toast()));
		assertTrue(build.isFinishing());

		Map<String, Object> order = newestOrder();
		// The new order has state 2, a BigDecimal total of 7.00 and one goods line for its one
		// cart row. Ordering also empties the cart.
		assertEquals(2, order.get("state"));
		assertEquals(new BigDecimal("7.00"), order.get("total"));
		assertEquals(1, AppServer.store().where("mallOrderGoods", "order_id", order.get("id")).size());
		assertTrue(AppServer.store().table("mallCarts").isEmpty());
	}

	@Test
	public void buysOneMealNow() throws Exception {
		StoreGoodsActivity goods = shop(R.id.order_meal, 0, 3);
		GoodsDetailActivity dumplings = detail(goods, 2, "煎饺");
		// On the buy-now path the chooser hides add-to-cart, closes itself and opens the order
		// screen directly. 2 × 8.00 = 16.00, and the cart stays empty.
		GoodsChooseNumActivity choose = choose(dumplings, R.id.paying, 2, R.id.spec_buy_now);
		assertEquals(View.GONE, choose.findViewById(R.id.spec_add_cart).getVisibility());
		await(() -> choose.isFinishing());
		BuildOrderActivity build = next(choose, BuildOrderActivity.class);
		assertEquals("园区食堂", text(build, R.id.shop_name));
		assertEquals("￥16.00", text(build, R.id.total_price));
		click(build, R.id.confirm_order);
		await(() -> "下单成功".equals(toast()));

		Map<String, Object> order = newestOrder();
		assertEquals(3, order.get("shop_id"));
		assertEquals(new BigDecimal("16.00"), order.get("total"));
		assertTrue(AppServer.store().table("mallCarts").isEmpty());
	}

	@Test
	public void myOrdersDetailConfirmReceiptAndCommentTheGoods() throws Exception {
		// Works on order 1 from the server's data: two goods lines and 10.8 to pay.
		MainActivity main = lifeTab();
		tile(main, R.id.goto_mine);
		PersonInfoActivity mine = next(main, PersonInfoActivity.class);
		click(mine, R.id.my_order);
		MyOrderActivity orders = next(mine, MyOrderActivity.class);
		XListView orderList = (XListView) orders.findViewById(R.id.my_order_list);
		awaitRows(orderList, 1);
		View order = row(orderList, 0);
		assertEquals("已确认", ((TextView) order.findViewById(R.id.order_states)).getText().toString());
		assertEquals("￥10.8", ((TextView) order.findViewById(R.id.final_money)).getText().toString());

		OrderDetailActivity detail = orderDetail(orders);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.complete).getVisibility());
		// Confirming receipt closes the detail and moves the stored order 1 to state 4.
		click(detail, R.id.complete);
		await(() -> "已确认收货".equals(toast()));
		assertTrue(detail.isFinishing());
		assertEquals(4, AppServer.store().find("mallOrders", "id", 1).get("state"));

		// The detail is opened afresh because the first one closed. Its lines can now be
		// commented.
		OrderDetailActivity received = orderDetail(orders);
		// An empty text with the rating left untouched is still accepted, and it is stored with
		// score 5 and empty content.
		GoodsMommentActivity water = comment(received, 0, "", null);
		await(() -> "评价成功".equals(toast()));
		assertTrue(water.isFinishing());
		comment(received, 1, "很脆", 4f);
		await(() -> "评价成功".equals(toast()));
		// The two newest comments of user 1 are the two just sent, in order.
		List<Map<String, Object>> comments = AppServer.store().where("goodsComments", "user_id", 1);
		assertEquals("", comments.get(comments.size() - 2).get("content"));
		assertEquals(5, comments.get(comments.size() - 2).get("score"));
		assertEquals("很脆", comments.get(comments.size() - 1).get("content"));
		assertEquals(4, comments.get(comments.size() - 1).get("score"));

		// A goods line already commented is refused with a toast, and the comment screen stays
		// open.
		GoodsMommentActivity again = comment(received, 0, "再评", null);
		await(() -> "没有待评价的商品".equals(toast()));
		assertFalse(again.isFinishing());
	}

	/** The shop at position of the list the life tab's tile opens, showing count goods. */
	static StoreGoodsActivity shop(int tile, int position, int count) throws Exception {
		MainActivity main = lifeTab();
		tile(main, tile);
		StoreListActivity shops = next(main, StoreListActivity.class);
		XListView shopList = (XListView) shops.findViewById(R.id.xlistview);
		// Waits until the shop list has a row at position before tapping into it.
		await(() -> adapter(shopList).getCount() > position);
		tap(row(shopList, position).findViewById(R.id.whole_store_list));
		StoreGoodsActivity goods = next(shops, StoreGoodsActivity.class);
		awaitRows((XListView) goods.findViewById(R.id.xlistview), count);
		return goods;
	}

	static GoodsDetailActivity detail(StoreGoodsActivity goods, int position, String name) throws Exception {
		tap(row((XListView) goods.findViewById(R.id.xlistview), position).findViewById(R.id.commodity_details));
		GoodsDetailActivity detail = next(goods, GoodsDetailActivity.class);
		// Waiting for the expected name proves the page loaded that goods, not just that it
		// opened.
		await(() -> name.equals(text(detail, R.id.goods_name)));
		return detail;
	}

	/** Opens the amount chooser with the button, raises the amount to amount and confirms with confirm. */
	static GoodsChooseNumActivity choose(GoodsDetailActivity detail, int button, int amount, int confirm) throws Exception {
		click(detail, button);
		GoodsChooseNumActivity choose = next(detail, GoodsChooseNumActivity.class);
		// The chooser starts at 1, so amount − 1 taps of plus reach amount: 2 needs one tap, 1
		// needs none.
		for (int i = 1; i < amount; i++) {
			click(choose, R.id.spec_add);
		}
		assertEquals(String.valueOf(amount), ((EditText) choose.findViewById(R.id.spec_input)).getText().toString());
		click(choose, confirm);
		// Only add-to-cart is awaited and checked here. For buy now the caller waits for the
		// chooser to close.
		if (confirm == R.id.spec_add_cart) {
			await(() -> "已加入购物车".equals(toast()));
			assertTrue(choose.isFinishing());
		}
		return choose;
	}

	static String cartText(ListView rows, int position, int id) {
		return ((TextView) row(rows, position).findViewById(id)).getText().toString();
	}

	static Map<String, Object> newestOrder() {
		// Takes the last of user 1's orders as where lists them, which the tests treat as the
		// order just placed.
		List<Map<String, Object>> orders = AppServer.store().where("mallOrders", "user_id", 1);
		return orders.get(orders.size() - 1);
	}

	/** Taps the second of the two goods the first order's row in my orders shows; waits for the detail's goods. */
	static OrderDetailActivity orderDetail(MyOrderActivity orders) throws Exception {
		ListView goods = (ListView) row((ListView) orders.findViewById(R.id.my_order_list), 0).findViewById(R.id.list_order);
		// getChildCount counts the views the nested goods list has laid out: two for order 1.
		assertEquals(2, goods.getChildCount());
		tapRow(goods, 1);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		ListView lines = (ListView) detail.findViewById(R.id.order_detail_listView);
		awaitRows(lines, 2);
		assertEquals("￥10.8", text(detail, R.id.real_pay));
		return detail;
	}

	/** Comments the detail's line position with the text and, if given, the rating. */
	static GoodsMommentActivity comment(OrderDetailActivity detail, int position, String text, Float rating) throws Exception {
		View line = row((ListView) detail.findViewById(R.id.order_detail_listView), position);
		assertEquals(View.VISIBLE, line.findViewById(R.id.commodity_evaluation).getVisibility());
		tap(line.findViewById(R.id.commodity_evaluation));
		GoodsMommentActivity comment = next(detail, GoodsMommentActivity.class);
		if (rating != null) {
			((RatingBar) comment.findViewById(R.id.score_level)).setRating(rating);
		}
		((EditText) comment.findViewById(R.id.goods_comment)).setText(text);
		// Submits without waiting; callers await the toast that tells the outcome.
		click(comment, R.id.subit_comment);
		return comment;
	}
}
