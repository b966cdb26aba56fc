package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the server replacement: the home's root items, the paged action lists and the images.
 * List n has n*15 rows; list 90 answers a failed status, list 91 a failed status with an action.
 */
final class CoreRoutes {
	static void install(final String base) throws Exception {
		StubServer.route("/weshop/home/WsHome", q -> new JSONObject()
				.put("StatusInfo", StubServer.status(true, "")).put("Items", StubServer.rootItems));
		StubServer.route("/weshop/list/WsActionList", q -> list(base, q));
		StubServer.addRoot(StubServer.row(base + "/img/e05a00.png", "商品", null,
				StubServer.action(1, "商品", "&ListID=3")));
		StubServer.addRoot(StubServer.row(base + "/img/2a7ab0.png", "推荐", null,
				StubServer.action(1, "推荐", "&ListID=1")));
	}

	private static JSONObject list(String base, Map<String, String> q) throws Exception {
		JSONArray menu = StubServer.menus.get(q.get("ListID"));
		if (menu != null) {
			return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Items", menu)
					.put("Paging", new JSONObject().put("CurrentPage", 1).put("PageCount", 1));
		}
		int id = Integer.parseInt(q.get("ListID"));
		if (id == 90) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "列表暂不可用"));
		}
		if (id == 91) {
			JSONObject status = StubServer.status(false, "请先登录").put("Actions",
					new JSONArray().put(StubServer.action(100, "回到首页", "").put("UIControl", 7)));
			return new JSONObject().put("StatusInfo", status);
		}
		int page = Integer.parseInt(q.get("CurrentPage"));
		int size = Integer.parseInt(q.get("PageSize"));
		int total = id * 15;
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
			String image = i % 5 == 4 ? base + "/img/missing.png" : base + "/img/" + (i % 2 == 0 ? "3c9a3c" : "a03cc0") + ".png";
			items.put(StubServer.row(image, "<b>第" + (i + 1) + "项</b>", "列表" + id,
					StubServer.action(1, "第" + (i + 1) + "项", "&ListID=" + (id + 1))));
		}
		JSONObject paging = new JSONObject().put("CurrentPage", page).put("PageCount", (total + size - 1) / size);
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Items", items)
				.put("Paging", paging);
	}

	/** A solid 8x8 PNG of the colour its name gives (rrggbb.png); null (404) for other names. */
	static byte[] png(String name) throws Exception {
		if (!name.matches("[0-9a-f]{6}\\.png")) {
			return null;
		}
		return png(Integer.parseInt(name.substring(0, 6), 16), 8, 8);
	}

	/** A solid PNG of that colour and size. */
	static byte[] png(int rgb, int width, int height) throws Exception {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
		for (int y = 0; y < height; y++) {
			deflate.write(0);
			for (int x = 0; x < width; x++) {
				deflate.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
			}
		}
		deflate.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		int32(header, width);
		int32(header, height);
		header.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		int32(out, data.length);
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		int32(out, crc.getValue());
	}

	private static void int32(ByteArrayOutputStream out, long v) {
		out.write(new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v }, 0, 4);
	}
}
