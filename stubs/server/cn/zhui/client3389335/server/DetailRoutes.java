package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Part of the server replacement: item details, whose pictures are the item's first three in the
 * picture store (PictureRoutes) and whose replies are the item's newest three comments in the
 * comment store, and their shop's status line, counted from that store. The shop's owner (301)
 * and contact (302) are in the table of people (ModuleRoutes); of its SKUs (CartRoutes) 73 is in
 * promotion group 1. Item 90 answers a failed status.
 */
final class DetailRoutes {
	static void install(final String base) throws Exception {
		StubServer.route("/weshop/item/WsItemDetail", q -> detail(base, q));
		StubServer.route("/weshop/item/WsShopStatus", DetailRoutes::status);
		ModuleRoutes.people.put(301L, "店主 阿明");
		ModuleRoutes.people.put(302L, "客服 小美");
		StubServer.addRoot(StubServer.row(base + "/img/e0609a.png", "商品详情", null,
				StubServer.action(9001, "商品详情", "&ItemID=7")));
	}

	static JSONObject detail(String base, Map<String, String> q) throws Exception {
		long item = Long.parseLong(q.get("ItemID"));
		if (item == 90) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "商品已下架"));
		}
		JSONArray images = new JSONArray();
		JSONArray pictures = new JSONArray();
		for (int i = 1; i <= 3; i++) {
			pictures.put(CommentRoutes.picture(base, item + "-" + i));
			images.put(pictures.getJSONObject(i - 1).getString("Image"));
		}
		JSONArray replies = new JSONArray();
		synchronized (CommentRoutes.class) {
			for (CommentRoutes.Comment c : CommentRoutes.comments) {
				if (c.target == item && replies.length() < 3) {
					replies.put(CommentRoutes.json(base, c, q));
				}
			}
		}
		JSONObject shop = new JSONObject().put("ShopID", 3).put("Name", AroundRoutes.shop("3").getString("Name"))
				.put("HomeHpUid", 301).put("HomeName", ModuleRoutes.people.get(301L)).put("ContactHpUid", 302)
				.put("ContactName", ModuleRoutes.people.get(302L))
				.put("Action", StubServer.action(8001, "给店铺留言", "&TargetID=" + (5000 + item) + "&CommentID=0"))
				.put("DetailAction", StubServer.action(0, "", "&ItemID=" + item));
		JSONArray links = new JSONArray()
				.put(new JSONObject().put("Title", "全部评价").put("Action",
						StubServer.action(222, "全部评价", "&TargetID=" + item + "&CommentID=0")))
				.put(new JSONObject().put("Title", "同类商品").put("Action", StubServer.action(1, "同类商品", "&ListID=2")))
				.put(new JSONObject().put("Title", "店铺推荐").put("Action", StubServer.action(1, "店铺推荐", "&ListID=1")));
		JSONArray skus = new JSONArray().put(new JSONObject().put("SkuID", 71).put("Name", "红色"))
				.put(new JSONObject().put("SkuID", 72).put("Name", "蓝色"))
				.put(new JSONObject().put("SkuID", 73).put("Name", "绿色"));
		JSONObject detail = new JSONObject().put("ItemID", item).put("Title", "帆布包 " + item)
				.put("Price", "¥59.00").put("Images", images).put("Pictures", pictures).put("Skus", skus)
				.put("Links", links).put("Shop", shop).put("Replies", replies);
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Detail", detail);
	}

	/** The shop's status line: how many comments the item has. */
	static JSONObject status(Map<String, String> q) throws Exception {
		long item = Long.parseLong(q.get("ItemID"));
		int count = 0;
		synchronized (CommentRoutes.class) {
			for (CommentRoutes.Comment c : CommentRoutes.comments) {
				count += c.target == item ? 1 : 0;
			}
		}
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Data", "评价 " + count + " 条");
	}
}
