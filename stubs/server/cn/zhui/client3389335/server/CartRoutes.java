package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server replacement: the shop's SKUs, the one in-memory cart (the buy adds to it, the
 * cart screens change and remove lines), its promotion groups, and the orders made from it at
 * order confirm, with their coupon and points recomputed on request.
 */
public final class CartRoutes {
	/** Action codes the answers carry (ActionDispatcher's). */
	static final int BUY = 230, CART = 1301, ORDER_CART = 1302, PAY = 273;
	/** Points a user holds; 100 points pay 1 yuan. */
	static final int POINTS = 500;

	/** A SKU: title, spec, spec info, price and promotion group (0 for none). */
	static final class Sku {
		final int id, group;
		final String title, spec, info;
		final double price;

		Sku(int id, String title, String spec, String info, double price, int group) {
			this.id = id;
			this.title = title;
			this.spec = spec;
			this.info = info;
			this.price = price;
			this.group = group;
		}
	}

	/** A line of the cart or of an order. */
	static final class Line {
		final Sku sku;
		int quantity;

		Line(Sku sku, int quantity) {
			this.sku = sku;
			this.quantity = quantity;
		}
	}

	/** An order: state 3 unpaid, 4 paid, 5 shipped, 6 received, 8 disputed. */
	static final class Order {
		final int id;
		int state = 3;
		final List<Line> lines = new ArrayList<Line>();
		/** The SKU bought from the detail page, whose quantity the confirm screen may change; 0 for none. */
		int boughtSku;
		double groupDiscount, coupon, points;
		String argue = "";
		final long created = System.currentTimeMillis();
		long shipped;

		Order(int id) {
			this.id = id;
		}

		double goods() {
			double sum = 0;
			for (Line line : lines) {
				sum += line.sku.price * line.quantity;
			}
			return sum;
		}

		double total() {
			return goods() - groupDiscount - coupon - points;
		}
	}

	static final Map<Integer, Sku> skus = new LinkedHashMap<Integer, Sku>();
	static final List<Line> cart = new ArrayList<Line>();
	/** The coupon chosen for each promotion group (its index). */
	static final Map<Integer, Integer> groupCoupon = new LinkedHashMap<Integer, Integer>();
	static final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();

	static {
		sku(1, "纯棉T恤", "白色 L", "颜色:白色 尺码:L", 59, 1);
		sku(2, "纯棉T恤", "黑色 M", "颜色:黑色 尺码:M", 59, 1);
		sku(3, "帆布鞋", "38码", "尺码:38", 129, 2);
		sku(4, "保温杯", "500ml", "容量:500ml", 45.5, 0);
		sku(5, "笔记本", "A5", "规格:A5", 12, 0);
		sku(71, "帆布包", "红色", "颜色:红色", 59, 0);
		sku(72, "帆布包", "蓝色", "颜色:蓝色", 59, 0);
		sku(73, "帆布包", "绿色", "颜色:绿色", 59, 1);
	}

	private static void sku(int id, String title, String spec, String info, double price, int group) {
		skus.put(id, new Sku(id, title, spec, info, price, group));
	}

	static String base;

	static void install(String base) throws Exception {
		CartRoutes.base = base;
		StubServer.route("/weshop/order/WsShopCartList", q -> cart());
		StubServer.route("/weshop/order/WsShopCartListSimple", q -> ok().put("Count", count()));
		StubServer.route("/weshop/order/WsShopCartUpdate", q -> update(q));
		StubServer.route("/weshop/order/WsShopCartDelete", q -> delete(q));
		StubServer.route("/weshop/order/WsOrderConfirm", q -> confirm(q));
		StubServer.route("/weshop/order/WsOrderCompute", q -> compute(q));
		StubServer.addRoot(StubServer.row(base + "/img/e0a000.png", "购物车", null,
				StubServer.action(CART, "购物车", "")));
	}

