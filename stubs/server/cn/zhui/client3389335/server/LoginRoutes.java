package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server replacement: the phone login (an SMS code per phone, a token per login, which
 * log-out ends), the personal centre of the token's user, its daily sign-in and the friends' feed.
 */
public final class LoginRoutes {
	/** The SMS inbox: the last code sent to each phone. */
	public static final Map<String, String> sms = new ConcurrentHashMap<String, String>();
	private static final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	/** The sessions: the phone of each login's token, until log-out (OptionRoutes) ends it. */
	static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	static void install(final String base) throws Exception {
		StubServer.route("/weshop/login/WsUserLoginSendPhoneCode", q -> {
			String phone = q.get("phone");
			if (!phone.matches("1\\d{10}")) {
				return answer(false, "该号码无法接收短信");
			}
			sms.put(phone, String.format("%06d", random.nextInt(1000000)));
			return answer(true, "验证码已发送");
		});
		StubServer.route("/weshop/login/WsUserLoginByPhone", q -> {
			String phone = q.get("phone");
			if (q.get("code").length() == 0 || !q.get("code").equals(sms.get(phone))) {
				return answer(false, "验证码错误");
			}
			sms.remove(phone);
			JSONObject user = users.get(phone);
			if (user == null) {
				user = new JSONObject().put("UserID", "U" + (users.size() + 1)).put("Phone", phone)
						.put("Name", "用户" + phone.substring(7)).put("Level", "普通会员").put("Points", 0)
						.put("SignCount", 0).put("SignDone", false);
				users.put(phone, user);
			}
			String token = UUID.randomUUID().toString();
			tokens.put(token, phone);
			return answer(true, "登录成功").put("Token", token);
		});
		StubServer.route("/weshop/user/WsUserHome", q -> {
			JSONObject user = user(q);
			JSONArray items = new JSONArray();
			if (user == null && q.get("Token").length() > 0) {
				return answer(false, "登录已失效，请重新登录");
			}
			if (user == null) {
				items.put(StubServer.row(base + "/img/e05a00.png", "登录", "手机验证码登录",
						StubServer.action(200001, "登录", "")));
			}
			items.put(StubServer.row(base + "/img/2a7ab0.png", "好友动态", "看看好友在做什么",
					StubServer.action(200402, "好友动态", "")));
			items.put(StubServer.row(base + "/img/a03cc0.png", "账号信息", "用户名登录、注册与账号管理",
					StubServer.action(200403, "账号信息", "")));
			JSONObject page = answer(true, "").put("Items", items);
			if (user != null) {
				page.put("User", user).put("SignCount", user.getInt("SignCount"))
						.put("SignDone", user.getBoolean("SignDone"));
			}
			return page;
		});
		StubServer.route("/weshop/user/WsUserSign", q -> {
			JSONObject user = user(q);
			if (user == null || !user.getString("UserID").equals(q.get("UserID"))) {
				return answer(false, "请先登录");
			}
			synchronized (user) {
				if (user.getBoolean("SignDone")) {
					return answer(false, "今天已经签到过了");
				}
				user.put("SignDone", true).put("SignCount", user.getInt("SignCount") + 1)
						.put("Points", user.getInt("Points") + 5);
			}
			return answer(true, "签到成功").put("Data", "+5积分");
		});
		StubServer.route("/weshop/user/WsFriendDynamic", q -> {
			if (user(q) == null) {
				return answer(false, "请先登录");
			}
			JSONArray posts = new JSONArray()
					.put(post(base, "小周", "10分钟前", "新到的咖啡豆，味道不错", 12, 3, "7-1", "7-2"))
					.put(post(base, "阿杰", "1小时前", "周末一起去爬山吗？", 4, 7))
					.put(post(base, "Lily", "昨天", "店里的新品上架了", 30, 5, "8-1"));
			return answer(true, "").put("Items", posts);
		});
		StubServer.addRoot(StubServer.row(base + "/img/3c9a3c.png", "我的", null,
				StubServer.action(200401, "我的", "")));
	}

	/** The user of the call's token; null for none or an unknown one. */
	private static JSONObject user(Map<String, String> q) {
		String phone = tokens.get(q.getOrDefault("Token", ""));
		return phone == null ? null : users.get(phone);
	}

	private static JSONObject answer(boolean success, String message) throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(success, message));
	}

	/** A post; its pictures are those of the picture store with the given ids. */
	private static JSONObject post(String base, String name, String time, String content, int likes,
			int comments, String... ids) throws Exception {
		JSONArray pictures = new JSONArray();
		for (String id : ids) {
			pictures.put(CommentRoutes.picture(base, id));
		}
		return new JSONObject().put("Name", name).put("Time", time).put("Content", content)
				.put("Likes", likes).put("Comments", comments).put("Pictures", pictures);
	}
}
