package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Part of the server replacement: an item's pictures and the pictures themselves. Item n has n
 * pictures (at most 12), whose ids are "n-i"; a picture is a solid PNG of the asked size, in a
 * colour made from its id. Item 0 answers a failed status.
 */
final class PictureRoutes {
	static void install(final String base) throws Exception {
		StubServer.route("/weshop/picture/WsPictureList", q -> pictures(base, q));
		StubServer.route("/weshop/picture/WsPicture", q -> picture(q));
		JSONArray menu = new JSONArray()
				.put(StubServer.row("", "商品图片", null, StubServer.action(200002, "商品图片", "&ItemID=9")))
				.put(StubServer.row("", "相册", null, StubServer.action(2603, "相册", "&ItemID=5")))
				.put(StubServer.row("", "查看图片", null, StubServer.action(2601, "查看图片", "").put("SourceID", "3-1")))
				.put(StubServer.row("", "图片预览", null, StubServer.action(2602, "图片预览", "").put("SourceID", "3-2")))
				.put(StubServer.row("", "发布照片", null, StubServer.action(2604, "发布照片", "")));
		StubServer.addMenu("pictures", "图片", base + "/img/c0a03c.png", menu);
	}

	private static JSONObject pictures(String base, Map<String, String> q) throws Exception {
		int item = Integer.parseInt(q.get("ItemID"));
		if (item == 0) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "没有图片"));
		}
		JSONArray items = new JSONArray();
		for (int i = 1; i <= Math.min(item, 12); i++) {
			String id = item + "-" + i;
			items.put(StubServer.row(base + "/weshop/picture/WsPicture.png?SourceID=" + id, "图" + i, null,
					StubServer.action(2601, "图" + i, "").put("SourceID", id)));
		}
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Items", items);
	}

	private static byte[] picture(Map<String, String> q) throws Exception {
		String id = q.get("SourceID");
		if (id == null || !id.matches("\\d+-\\d+")) {
			return null;
		}
		int width = q.containsKey("w") ? Math.min(Integer.parseInt(q.get("w")), 2000) : 64;
		int height = q.containsKey("h") ? Math.min(Integer.parseInt(q.get("h")), 2000) : 64;
		return CoreRoutes.png((id.hashCode() * 0x9E3779B1) & 0xFFFFFF, width, height);
	}
}