	static JSONObject ok() throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(true, ""));
	}

	static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(false, message));
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	private static synchronized int count() {
		int n = 0;
		for (Line line : cart) {
			n += line.quantity;
		}
		return n;
	}

	private static Line line(Map<String, String> q) {
		String id = q.get("SkuID");
		for (Line line : cart) {
			if (String.valueOf(line.sku.id).equals(id)) {
				return line;
			}
		}
		return null;
	}

	private static synchronized JSONObject update(Map<String, String> q) throws Exception {
		Line line = line(q);
		int quantity = Integer.parseInt(q.get("Quantity"));
		if (line == null) {
			return fail("购物车中没有该商品");
		}
		if (quantity < 1 || quantity > 99) {
			return fail("数量须在1到99之间");
		}
		line.quantity = quantity;
		return ok();
	}

	private static synchronized JSONObject delete(Map<String, String> q) throws Exception {
		Line line = line(q);
		if (line == null) {
			return fail("购物车中没有该商品");
		}
		cart.remove(line);
		return ok();
	}

	/** The cart: its lines, its promotion groups with their entries and coupons, and its total. */
	private static synchronized JSONObject cart() throws Exception {
		JSONArray items = new JSONArray();
		double total = 0;
		for (Line line : cart) {
			Sku sku = line.sku;
			total += sku.price * line.quantity;
			items.put(new JSONObject().put("SkuID", sku.id).put("Title", sku.title).put("Spec", sku.spec)
					.put("SpecInfo", sku.info).put("Price", money(sku.price)).put("Quantity", line.quantity)
					.put("Image", base + "/img/" + (sku.group == 0 ? "3c9a3c" : "a03cc0") + ".png")
					.put("GroupID", sku.group).putOpt("Name", sku.group == 0 ? sku.title + " " + sku.spec : null)
					.put("State", line.quantity > 5 ? "库存紧张" : "有货")
					.put("Status", sku.group == 0 ? "" : "促销").put("Note", line.quantity > 5 ? "限购5件" : ""));
		}
		JSONArray groups = new JSONArray();
		for (int g : new int[] { 1, 2 }) {
			if (subtotal(cart, g) > 0) {
				groups.put(new JSONObject().put("GroupID", g).put("Entries", entries(g)).put("Coupons", coupons(g)));
			}
		}
		return ok().put("Items", items).put("Groups", groups).put("Currency", "¥").put("Total", money(total))
				.put("Count", count()).put("Action", StubServer.action(ORDER_CART, "去结算", ""))
				.put("Checkout", StubServer.action(BUY, "确认订单", "&Cart=1"));
	}

	private static JSONArray entries(int group) throws Exception {
		JSONArray entries = new JSONArray();
		if (group == 1) {
			entries.put(new JSONObject().put("Title", "服饰满100减10").put("Label", "满减"));
		} else {
			entries.put(new JSONObject().put("Title", "赠送鞋垫一双").put("Label", "赠品"));
			entries.put(new JSONObject().put("Title", "赠送鞋带一副").put("Label", "赠品"));
		}
		return entries;
	}

	/** A group's coupons: group 1 "100 minus 10", group 2 "10% off"; index 1 is "none". */
	private static JSONArray coupons(int group) throws Exception {
		int chosen = groupCoupon.containsKey(group) ? groupCoupon.get(group) : 0;
		JSONObject first = group == 1 ? new JSONObject().put("Type", 1).put("Limit", "100").put("Price", "10")
				: new JSONObject().put("Type", 3).put("Price", "9");
		return new JSONArray().put(first.put("Index", 0).put("Enabled", chosen == 0))
				.put(new JSONObject().put("Type", 0).put("Index", 1).put("Enabled", chosen == 1));
	}

	static double subtotal(List<Line> lines, int group) {
		double sum = 0;
		for (Line line : lines) {
			if (line.sku.group == group) {
				sum += line.sku.price * line.quantity;
			}
		}
		return sum;
	}

	/** What a group's chosen coupon takes off the lines. */
	static double groupDiscount(List<Line> lines) {
		double off = 0;
		for (int g : new int[] { 1, 2 }) {
			double sum = subtotal(lines, g);
			int chosen = groupCoupon.containsKey(g) ? groupCoupon.get(g) : 0;
			if (chosen == 0 && g == 1 && sum >= 100) {
				off += 10;
			} else if (chosen == 0 && g == 2) {
				off += sum / 10;
			}
		}
		return off;
	}

	/**
	 * Order confirm: the buy (SkuID, BuyCount) adds to the cart; with Cart=1 the order cart's
	 * quantities (Lines=sku:count,...) and group coupons (Coupons=group:index,...) apply. The order
	 * is made from the cart, unpaid; its lines leave the cart when it is paid.
	 */
	private static synchronized JSONObject confirm(Map<String, String> q) throws Exception {
		int bought = 0;
		if (q.containsKey("SkuID")) {
			Sku sku = skus.get(Integer.valueOf(q.get("SkuID")));
			int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
			if (sku == null) {
				return fail("商品不存在或已下架");
			}
			Line line = line(q);
			if (line == null) {
				cart.add(new Line(sku, count));
			} else {
				line.quantity += count;
			}
			bought = sku.id;
		}
		for (String pair : q.getOrDefault("Lines", "").split(",")) {
			if (pair.contains(":")) {
				Line line = line(java.util.Collections.singletonMap("SkuID", pair.split(":")[0]));
				if (line != null) {
					line.quantity = Math.max(1, Integer.parseInt(pair.split(":")[1]));
				}
			}
		}
		for (String pair : q.getOrDefault("Coupons", "").split(",")) {
			if (pair.contains(":")) {
				groupCoupon.put(Integer.valueOf(pair.split(":")[0]), Integer.valueOf(pair.split(":")[1]));
			}
		}
		if (cart.isEmpty()) {
			return fail("购物车是空的");
		}
		Order order = new Order(orders.size() + 1);
		for (Line line : cart) {
			order.lines.add(new Line(line.sku, line.quantity));
		}
		order.boughtSku = bought;
		order.groupDiscount = groupDiscount(order.lines);
		orders.put(order.id, order);
		double net = order.goods() - order.groupDiscount;
		JSONArray coupons = new JSONArray()
				.put(new JSONObject().put("Type", 1).put("Limit", "200").put("Price", "20").put("Index", 0)
						.put("Enabled", net >= 200))
				.put(new JSONObject().put("Type", 3).put("Price", "9.5").put("Index", 1).put("Enabled", true))
				.put(new JSONObject().put("Type", 0).put("Index", 2).put("Enabled", true));
		return rows(order).put("OrderID", order.id).put("Currency", "¥").put("Total", money(net))
				.put("Coupons", coupons).put("Points", POINTS).put("PointsAmount", money(POINTS / 100.0))
				.put("Quantity", bought == 0 ? 0 : line(q).quantity).put("MaxQuantity", 10)
				.put("Action", StubServer.action(PAY, "提交订单", "&TID=" + order.id).put("PayTypeList", "1,2,3,4,5"));
	}

	/** An order's rows: its lines, goods amount and promotion. */
	private static JSONObject rows(Order order) throws Exception {
		JSONArray items = new JSONArray();
		for (Line line : order.lines) {
			items.put(new JSONObject().put("Title", line.sku.title).put("Spec", line.sku.spec)
					.put("Price", money(line.sku.price)).put("Quantity", line.quantity));
		}
		return ok().put("Goods", money(order.goods())).put("Promotion", money(order.groupDiscount)).put("Items", items);
	}

	/**
	 * Recomputes an order (OrderID) with the coupon chosen (CouponIndex: 0 "200 minus 20", 1 "5%
	 * off", 2 none), the points used (UsePoints) and the bought SKU's count (BuyCount), with its
	 * rows as at confirm.
	 */
	private static synchronized JSONObject compute(Map<String, String> q) throws Exception {
		Order order = orders.get(Integer.valueOf(q.get("OrderID")));
		if (order == null || order.state != 3) {
			return fail("订单不存在或已付款");
		}
		int count = Integer.parseInt(q.getOrDefault("BuyCount", "0"));
		for (Line line : order.lines) {
			if (line.sku.id == order.boughtSku && count > 0) {
				line.quantity = count;
			}
		}
		order.groupDiscount = groupDiscount(order.lines);
		double net = order.goods() - order.groupDiscount;
		int coupon = Integer.parseInt(q.getOrDefault("CouponIndex", "2"));
		if (coupon == 0 && net < 200) {
			return fail("订单满200元才能使用该优惠券");
		}
		order.coupon = coupon == 0 ? 20 : coupon == 1 ? Math.round(net * 5) / 100.0 : 0;
		order.points = "1".equals(q.get("UsePoints")) ? Math.min(POINTS / 100.0, net - order.coupon) : 0;
		int items = 0;
		for (Line line : order.lines) {
			items += line.quantity;
		}
		return rows(order).put("Cart", new JSONObject().put("Count", items).put("Amount", money(net))
				.put("Coupon", new JSONObject().put("Amount", money(order.coupon))))
				.put("Points", new JSONObject().put("Item", new JSONObject().put("Amount", money(order.points))));
	}

	/** Marks an order paid, as only a test's own call may: its lines leave the cart. */
	public static synchronized void markPaid(int id) {
		Order order = orders.get(id);
		order.state = 4;
		for (Line paid : order.lines) {
			for (Line line : new ArrayList<Line>(cart)) {
				if (line.sku == paid.sku) {
					line.quantity -= paid.quantity;
					if (line.quantity <= 0) {
						cart.remove(line);
					}
				}
			}
		}
	}

	/** Empties the cart and forgets the orders, for a test's fresh start. */
	public static synchronized void reset() {
		cart.clear();
		groupCoupon.clear();
		orders.clear();
	}
}
