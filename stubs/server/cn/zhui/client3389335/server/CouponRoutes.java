package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server replacement: the user's coupons over one in-memory store. The user holds
 * coupons, has coupons offered (given by someone, by log id) to accept or reject, and may redeem
 * codes, each of which draws its coupon once.
 */
public final class CouponRoutes {
	private static final List<JSONObject> held = new ArrayList<JSONObject>();
	private static final Map<Integer, JSONObject> offers = new LinkedHashMap<Integer, JSONObject>();
	private static final Map<String, JSONObject> codes = new LinkedHashMap<String, JSONObject>();

	static void install(String base) throws Exception {
		reset(25);
		StubServer.route("/weshop/coupon/wsusercouponlist", CouponRoutes::list);
		StubServer.route("/weshop/coupon/WsDrawCoupon", CouponRoutes::draw);
		StubServer.route("/weshop/coupon/WsAcceptCoupon", q -> decide(q, true));
		StubServer.route("/weshop/coupon/WsRejectCoupon", q -> decide(q, false));
		StubServer.route("/weshop/coupon/WsOrderCouponList", CouponRoutes::forOrder);
		StubServer.addRoot(StubServer.row(base + "/img/d03030.png", "我的优惠券", null,
				StubServer.action(271, "我的优惠券", "")));
		StubServer.addRoot(StubServer.row(base + "/img/d03030.png", "领优惠券", null,
				StubServer.action(271, "领优惠券", "&ft=-2")));
		StubServer.addRoot(StubServer.row(base + "/img/d03030.png", "订单可用券", null,
				StubServer.action(272, "订单可用券", "&Total=100")));
	}

	/** Starts the store again: held coupons, three offers (log ids 1-3) and two codes. */
	public static synchronized void reset(int heldCount) throws Exception {
		held.clear();
		offers.clear();
		codes.clear();
		for (int i = 1; i <= heldCount; i++) {
			held.add(coupon(1 + i % 3, "优惠券" + i, String.valueOf(4 + i), i % 2 == 0 ? String.valueOf(40 + 10 * i) : "",
					i % 4 == 0 ? "" : "2026-01-01", i % 4 == 0 ? "" : "2026-12-31", "全场通用"));
		}
		offers.put(1, coupon(2, "好友赠送的礼品券", "", "", "2026-01-01", "2026-06-30", ""));
		offers.put(2, coupon(1, "好友赠送的满减券", "20", "200", "", "", "满200减20"));
		offers.put(3, coupon(3, "好友赠送的折扣券", "15", "", "2026-02-01", "2026-03-01", ""));
		codes.put("WELCOME10", coupon(1, "新人券", "10", "100", "", "", "新人专享"));
		codes.put("GIFT", coupon(2, "兑换礼品券", "", "", "2026-01-01", "2026-12-31", "礼品一份"));
	}

	private static JSONObject coupon(int type, String title, String price, String limit, String start, String end,
			String note) throws Exception {
		return new JSONObject().put("Type", type).put("ID", 0).put("Title", title).put("Price", price)
				.put("Limit", limit).put("StartDate", start).put("EndDate", end).put("Quantity", 1)
				.put("MaxQuantity", 5).put("Note", note)
				.put("Action", StubServer.action(1, "去使用", "&ListID=3"));
	}

	private static synchronized JSONObject list(Map<String, String> q) throws Exception {
		JSONObject answer = new JSONObject().put("StatusInfo", StubServer.status(true, ""));
		if ("-2".equals(q.get("ft"))) {
			JSONArray coupons = new JSONArray();
			for (Map.Entry<Integer, JSONObject> offer : offers.entrySet()) {
				coupons.put(new JSONObject(offer.getValue().toString()).put("ID", offer.getKey()));
			}
			held.forEach(coupons::put);
			return answer.put("Coupons", coupons);
		}
		int page = Integer.parseInt(q.get("CurrentPage"));
		int size = Integer.parseInt(q.get("PageSize"));
		JSONArray coupons = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(held.size(), page * size); i++) {
			coupons.put(held.get(i));
		}
		return answer.put("Coupons", coupons).put("Paging", new JSONObject().put("CurrentPage", page)
				.put("PageCount", Math.max(1, (held.size() + size - 1) / size)));
	}

	private static synchronized JSONObject draw(Map<String, String> q) throws Exception {
		JSONObject coupon = codes.remove(q.get("key"));
		if (coupon == null) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "兑换码无效或已使用"));
		}
		held.add(0, coupon);
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Coupon", coupon);
	}

	private static synchronized JSONObject decide(Map<String, String> q, boolean accept) throws Exception {
		JSONObject coupon = offers.remove(Integer.valueOf(q.get("logId")));
		if (coupon != null && accept) {
			held.add(0, coupon);
		}
		return new JSONObject().put("StatusInfo", StubServer.status(coupon != null, coupon != null ? "" : "优惠券不存在"));
	}

	/** The held coupons whose minimum is within the order's total, as list rows. */
	private static synchronized JSONObject forOrder(Map<String, String> q) throws Exception {
		double total = Double.parseDouble(q.get("Total"));
		int page = Integer.parseInt(q.get("CurrentPage"));
		int size = Integer.parseInt(q.get("PageSize"));
		List<JSONObject> usable = new ArrayList<JSONObject>();
		for (JSONObject c : held) {
			String limit = c.getString("Limit");
			if (limit.isEmpty() || Double.parseDouble(limit) <= total) {
				usable.add(StubServer.row("", c.getString("Title"), "¥" + c.getString("Price")
						+ (limit.isEmpty() ? "" : " 满" + limit + "元可用"), c.getJSONObject("Action")));
			}
		}
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(usable.size(), page * size); i++) {
			items.put(usable.get(i));
		}
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Items", items)
				.put("Paging", new JSONObject().put("CurrentPage", page)
						.put("PageCount", Math.max(1, (usable.size() + size - 1) / size)));
	}
}
