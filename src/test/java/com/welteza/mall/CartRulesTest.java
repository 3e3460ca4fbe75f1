/*
 * Drives the cart screen in Robolectric against the in-process AppServer. Each test puts user 1's
 * cart rows straight into the server's store with inCart, then opens the cart from the first
 * shop's goods list with cart(). It then taps rows and checks both what the screen shows and what
 * the store holds. The prices asserted are never set here: they come from the server's own goods
 * data.
 */
package com.welteza.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welteza.R;
import com.welteza.activity.mall.BuildOrderActivity;
import com.welteza.activity.mall.ShopCarActivity;
import com.welteza.activity.mall.StoreGoodsActivity;
import com.welteza.adapter.ShopCarAdapter;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/** The rules the cart rests on: amounts of 1 or more, changed only while a row is unchecked; totals of price times amount. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest extends MallRun {

	@Test
	public void amountsStayAtOneOrMoreAndChangeOnlyWhileTheRowIsUnchecked() throws Exception {
		Map<String, Object> chips = inCart(3, 1);
		ShopCarActivity cart = cart();
		ListView rows = (ListView) cart.findViewById(R.id.cart_list);
		awaitRows(rows, 1);

		// At amount 1 the minus button must leave the amount alone. The pause and the main-looper
		// idle give any request the tap started time to answer, and its callbacks time to run,
		// before the amount is read.
		tap(row(rows, 0).findViewById(R.id.cart_item_minus));
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, chips.get("amount"));

		// Tapping the amount field opens a popup with its own input. Typing 0 there shows 1 at
		// once, the floor of the allowed range.
		tap(row(rows, 0).findViewById(R.id.cart_item_input));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		EditText input = (EditText) popup.getContentView().findViewById(R.id.spec_input);
		input.setText("0");
		assertEquals("1", input.getText().toString());
		input.setText("12");
		tap(popup.getContentView().findViewById(R.id.confirm));
		// Waits for three things together: the stored amount is 12, the list still has its single
		// row, and that row's field reads 12.
		await(() -> Integer.valueOf(12).equals(chips.get("amount")) && adapter(rows).getCount() == 1 && "12".equals(OrderTest.cartText(rows, 0, R.id.cart_item_input)));

		// Once the row is checked, the plus button must refuse with a toast and leave the stored
		// 12 untouched.
		tap(row(rows, 0).findViewById(ShopCarAdapter.ID_GOODS_CHECK));
		View checked = row(rows, 0);
		assertEquals(true, ((CheckBox) checked.findViewById(ShopCarAdapter.ID_GOODS_CHECK)).isChecked());
		tap(checked.findViewById(R.id.cart_item_add));
		assertEquals("请在确认前更改商品数量", toast());
		assertEquals(12, chips.get("amount"));
	}

	@Test
	public void totalsArePricesTimesAmountsAtTheStoredPrices() throws Exception {
		inCart(1, 2);
		inCart(3, 1);
		ShopCarActivity cart = cart();
		ListView rows = (ListView) cart.findViewById(R.id.cart_list);
		awaitRows(rows, 2);
		// Checking all makes the total count both rows. The asserts below pin the prices: 2 × 2.00
		// + 1 × 6.80 = 10.80.
		click(cart, R.id.all_check);
		assertEquals("￥10.80", BrowseTest.text(cart, R.id.total_price));
		// Row 0 is goods 1, so unchecking it drops 2 × 2.00 = 4.00 and leaves goods 3's 6.80.
		tap(row(rows, 0).findViewById(ShopCarAdapter.ID_GOODS_CHECK));
		assertEquals("￥6.80", BrowseTest.text(cart, R.id.total_price));

		tap(row(rows, 0).findViewById(ShopCarAdapter.ID_GOODS_CHECK));
		assertEquals("￥10.80", BrowseTest.text(cart, R.id.total_price));
		click(cart, R.id.to_settle);
		BuildOrderActivity build = next(cart, BuildOrderActivity.class);
		// the shop changes a price before the order is sent: the order takes the stored one
		AppServer.store().find("goods", "id", 3).put("price", 7.2);
		click(build, R.id.confirm_order);
		await(() -> "下单成功".equals(toast()));
		// Goods 3 went from 6.80 to 7.20 after the order screen opened, so the stored total is 2 ×
		// 2.00 + 1 × 7.20 = 11.20, not the 10.80 shown before.
		assertEquals(new BigDecimal("11.20"), OrderTest.newestOrder().get("total"));
	}

	/** A row of the goods in user 1's cart. */
	static Map<String, Object> inCart(int goodsId, int amount) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("user_id", 1);
		row.put("goods_id", goodsId);
		row.put("amount", amount);
		row.put("type", 1);
		return AppServer.store().insert("mallCarts", row);
	}

	/** The cart of the first convenience store, from its goods list. */
	static ShopCarActivity cart() throws Exception {
		// Opens the first shop behind the mall tile and waits for its four goods rows before the
		// cart button is tapped.
		StoreGoodsActivity goods = OrderTest.shop(R.id.mall, 0, 4);
		click(goods, R.id.carts);
		return next(goods, ShopCarActivity.class);
	}
}
