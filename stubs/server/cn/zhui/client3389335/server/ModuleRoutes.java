package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server replacement: module pages (by SourceID) and person pages (by hpUid), one for
 * each person of the table of people (7 and 8 here, commenters and shop people where they are
 * named). Page 1 is native (a list of people, a grid of pages, settings), page 2 is HTML with
 * links of every kind; page 90 and a person not in the table answer a failed status with an
 * action; a SourceID or hpUid that is no number fails the call. Action group 5 opens person 8.
 */
final class ModuleRoutes {
	/** The people: the name of each hpUid. */
	static final Map<Long, String> people = new ConcurrentHashMap<Long, String>();

	static void install(final String base) throws Exception {
		StubServer.route("/weshop/module/WsModulePage", q -> module(base, Integer.parseInt(q.get("SourceID"))));
		StubServer.route("/weshop/person/WsPersonDetail", q -> person(Long.parseLong(q.get("hpUid"))));
		people.put(7L, "张三");
		people.put(8L, "李四");
		WebRoutes.groups.put("5", new JSONArray().put(StubServer.row("", "李四", null, StubServer.action(200009, "李四", "&hpUid=8"))));
		StubServer.addRoot(StubServer.row(base + "/img/c03c6e.png", "模块", null, module(501, "模块", "1")));
	}

	private static JSONObject module(int type, String title, String id) throws Exception {
		return StubServer.action(type, title, "").put("SourceID", id);
	}

	private static JSONObject failed(String message) throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(false, message)
				.put("Actions", new JSONArray().put(StubServer.action(100, "回到首页", ""))));
	}

	private static JSONObject module(String base, int id) throws Exception {
		JSONObject page = new JSONObject().put("StatusInfo", StubServer.status(true, ""));
		if (id == 1) {
			JSONArray people = new JSONArray();
			for (long uid = 7; uid <= 8; uid++) {
				people.put(StubServer.row(base + "/img/2a7ab0.png", ModuleRoutes.people.get(uid), null,
						StubServer.action(200009, ModuleRoutes.people.get(uid), "&hpUid=" + uid)));
			}
			JSONArray pages = new JSONArray().put(StubServer.row(base + "/img/e05a00.png", "网页模块", null, module(501, "网页模块", "2")))
					.put(StubServer.row(base + "/img/3c9a3c.png", "文章", null, StubServer.action(401, "文章", "&ArticleID=2")))
					.put(StubServer.row(base + "/img/a03cc0.png", "坏模块", null, module(501, "坏模块", "90")));
			JSONArray settings = new JSONArray().put(new JSONObject().put("Title", "推送通知").put("On", true))
					.put(new JSONObject().put("Title", "省流量").put("On", false));
			return page.put("BackgroundColor", "#FFF3E0").put("BackgroundImage", base + "/img/fff3e0.png")
					.put("Modules", new JSONArray()
							.put(new JSONObject().put("Type", "list").put("Title", "人物").put("Items", people))
							.put(new JSONObject().put("Type", "grid").put("Title", "频道").put("Items", pages))
							.put(new JSONObject().put("Type", "settings").put("Title", "设置").put("Items", settings)
									.put("Options", new JSONArray().put("开").put("关"))));
		}
		if (id == 2) {
			return page.put("Html", "<h2>网页模块</h2><a href=\"tel:10086\">电话</a> <a href=\"mailto:shop@example.com\">邮件</a> "
					+ "<a href=\"" + base + "/page/more.html\">更多</a> <a href=\"zhui://actiongroup/5\">李四</a> "
					+ "<a href=\"" + base + "/files/app.apk\">下载</a>");
		}
		return failed("模块不存在");
	}

	private static JSONObject person(long uid) throws Exception {
		String name = people.get(uid);
		if (name == null) {
			return failed("没有这个人");
		}
		JSONObject profile = new JSONObject().put("Name", name)
				.put("Content", "<h2>" + name + "</h2><p>用户" + uid + "的主页</p>");
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Profile", profile);
	}
}
