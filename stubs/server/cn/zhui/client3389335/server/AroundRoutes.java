package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the server replacement: nearby shops, nearest to the given place first, by category and
 * keyword (none beyond 50 km: a failed status), and a shop's detail. Shop ids are 1 to 24; categories 1 to 3.
 * The item detail's shop is shop 3.
 */
final class AroundRoutes {
	static final String[] CATEGORIES = { "全部", "餐饮", "购物", "生活服务" };
	static final List<JSONObject> shops = new ArrayList<JSONObject>();

	static void install(final String base) throws Exception {
		for (int id = 1; id <= 24; id++) {
			int category = id % 3 + 1;
			shops.add(new JSONObject().put("ID", id).put("Name", CATEGORIES[category] + id + "号店")
					.put("Image", base + "/img/" + (category == 1 ? "d06030" : category == 2 ? "3070d0" : "30a060") + ".png")
					.put("OpenHours", id % 6 == 0 ? "" : "09:00-21:00").put("Tag", CATEGORIES[category])
					.put("DiscountType", id % 4 == 0 ? 1 : 0).put("Phone", id % 5 == 0 ? "" : "021-6000" + id)
					.put("Address", "南京路" + id + "号").put("Summary", "第" + id + "家店的介绍")
					.put("PageUrl", base + "/weshop/shoploc/wslocpage.html?locId=" + id).put("Note", id % 2 == 0 ? "满100减10" : "")
					.put("Category", category).put("Lat", 31.2 + id * 0.001).put("Lng", 121.4 + (25 - id) * 0.0005));
		}
		StubServer.route("/weshop/shoploc/wsloclist", AroundRoutes::list);
		StubServer.route("/weshop/shoploc/wslocdetails", q -> {
			JSONObject shop = shop(q.get("locId"));
			return shop != null ? new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("ShopDetail", shop)
					: new JSONObject().put("StatusInfo", StubServer.status(false, "没有这家店"));
		});
		StubServer.addRoot(StubServer.row(base + "/img/d03030.png", "附近", null,
				StubServer.action(280, "附近商家", "")));
	}

	/** The shop of the id; null for none. */
	static JSONObject shop(String id) throws Exception {
		for (JSONObject shop : shops) {
			if (String.valueOf(shop.getInt("ID")).equals(id)) {
				return shop;
			}
		}
		return null;
	}

	private static JSONObject list(Map<String, String> q) throws Exception {
		if (!q.containsKey("Lat") || !q.containsKey("Lng")) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "无法确定您的位置"));
		}
		final double lat = Double.parseDouble(q.get("Lat"));
		final double lng = Double.parseDouble(q.get("Lng"));
		if (shops.stream().noneMatch(s -> Math.hypot(s.optDouble("Lat") - lat, s.optDouble("Lng") - lng) < 0.5)) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "附近50公里内没有商家"));
		}
		int category = Integer.parseInt(q.get("CategoryID"));
		String keyword = q.getOrDefault("Keyword", "");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject shop : shops) {
			if ((category == 0 || shop.getInt("Category") == category)
					&& (shop.getString("Name").contains(keyword) || shop.getString("Tag").contains(keyword))) {
				found.add(shop);
			}
		}
		found.sort(Comparator.comparingDouble(s -> Math.hypot(s.optDouble("Lat") - lat, s.optDouble("Lng") - lng)));
		int page = Integer.parseInt(q.get("CurrentPage"));
		int size = Integer.parseInt(q.get("PageSize"));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			rows.put(found.get(i));
		}
		JSONArray categories = new JSONArray();
		for (int i = 0; i < CATEGORIES.length; i++) {
			categories.put(new JSONObject().put("ID", i).put("Name", CATEGORIES[i]));
		}
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Title", "附近商家")
				.put("Page", new JSONObject().put("Index", page).put("Count", Math.max(1, (found.size() + size - 1) / size)))
				.put("Shops", rows).put("Categories", categories);
	}
}
