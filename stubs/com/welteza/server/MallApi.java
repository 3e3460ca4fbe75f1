// Stands in for the app's backend server: the mall and meal ordering (shops, goods, comments, cart, orders).
package com.welteza.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shops ("shops", isRestaurant 1 for meal ordering) sell goods ("goods", in "goodsCategories").
 * The cart ("mallCarts") holds the user's rows of type 1; buying one item now adds a row of type 2
 * that only insertDirectMallOrder takes. An order ("mallOrders", goods in "mallOrderGoods") keeps
 * the goods' stored prices; its state: 2 waiting for the shop, 3 confirmed by the shop, 4 received,
 * 5 cancelled. A good of a received order can be commented ("goodsComments") once.
 */
public class MallApi extends Api {

	static final int WAITING = 2;
	static final int CONFIRMED = 3;
	static final int RECEIVED = 4;
	static final int CANCELLED = 5;

	public MallApi() {
		on("shopInfo/shopList", this::shopList);
		on("shopInfo/getShopInfo", req -> shopOf(req.get("id")));
		on("shopInfo/getShopGoods", req -> goodsList(req, req.get("id"), req.get("name")));
		on("shopInfo/getShopGoodsCategory", this::categories);
		on("goods/searchGoods", req -> goodsList(req, null, req.get("GoodsName")));
		on("goods/getGoodsDetail", this::goodsDetail);
		on("goods/getGoodsCommentByGoodsId", this::comments);
		on("supportGoods/getScoreTypeNumberByGoodsId", this::commentCounts);
		on("goods/insertGoodsComment", this::comment);
		on("mallCart/addToCart", this::addToCart);
		on("mallCart/mallCartList", this::cartList);
		on("mallCart/setGoodsNum", this::setAmount);
		on("mallCart/removeGoods", this::removeFromCart);
		on("order/insertMallOrder", req -> order(req, ids(req.get("cartIds")), 1));
		on("order/insertDirectMallOrder", req -> order(req, ids(req.get("cartId")), 2));
		on("order/mallOrderList", this::orderList);
		on("order/mallOrderDetail", this::orderDetail);
		on("order/changeMallOrder", this::changeOrder);
	}

