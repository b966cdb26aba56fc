package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Part of the server replacement: the user's orders (made from the cart at order confirm), by
 * state, their detail with the actions each state offers, their tracking per package, and
 * disputes, which change an order's state.
 */
public final class OrderRoutes {
	static final int MY_ORDERS = 1401, ORDER_DETAIL = 1402, LOGISTIC = 1403, ARGUE = 1404, ITEM_DETAIL = 9001,
			COMMENTS = 8001;
	static final String[] STATES = { "", "", "", "待付款", "待发货", "待收货", "已完成", "", "维权中" };

	static void install(String base) throws Exception {
		StubServer.route("/weshop/order/WsOrderList", q -> list(q));
		StubServer.route("/weshop/order/WsOrderDetail", q -> detail(q));
		StubServer.route("/weshop/order/WsOrderLogistic", q -> logistic(q));
		StubServer.route("/weshop/order/WsOrderArgue", q -> argue(q));
		StubServer.addRoot(StubServer.row(base + "/img/3c6e9e.png", "我的订单", null,
				StubServer.action(MY_ORDERS, "我的订单", "&Status=0")));
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/** The orders of a state (Status, 0 for all), newest first, a page at a time. */
	private static JSONObject list(Map<String, String> q) throws Exception {
		int state = Integer.parseInt(q.get("Status"));
		int size = Integer.parseInt(q.get("PageSize"));
		int page = Integer.parseInt(q.get("CurrentPage"));
		JSONArray items = new JSONArray();
		int n = 0;
		synchronized (CartRoutes.class) {
			for (int id = CartRoutes.orders.size(); id > 0; id--) {
				CartRoutes.Order order = CartRoutes.orders.get(id);
				if ((state == 0 || order.state == state) && n++ >= (page - 1) * size && items.length() < size) {
					CartRoutes.Line first = order.lines.get(0);
					items.put(StubServer.row("", "订单" + order.id + " " + STATES[order.state],
							first.sku.title + (order.lines.size() > 1 ? " 等" + order.lines.size() + "种" : "") + " ¥"
									+ CartRoutes.money(order.total()) + " " + time(order.created),
							StubServer.action(ORDER_DETAIL, "订单详情", "&OrderID=" + order.id)));
				}
			}
		}
		return CartRoutes.ok().put("Items", items)
				.put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", (n + size - 1) / size));
	}

	private static CartRoutes.Order order(Map<String, String> q) {
		String id = q.get("OrderID");
		return id == null || !id.matches("\\d+") ? null : CartRoutes.orders.get(Integer.valueOf(id));
	}

	/** An order: its lines with their actions, its amounts and the actions its state offers. */
	private static synchronized JSONObject detail(Map<String, String> q) throws Exception {
		CartRoutes.Order order = order(q);
		if (order == null) {
			return CartRoutes.fail("订单不存在");
		}
		JSONArray items = new JSONArray();
		for (CartRoutes.Line line : order.lines) {
			JSONArray actions = new JSONArray();
			if (order.state >= 5) {
				actions.put(StubServer.action(COMMENTS, "评价", "&TargetID=" + line.sku.id + "&CommentID=0"));
			}
			actions.put(StubServer.action(CartRoutes.BUY, "再次购买", "&SkuID=" + line.sku.id + "&BuyCount=1"));
			items.put(new JSONObject().put("Image", CartRoutes.base + "/img/3c9a3c.png")
					.put("Product", StubServer.action(ITEM_DETAIL, line.sku.title,
					"&ItemID=" + line.sku.id)).put("Name", line.sku.title).put("Note", line.sku.spec)
					.put("Description", line.sku.info).put("Price", CartRoutes.money(line.sku.price))
					.put("Quantity", line.quantity).put("Actions", actions));
		}
		items.put(new JSONObject());
		String param = "&OrderID=" + order.id;
		JSONArray actions = new JSONArray();
		if (order.state == 3) {
			actions.put(StubServer.action(CartRoutes.PAY, "付款", "&TID=" + order.id));
		} else if (order.state == 4) {
			actions.put(StubServer.action(ARGUE, "申请维权", param));
		} else if (order.state == 5 || order.state == 6) {
			actions.put(StubServer.action(LOGISTIC, "查看物流", param + "&Package=1"))
					.put(StubServer.action(ARGUE, "申请维权", param))
					.put(StubServer.action(CartRoutes.BUY, "再次购买", "&SkuID=" + order.lines.get(0).sku.id + "&BuyCount=1"));
		} else if (order.shipped > 0) {
			actions.put(StubServer.action(LOGISTIC, "查看物流", param + "&Package=1"));
		}
		boolean paid = order.state > 3;
		return CartRoutes.ok().put("OrderID", order.id).put("State", STATES[order.state])
				.put("Argue", order.argue).put("Items", items).put("Actions", actions)
				.put("Amounts", new JSONObject().put("Total", "商品: ¥" + CartRoutes.money(order.goods()))
						.put("Payable", "应付: ¥" + CartRoutes.money(order.total()))
						.put("Paid", "已付: ¥" + CartRoutes.money(paid ? order.total() : 0)))
				.put("Charges", new JSONObject().put("Balance", "优惠: ¥"
						+ CartRoutes.money(order.groupDiscount + order.coupon + order.points)).put("Fee", "运费: ¥0.00"));
	}

	/** The tracking of a package (one a line) of a shipped order. */
	private static synchronized JSONObject logistic(Map<String, String> q) throws Exception {
		CartRoutes.Order order = order(q);
		if (order == null || order.shipped == 0) {
			return CartRoutes.fail("订单尚未发货");
		}
		int chosen = Integer.parseInt(q.getOrDefault("Package", "1"));
		JSONArray tabs = new JSONArray();
		for (int i = 1; i <= order.lines.size(); i++) {
			tabs.put(StubServer.action(LOGISTIC, "包裹" + i, "&OrderID=" + order.id + "&Package=" + i)
					.put("Selected", i == chosen));
		}
		CartRoutes.Line line = order.lines.get(Math.min(chosen, order.lines.size()) - 1);
		JSONArray entries = new JSONArray().put(new JSONObject().put("Time", time(order.shipped))
				.put("Text", "商家已发货：" + line.sku.title + " " + line.sku.spec + " x" + line.quantity));
		if (order.state == 6) {
			entries.put(new JSONObject().put("Time", time(order.shipped)).put("Text", "已签收"));
		}
		return CartRoutes.ok().put("Tabs", tabs).put("Company", "顺丰速运")
				.put("TrackingNo", "SF" + (1000000 + order.id * 100 + chosen)).put("Entries", entries);
	}

	/** A dispute of a paid order with the user's message: the order is disputed from then on. */
	private static synchronized JSONObject argue(Map<String, String> q) throws Exception {
		CartRoutes.Order order = order(q);
		String message = q.getOrDefault("msg", "").trim();
		if (order == null || order.state == 3 || order.state == 8) {
			return CartRoutes.fail("该订单不能申请维权");
		}
		if (message.isEmpty()) {
			return CartRoutes.fail("请填写维权说明");
		}
		order.state = 8;
		order.argue = message;
		return CartRoutes.ok();
	}

	/** Ships a paid order, as the shop does; a test's own call. */
	public static synchronized void ship(int id) {
		CartRoutes.Order order = CartRoutes.orders.get(id);
		order.state = 5;
		order.shipped = System.currentTimeMillis();
	}
}
