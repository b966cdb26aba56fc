package cn.zhui.client3389335.server;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the server replacement: log-out, which ends the session of the call's Token (the phone
 * login's, LoginRoutes), the update check against the version the app sends, and the new content
 * after the last id the app has seen.
 */
public final class OptionRoutes {
	/** The newest version of the app; null makes the check fail. */
	public static String latestVersion = "1.1";
	/** The new content, oldest first, each with a NewLastID. */
	public static final List<JSONObject> news = new CopyOnWriteArrayList<JSONObject>();

	static void install(final String base) throws Exception {
		StubServer.route("/weshop/login/WsUserLogout", q -> new JSONObject().put("StatusInfo",
				LoginRoutes.tokens.remove(q.get("Token")) != null ? StubServer.status(true, "已注销")
						: StubServer.status(false, "未登录")));
		StubServer.route("/utility/Update", q -> {
			if (!"3389335".equals(q.get("AppID"))) {
				return new JSONObject().put("StatusInfo", StubServer.status(false, "未知的应用"));
			}
			if (newer(latestVersion, q.get("Version"))) {
				return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Version", latestVersion)
						.put("Description", "修正了一些问题").put("DownloadUrl", base + "/download/app-" + latestVersion + ".apk");
			}
			return new JSONObject().put("StatusInfo", StubServer.status(false, "已是最新版本"));
		});
		StubServer.route("/weshop/push/WsCheckNew", q -> {
			long last = Long.parseLong(q.get("LastID"));
			JSONObject answer = new JSONObject().put("StatusInfo", StubServer.status(true, ""));
			for (JSONObject item : news) {
				if (item.getLong("NewLastID") > last) {
					return answer.put("New", item);
				}
			}
			return answer;
		});
		news.add(content(1, "推荐有新内容", 1));
		StubServer.addRoot(StubServer.row(base + "/img/555555.png", "选项", null, StubServer.action(1901, "选项", "")));
	}

	/** New content: its id, text and the list (action type 1) it opens. */
	public static JSONObject content(long id, String text, int listId) throws Exception {
		return new JSONObject().put("SCID", 7).put("SoftID", 3389335).put("NewLastID", id).put("NewContent", text)
				.put("ZhuiType", 1).put("ZhuiID", listId);
	}

	/** Whether version a is newer than b (dotted numbers). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d > 0;
			}
		}
		return false;
	}
}
