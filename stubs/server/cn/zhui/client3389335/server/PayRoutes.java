package cn.zhui.client3389335.server;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server replacement: paying orders, those made at order confirm (CartRoutes) and two
 * bills of its own (1001, 1002). Payment is billing: every order stays unpaid, whatever the app
 * sends, until a test's own call marks it paid (CartRoutes.markPaid); the bills stay unpaid. It
 * also serves the pay plug-in's download.
 */
public final class PayRoutes {
	/** The bills: id to amount. */
	private static final Map<Long, String> orders = new ConcurrentHashMap<Long, String>();

	static void install(String base) throws Exception {
		orders.put(1001L, "128.00");
		orders.put(1002L, "36.50");
		StubServer.route("/weshop/order/WsOrderPay", q -> pay(base, q.get("TIDs"), q.get("TID"), q.get("PayType")));
		StubServer.route("/weshop/order/WsOrderPayCheck", q -> {
			Long tid = order(q.get("TIDs"), q.get("TID"));
			return new JSONObject().put("StatusInfo", StubServer.status(tid != null, tid != null ? "" : "订单不存在"))
					.put("Paid", tid != null && isPaid(tid));
		});
		// A bill already paid leaves nothing to pay: a success with no order information.
		StubServer.route("/pay/PayGet", q -> {
			Long tid = order("", q.get("SourceID"));
			return tid != null && isPaid(tid) ? new JSONObject().put("StatusInfo", StubServer.status(true, "账单已支付"))
					: pay(base, "", q.get("SourceID"), q.get("PayType"));
		});
		StubServer.route("/umspaysh/upload/QMJF", q -> new byte[4096]);
		StubServer.route("/pay/web", q -> "<html><body>订单 " + q.get("TID") + " 网页支付</body></html>");
		StubServer.addRoot(StubServer.row(base + "/img/1f6fd0.png", "支付订单", null,
				StubServer.action(273, "支付订单", "&TID=1001&toUID=7").put("PayTypeList", "1,2,3,4,5")));
		StubServer.addRoot(StubServer.row(base + "/img/1f6fd0.png", "账单支付", null,
				StubServer.action(274, "账单支付", "").put("SourceID", "1002").put("UIControl", 1)
						.put("PayTypeList", "1,2")));
	}

	/** The order of the call (the first of TIDs, else TID); null for none. */
	private static Long order(String tids, String tid) {
		String id = tids != null && tids.length() > 0 ? tids.split(",")[0] : tid;
		try {
			Long key = Long.valueOf(id);
			synchronized (CartRoutes.class) {
				return orders.containsKey(key) || CartRoutes.orders.containsKey(key.intValue()) ? key : null;
			}
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean isPaid(long tid) {
		synchronized (CartRoutes.class) {
			CartRoutes.Order order = CartRoutes.orders.get((int) tid);
			return order != null && order.state != 3;
		}
	}

	private static String amount(long tid) {
		synchronized (CartRoutes.class) {
			CartRoutes.Order order = CartRoutes.orders.get((int) tid);
			return order != null ? String.format("%.2f", order.total()) : orders.get(tid);
		}
	}

	/** What each pay type needs to pay the order; a paid or unknown order is refused. */
	private static JSONObject pay(String base, String tids, String tidParam, String type) throws Exception {
		Long tid = order(tids, tidParam);
		if (tid == null || isPaid(tid)) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, tid == null ? "订单不存在" : "订单已支付"));
		}
		String amount = amount(tid);
		String info;
		switch (type) {
		case "1":
			info = "out_trade_no=\"T" + tid + "\"&total_fee=\"" + amount + "\"";
			break;
		case "3":
		case "4":
			info = base + "/pay/web?TID=" + tid + "&PayType=" + type;
			break;
		case "5":
			info = "T" + tid + "|" + amount + "|3389335";
			break;
		default:
			info = "T" + tid;
		}
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("OrderInfo", info)
				.put("Key", "T" + tid);
	}
}