	private Object shopList(Request req) {
		String name = req.get("shopName") == null ? "" : req.get("shopName");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> shop : store().where("shops", "isRestaurant", req.getInt("isRestaurant", 0))) {
			if (String.valueOf(shop.get("name")).contains(name)) {
				rows.add(shop);
			}
		}
		return ok(page(rows, req));
	}

	private Object shopOf(Object id) {
		Map<String, Object> shop = store().find("shops", "id", id);
		return shop == null ? fail("店铺不存在") : ok(shop);
	}

	/** One shop's goods (all shops' when shopId is null) whose name holds the text, in a category of goodsCategoryIds if given, sorted by sortType. */
	private Object goodsList(Request req, String shopId, String text) {
		List<String> categories = ids(req.get("goodsCategoryIds"));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> goods : store().table("goods")) {
			if ((shopId == null || Store.same(goods.get("shop_id"), shopId))
					&& (text == null || String.valueOf(goods.get("name")).contains(text))
					&& (categories.isEmpty() || categories.contains(String.valueOf(goods.get("category_id"))))) {
				rows.add(goods);
			}
		}
		final int sortType = req.getInt("sortType", 0);
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				switch (sortType) {
				case 1:
					return number(b, "sales").compareTo(number(a, "sales"));
				case 2:
					return number(a, "price").compareTo(number(b, "price"));
				case 3:
					return number(b, "price").compareTo(number(a, "price"));
				default:
					return number(a, "id").compareTo(number(b, "id"));
				}
			}
		});
		return ok(page(rows, req));
	}

	private Object categories(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> category : store().where("goodsCategories", "shop_id", req.get("id"))) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("goodsCategoryId", category.get("id"));
			row.put("goodsCategoryName", category.get("name"));
			rows.add(row);
		}
		return ok(rows);
	}

	/** The goods with its shop's fields and its comments' count and mean score, in one flat object. */
	private Object goodsDetail(Request req) {
		Map<String, Object> goods = store().find("goods", "id", req.get("id"));
		if (goods == null) {
			return fail("商品不存在");
		}
		Map<String, Object> shop = store().find("shops", "id", goods.get("shop_id"));
		Map<String, Object> detail = new LinkedHashMap<String, Object>(goods);
		detail.put("shopName", shop.get("name"));
		detail.put("shopAddress", shop.get("address"));
		detail.put("shopLogo", shop.get("logo"));
		detail.put("phone", shop.get("phone"));
		detail.put("phone2", shop.get("phone2"));
		List<Map<String, Object>> comments = store().where("goodsComments", "goods_id", goods.get("id"));
		double sum = 0;
		for (Map<String, Object> c : comments) {
			sum += number(c, "score").doubleValue();
		}
		detail.put("comment_amount", comments.size());
		detail.put("score", comments.isEmpty() ? 0 : sum / comments.size());
		return ok(detail);
	}

	/** scoreType 1 good (4-5), 2 middle (3), 3 low (1-2), else all; newest first. */
	private Object comments(Request req) {
		int scoreType = req.getInt("scoreType", 0);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : store().where("goodsComments", "goods_id", req.get("id"))) {
			if (scoreType < 1 || scoreType > 3 || scoreType(c) == scoreType) {
				Map<String, Object> user = store().find("users", "id", c.get("user_id"));
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("content", c.get("content"));
				row.put("score", c.get("score"));
				row.put("userAccount", user == null ? "" : user.get("loginname"));
				row.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(number(c, "send_time").longValue())));
				rows.add(0, row);
			}
		}
		return ok(page(rows, req));
	}

	private Object commentCounts(Request req) {
		int[] counts = new int[4];
		for (Map<String, Object> c : store().where("goodsComments", "goods_id", req.get("goodsId"))) {
			counts[0]++;
			counts[scoreType(c)]++;
		}
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("totalComment", counts[0]);
		obj.put("goodComment", counts[1]);
		obj.put("middleComment", counts[2]);
		obj.put("badComment", counts[3]);
		return ok(obj);
	}

	private static int scoreType(Map<String, Object> comment) {
		int score = number(comment, "score").intValue();
		return score >= 4 ? 1 : score == 3 ? 2 : 3;
	}

	/** Comments a good the user received and has not commented yet; that order's line is then marked commented. */
	private Object comment(Request req) {
		int score = req.getInt("score", 0);
		if (score < 1 || score > 5) {
			return fail("请选择评分");
		}
		Map<String, Object> line = null;
		for (Map<String, Object> l : store().where("mallOrderGoods", "goods_id", req.get("goodsId"))) {
			Map<String, Object> order = store().find("mallOrders", "id", l.get("order_id"));
			if (line == null && Store.same(order.get("user_id"), req.userId()) && Store.same(order.get("state"), RECEIVED)
					&& !Boolean.TRUE.equals(l.get("commented"))) {
				line = l;
			}
		}
		if (line == null) {
			return fail("没有待评价的商品");
		}
		line.put("commented", true);
		Map<String, Object> comment = new LinkedHashMap<String, Object>();
		comment.put("goods_id", line.get("goods_id"));
		comment.put("user_id", req.userId());
		comment.put("score", score);
		comment.put("content", req.get("content") == null ? "" : req.get("content"));
		comment.put("send_time", System.currentTimeMillis());
		store().insert("goodsComments", comment);
		return reply(0, "评价成功", null);
	}

	/** type 1 adds to the user's cart row of the goods (or a new one); type 2 (buy now) always makes a row of its own. */
	private Object addToCart(Request req) {
		Map<String, Object> goods = store().find("goods", "id", req.get("goodsId"));
		int amount = req.getInt("amount", 0);
		int type = req.getInt("type", 1);
		if (goods == null) {
			return fail("商品不存在");
		}
		if (amount < 1) {
			return fail("请输入购买数量");
		}
		Map<String, Object> row = null;
		if (type == 1) {
			for (Map<String, Object> r : userCart(req)) {
				if (Store.same(r.get("goods_id"), goods.get("id")) && Store.same(r.get("type"), 1)) {
					row = r;
				}
			}
		}
		if (row == null) {
			row = new LinkedHashMap<String, Object>();
			row.put("user_id", req.userId());
			row.put("goods_id", goods.get("id"));
			row.put("amount", 0);
			row.put("type", type);
			store().insert("mallCarts", row);
		}
		row.put("amount", number(row, "amount").intValue() + amount);
		row.put("send_time", System.currentTimeMillis());
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("id", row.get("id"));
		return reply(0, type == 1 ? "已加入购物车" : "操作成功", obj);
	}

	private List<Map<String, Object>> userCart(Request req) {
		return store().where("mallCarts", "user_id", req.userId());
	}

	/** The user's cart rows (type 1) of one shop, at the goods' stored prices. */
	private Object cartList(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : userCart(req)) {
			Map<String, Object> goods = store().find("goods", "id", r.get("goods_id"));
			if (Store.same(r.get("type"), 1) && Store.same(goods.get("shop_id"), req.get("shopId"))) {
				Map<String, Object> shop = store().find("shops", "id", goods.get("shop_id"));
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("id", r.get("id"));
				row.put("amount", r.get("amount"));
				row.put("type", r.get("type"));
				row.put("sendTime", r.get("send_time"));
				row.put("goodsId", goods.get("id"));
				row.put("goodsName", goods.get("name"));
				row.put("logo", goods.get("logo"));
				row.put("price", goods.get("price"));
				row.put("marketPrice", goods.get("market_price"));
				row.put("shopId", shop.get("id"));
				row.put("name", shop.get("name"));
				row.put("userAccount", req.user.get("loginname"));
				rows.add(row);
			}
		}
		return ok(rows);
	}

	/** operateType 1 adds one, -1 takes one off, 0 sets setAmount; the amount stays 1 or more. */
	private Object setAmount(Request req) {
		Map<String, Object> row = cartRow(req, req.get("cartId"));
		if (row == null) {
			return fail("购物车中没有该商品");
		}
		int operateType = req.getInt("operateType", 0);
		int amount = operateType == 0 ? req.getInt("setAmount", 0) : number(row, "amount").intValue() + operateType;
		if (amount < 1) {
			return fail("数量不能小于1");
		}
		row.put("amount", amount);
		return ok(null);
	}

	private Map<String, Object> cartRow(Request req, Object id) {
		for (Map<String, Object> r : userCart(req)) {
			if (Store.same(r.get("id"), id)) {
				return r;
			}
		}
		return null;
	}

	/** str: the cart ids, each followed by ",". */
	private Object removeFromCart(Request req) {
		for (String id : ids(req.get("str"))) {
			store().table("mallCarts").remove(cartRow(req, id));
		}
		return reply(0, "删除成功", null);
	}

	/** One order per shop from the user's cart rows of the type; each line keeps the goods' stored price. */
	private Object order(Request req, List<String> cartIds, int type) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String id : cartIds) {
			Map<String, Object> row = cartRow(req, id);
			if (row == null || !Store.same(row.get("type"), type)) {
				return fail("请选择要购买的商品");
			}
			rows.add(row);
		}
		if (rows.isEmpty()) {
			return fail("请选择要购买的商品");
		}
		Map<Object, Map<String, Object>> orders = new LinkedHashMap<Object, Map<String, Object>>();
		long now = System.currentTimeMillis();
		for (Map<String, Object> row : rows) {
			Map<String, Object> goods = store().find("goods", "id", row.get("goods_id"));
			Map<String, Object> order = orders.get(goods.get("shop_id"));
			if (order == null) {
				order = new LinkedHashMap<String, Object>();
				order.put("user_id", req.userId());
				order.put("shop_id", goods.get("shop_id"));
				order.put("state", WAITING);
				order.put("total", BigDecimal.ZERO);
				order.put("start_time", now);
				order.put("send_time", now);
				store().insert("mallOrders", order);
				order.put("orderInt", new SimpleDateFormat("'M'yyyyMMdd").format(new Date(now)) + String.format("%06d", order.get("id")));
				orders.put(goods.get("shop_id"), order);
			}
			Map<String, Object> line = new LinkedHashMap<String, Object>();
			line.put("order_id", order.get("id"));
			line.put("goods_id", goods.get("id"));
			line.put("amount", row.get("amount"));
			line.put("price", goods.get("price"));
			line.put("market_price", goods.get("market_price"));
			line.put("commented", false);
			store().insert("mallOrderGoods", line);
			order.put("total", ((BigDecimal) order.get("total")).add(number(line, "price").multiply(number(line, "amount"))).setScale(2));
			store().table("mallCarts").remove(row);
		}
		return reply(0, "下单成功", new ArrayList<Map<String, Object>>(orders.values()));
	}

	/** The user's orders, newest first; each is the list of its lines. */
	@SuppressWarnings("unchecked")
	private Object orderList(Request req) {
		List<Map<String, Object>> orders = store().where("mallOrders", "user_id", req.userId());
		Collections.reverse(orders);
		Map<String, Object> page = page(orders, req);
		List<List<Map<String, Object>>> list = new ArrayList<List<Map<String, Object>>>();
		for (Object order : (List<?>) page.get("list")) {
			list.add(lines((Map<String, Object>) order));
		}
		page.put("list", list);
		return ok(page);
	}

	private Object orderDetail(Request req) {
		Map<String, Object> order = userOrder(req);
		return order == null ? fail("订单不存在") : ok(lines(order));
	}

	private Map<String, Object> userOrder(Request req) {
		Map<String, Object> order = store().find("mallOrders", "id", req.get("id"));
		return order != null && Store.same(order.get("user_id"), req.userId()) ? order : null;
	}

	private List<Map<String, Object>> lines(Map<String, Object> order) {
		Map<String, Object> shop = store().find("shops", "id", order.get("shop_id"));
		List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> l : store().where("mallOrderGoods", "order_id", order.get("id"))) {
			Map<String, Object> goods = store().find("goods", "id", l.get("goods_id"));
			Map<String, Object> line = new LinkedHashMap<String, Object>();
			line.put("id", l.get("id"));
			line.put("order_id", order.get("id"));
			line.put("orderInt", order.get("orderInt"));
			line.put("orderState", order.get("state"));
			line.put("start_time", order.get("start_time"));
			line.put("send_time", order.get("send_time"));
			line.put("shop_id", shop.get("id"));
			line.put("shopName", shop.get("name"));
			line.put("phone", shop.get("phone"));
			line.put("goods_id", goods.get("id"));
			line.put("goodsName", goods.get("name"));
			line.put("goodsPic", goods.get("logo"));
			line.put("unit", goods.get("unit"));
			line.put("amount", l.get("amount"));
			line.put("price", l.get("price"));
			line.put("marketPrice", l.get("market_price"));
			lines.add(line);
		}
		return lines;
	}

	/** state 5 cancels an order the shop has not delivered (2 or 3); state 4 confirms receipt of a confirmed one (3). */
	private Object changeOrder(Request req) {
		Map<String, Object> order = userOrder(req);
		int state = req.getInt("state", 0);
		if (order == null) {
			return fail("订单不存在");
		}
		int current = number(order, "state").intValue();
		if (state == CANCELLED && (current == WAITING || current == CONFIRMED)) {
			order.put("state", CANCELLED);
			return reply(0, "订单已取消", null);
		}
		if (state == RECEIVED && current == CONFIRMED) {
			order.put("state", RECEIVED);
			return reply(0, "已确认收货", null);
		}
		return fail("订单当前状态不能进行此操作");
	}

	/** "3,8," or "3": the ids, blanks dropped. */
	private static List<String> ids(String text) {
		List<String> ids = new ArrayList<String>();
		for (String id : Arrays.asList(text == null ? new String[0] : text.split(","))) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private static BigDecimal number(Map<String, Object> row, String key) {
		return new BigDecimal(String.valueOf(row.get(key)));
	}
}
