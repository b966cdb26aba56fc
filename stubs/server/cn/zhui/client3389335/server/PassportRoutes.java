package cn.zhui.client3389335.server;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server replacement: the accounts of the user-name login, kept in memory. Register
 * creates one, login checks its password and gives a login string, and the password and user-name
 * changes change the account of the call's login string. The account demo / 123456 exists from
 * the start.
 */
final class PassportRoutes {
	/** Password of each user name. */
	private static final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	/** User name of each login string. */
	private static final Map<String, String> logins = new ConcurrentHashMap<String, String>();

	static void install(String base) throws Exception {
		passwords.put("demo", "123456");
		StubServer.route("/passport/UserLogin", q -> {
			if (!q.get("p").equals(passwords.get(q.get("u")))) {
				return answer(false, "用户名或密码错误");
			}
			return login(q.get("u"));
		});
		StubServer.route("/passport/UserReg", q -> {
			String name = q.get("u");
			if (!q.get("p").equals(q.get("rp"))) {
				return answer(false, "两次输入的密码不一致");
			}
			if (q.get("m").length() > 0 && !q.get("m").matches("1\\d{10}")) {
				return answer(false, "手机号码格式不正确");
			}
			if (passwords.putIfAbsent(name, q.get("p")) != null) {
				return answer(false, "用户名已存在");
			}
			return login(name);
		});
		StubServer.route("/passport/UserPswEdit", q -> {
			String name = logins.get(q.getOrDefault("LoginStr", ""));
			if (name == null) {
				return answer(false, "请先登录");
			}
			if (!q.get("OldPassWord").equals(passwords.get(name))) {
				return answer(false, "原密码错误");
			}
			if (q.get("NewPassWord").length() == 0) {
				return answer(false, "新密码不能为空");
			}
			passwords.put(name, q.get("NewPassWord"));
			return answer(true, "密码已修改");
		});
		StubServer.route("/passport/UserNameEdit", q -> {
			String loginString = q.getOrDefault("LoginStr", "");
			String name = logins.get(loginString);
			String newName = q.get("NewUserName");
			if (name == null) {
				return answer(false, "请先登录");
			}
			if (!q.get("PassWord").equals(passwords.get(name))) {
				return answer(false, "密码错误");
			}
			if (newName.length() == 0 || passwords.putIfAbsent(newName, passwords.get(name)) != null) {
				return answer(false, "用户名已存在");
			}
			passwords.remove(name);
			logins.put(loginString, newName);
			return answer(true, "用户名已修改");
		});
	}

	private static JSONObject login(String name) throws Exception {
		String loginString = UUID.randomUUID().toString();
		logins.put(loginString, name);
		return answer(true, "登录成功").put("LoginStr", loginString);
	}

	private static JSONObject answer(boolean success, String message) throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(success, message));
	}
}
