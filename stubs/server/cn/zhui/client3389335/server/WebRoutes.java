package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the server replacement: the splash ad's settings, HTML mode's settings, the web pages
 * the app shows and the action groups their links name.
 */
public final class WebRoutes {
	/** The splash ad the server offers now; null for none. */
	public static JSONObject adv;
	/** The action groups by id: each a list of rows whose first action runs. */
	static final Map<String, JSONArray> groups = new HashMap<String, JSONArray>();

	static void install(final String base) throws Exception {
		adv = ad(base + "/img/e05a00.png", 0, true);
		groups.put("1", new JSONArray().put(StubServer.row("", "推荐", null, StubServer.action(1, "推荐", "&ListID=1"))));
		StubServer.route("/weshop/adv/WsAdvInfo", q -> new JSONObject().put("StatusInfo", StubServer.status(true, ""))
				.putOpt("Adv", adv));
		StubServer.route("/weshop/html/WsHtmlMode", q -> new JSONObject().put("StatusInfo", StubServer.status(true, ""))
				.put("StartUrl", base + "/page/home.html").put("Toolbar", true).put("AutoHide", true)
				.put("Icon", ad(base + "/img/2a7ab0.png", 0, false).put("DisplayTime", 5000)));
		StubServer.route("/weshop/action/WsActionGroup", q -> {
			JSONArray rows = groups.get(q.get("GroupID"));
			return rows == null ? new JSONObject().put("StatusInfo", StubServer.status(false, "没有这组操作"))
					: new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Items", rows);
		});
		StubServer.route("/page/home", q -> "<html><head><title>首页</title></head><body>"
				+ "<a href=\"zhui://actiongroup/1\">推荐</a> <a href=\"" + base + "/page/more.html\">更多</a></body></html>");
		StubServer.route("/page/more", q -> "<html><head><title>更多</title></head><body>更多内容</body></html>");
		StubServer.addRoot(StubServer.row(base + "/img/3c6e9e.png", "网页", null,
				StubServer.action(1801, "网页", base + "/page/home.html")));
		StubServer.addRoot(StubServer.row(base + "/img/a03cc0.png", "HTML模式", null,
				StubServer.action(1802, "HTML模式", "")));
	}

	/** An ad: its image, display type 0 (a tap runs its action) or 1, shown 3 s once a minute. */
	public static JSONObject ad(String image, int displayType, boolean closeOnTouch) throws Exception {
		return new JSONObject().put("Image", image).put("DisplayType", displayType).put("DisplayTime", 3000)
				.put("Interval", 1).put("BackgroundColor", "FF2A7AB0").put("CloseOnTouch", closeOnTouch)
				.put("Actions", new JSONArray().put(StubServer.action(1, "商品", "&ListID=3")));
	}
}
