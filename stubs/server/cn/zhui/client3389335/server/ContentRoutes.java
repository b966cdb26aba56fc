package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server replacement: the content reader's pages. Article n (by ArticleID, or by its
 * address base/article/n when a link was followed) has n+1 pages that link to article n+1; the
 * page follows the reader's settings sent (NightMode, NoOptimize, ShowImg, TextSize), and Refresh=1
 * fetches it anew. Article 90 answers a failed status with an action, 91 one that hides Retry.
 * Action type 10 asks for a page by its SourceID: the login's link pages 1001 and 1002.
 */
final class ContentRoutes {
	/** How often each article was fetched from its original site. */
	static final Map<Integer, Integer> fetches = new ConcurrentHashMap<Integer, Integer>();
	/** The pages by SourceID: title and text. */
	static final Map<String, String[]> pages = Map.of("1001", new String[] { "用户协议", "注册即表示您同意遵守本协议的各项条款。" },
			"1002", new String[] { "帮助中心", "如何下单：选好商品后点击立即购买，确认订单并付款。" });

	static void install(final String base) throws Exception {
		StubServer.route("/weshop/content/WsContentShow", q -> page(base, q));
		StubServer.addRoot(StubServer.row(base + "/img/3c6ea0.png", "阅读", null,
				StubServer.action(401, "阅读", "&ArticleID=1").put("Image", base + "/img/3c6ea0.png")));
	}

	private static JSONObject page(String base, Map<String, String> q) throws Exception {
		if ("10".equals(q.get("ActionType"))) {
			String[] page = pages.get(q.get("SourceID"));
			return page == null ? new JSONObject().put("StatusInfo", StubServer.status(false, "页面不存在"))
					: new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Title", page[0])
							.put("Html", "<h2>" + page[0] + "</h2><p>" + page[1] + "</p>");
		}
		String url = q.get("Url");
		int id = Integer.parseInt(url.length() > 0 ? url.substring(url.lastIndexOf('/') + 1) : q.get("ArticleID"));
		if (id == 90 || id == 91) {
			JSONObject status = StubServer.status(false, "文章已删除").put("HideRetry", id == 91).put("Actions",
					new JSONArray().put(StubServer.action(100, "回到首页", "")));
			return new JSONObject().put("StatusInfo", status);
		}
		if (q.get("Refresh").equals("1")) {
			fetches.merge(id, 1, Integer::sum);
		} else {
			fetches.putIfAbsent(id, 1);
		}
		int page = Integer.parseInt(q.get("CurrentPage"));
		String address = base + "/article/" + id;
		StringBuilder html = new StringBuilder("<div class=\"page\">");
		if (q.get("NoOptimize").equals("1")) {
			html.append("<div class=\"nav\">原网站导航 | 首页 | 新闻 | 广告</div>");
		}
		html.append("<h2>文章").append(id).append(" 第").append(page).append("页</h2><p>第")
				.append(fetches.get(id)).append("次抓取</p>");
		if (q.get("ShowImg").equals("1")) {
			html.append("<img src=\"").append(base).append("/img/e05a00.png\">");
		}
		html.append("<a href=\"").append(base).append("/article/").append(id + 1).append("\">下一篇</a></div>");
		boolean night = q.get("NightMode").equals("1");
		String size = q.get("TextSize").equals("small") ? "14px" : q.get("TextSize").equals("medium") ? "18px" : "22px";
		String style = "body{font-size:" + size + (night ? ";background:#111;color:#ccc}" : ";background:#fff;color:#222}");
		JSONObject share = new JSONObject().put("Title", "文章" + id).put("Description", "第" + id + "篇文章")
				.put("Image", base + "/img/3c6ea0.png").put("Url", address);
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Title", "文章" + id)
				.put("Html", html.toString()).put("Style", style).put("CurrentPage", page).put("PageCount", id + 1)
				.put("WebUrl", address).put("OrgURL", address).put("ShareInfo", share);
	}
}
