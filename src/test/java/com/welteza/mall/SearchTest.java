/*
 * Opens search from the mall's shop list and checks that an empty query is refused. It then checks
 * that a keyword padded with spaces finds two goods and is kept trimmed in the search history.
 * Finally it checks that tapping the kept keyword on a new search screen repeats the search.
 */
package com.welteza.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.mall.GoodsDetailActivity;
import com.welteza.activity.mall.GoodsSearchActivity;
import com.welteza.activity.mall.StoreListActivity;
import com.welteza.app.WorkApplication;
import com.welteza.widget.xlistView.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching goods of every shop by name, from the mall's shop list; the keywords are kept as history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MallRun {

	@Test
	public void searchesGoodsByNameAndKeepsTheKeyword() throws Exception {
		MainActivity main = lifeTab();
		tile(main, R.id.mall);
		StoreListActivity shops = next(main, StoreListActivity.class);
		click(shops, R.id.logo);
		GoodsSearchActivity search = next(shops, GoodsSearchActivity.class);
		click(search, R.id.btn_search);
		assertEquals("请输入关键字", toast());

		((EditText) search.findViewById(R.id.mall_search)).setText(" 套餐 ");
		click(search, R.id.btn_search);
		XListView results = (XListView) search.findViewById(R.id.result_listView);
		awaitRows(results, 2);
		assertEquals("红烧肉套餐", name(results, 0));
		assertEquals("宫保鸡丁套餐", name(results, 1));
		assertTrue(WorkApplication.mSpUtil.getSearchContent().contains("套餐"));
		tap(row(results, 1).findViewById(R.id.commodity_details));
		GoodsDetailActivity detail = next(search, GoodsDetailActivity.class);
		await(() -> "宫保鸡丁套餐".equals(BrowseTest.text(detail, R.id.goods_name)));

		// The second search screen, opened from the same shop list, must show the history saved by
		// the first.
		click(shops, R.id.logo);
		GoodsSearchActivity again = next(shops, GoodsSearchActivity.class);
		assertEquals(View.VISIBLE, again.findViewById(R.id.history_layout).getVisibility());
		ListView history = (ListView) again.findViewById(R.id.history_listview);
		assertEquals("套餐", ((TextView) row(history, 0).findViewById(R.id.text)).getText().toString());
		// Tapping the history row runs the search again, with the same two results.
		tapRow(history, 0);
		XListView results2 = (XListView) again.findViewById(R.id.result_listView);
		awaitRows(results2, 2);
	}

	static String name(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.commodity_name)).getText().toString();
	}
}
