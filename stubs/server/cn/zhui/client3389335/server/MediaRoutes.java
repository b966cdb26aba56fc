package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the server replacement: the cards of places (PlaceID) and the shake, whose shakes find
 * results of the types 11, 12, 18 and 19 in turn; place 0 is unknown.
 */
final class MediaRoutes {
	private static final String[][] PLACES = {
			{ "e0a060", "老街咖啡", "手冲咖啡与甜点", "中山路12号", "02112345678" },
			{ "60a0e0", "湖畔书店", "新书与旧书，周末有读书会", "湖滨路3号", "02187654321" } };
	private static final int[] TYPES = { 11, 12, 18, 19 };
	private static final AtomicInteger shakes = new AtomicInteger();

	static void install(final String base) throws Exception {
		StubServer.route("/weshop/map/WsMapCard", q -> card(base, q));
		StubServer.route("/weshop/shake/WsShake", q -> shake());
		JSONArray menu = new JSONArray()
				.put(StubServer.row("", "视频", null, StubServer.action(2701, "视频", base + "/media/film.mp4")))
				.put(StubServer.row("", "商家名片", null, StubServer.action(2702, "商家名片", "&PlaceID=1")))
				.put(StubServer.row("", "摇一摇", null, StubServer.action(2703, "摇一摇", "")))
				.put(StubServer.row("", "地图列表", null, StubServer.action(2704, "地图列表", "&ListID=2")));
		StubServer.addMenu("media", "发现", base + "/img/60a0e0.png", menu);
	}

	private static JSONObject card(String base, Map<String, String> q) throws Exception {
		int id = Integer.parseInt(q.get("PlaceID"));
		if (id < 1 || id > PLACES.length) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "没有这个商家"));
		}
		String[] place = PLACES[id - 1];
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Image", base + "/img/" + place[0] + ".png")
				.put("Title", place[1]).put("Summary", place[2]).put("Address", place[3]).put("Phone", place[4]);
	}

	private static JSONObject shake() throws Exception {
		int n = shakes.getAndIncrement();
		int place = n % PLACES.length + 1;
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Type", TYPES[n % TYPES.length])
				.put("Title", "摇到了：" + PLACES[place - 1][1])
				.put("Action", StubServer.action(2702, PLACES[place - 1][1], "&PlaceID=" + place));
	}
}
