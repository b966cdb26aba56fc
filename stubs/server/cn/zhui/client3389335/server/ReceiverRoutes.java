package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the server replacement: the regions (province, city, district) and the user's receiver
 * address book: add, modify, read. Every call needs a login (LoginStr); a mobile number must have
 * 11 digits.
 */
final class ReceiverRoutes {
	/** Region id: its name and parent id (0 for a province). */
	static final Map<Integer, Object[]> regions = new TreeMap<Integer, Object[]>();
	static final Map<Integer, JSONObject> book = new TreeMap<Integer, JSONObject>();

	static void install(String base) throws Exception {
		region(1, "上海", 0);
		region(101, "上海市", 1);
		region(10101, "黄浦区", 101);
		region(10102, "徐汇区", 101);
		region(2, "浙江", 0);
		region(201, "杭州市", 2);
		region(20101, "西湖区", 201);
		region(20102, "上城区", 201);
		region(202, "宁波市", 2);
		region(20201, "海曙区", 202);
		save(1, map("Province=1&City=101&District=10101&address=南京东路1号&receiverName=张三&mobileNumber=13800000001&postCode=200001&IsDefault=true"));
		save(2, map("Province=2&City=201&District=20101&address=文三路2号&receiverName=李四&mobileNumber=13800000002&postCode=310000&IsDefault=false"));
		StubServer.route("/weshop/user/WsCityList", q -> {
			if (q.getOrDefault("LoginStr", "").isEmpty()) {
				return answer("请先登录");
			}
			return answer("").put("Regions", children(0, "1".equals(q.get("Tree"))));
		});
		StubServer.route("/weshop/user/WsReceiverDetail", q -> {
			JSONObject receiver = book.get(Integer.valueOf(q.get("ReceiverID")));
			return q.getOrDefault("LoginStr", "").isEmpty() ? answer("请先登录")
					: receiver == null ? answer("地址不存在") : answer("").put("Receiver", receiver);
		});
		StubServer.route("/weshop/user/WsReceiverAdd", q -> {
			String refused = check(q);
			if (refused != null) {
				return answer(refused);
			}
			int id = book.isEmpty() ? 1 : ((TreeMap<Integer, JSONObject>) book).lastKey() + 1;
			save(id, q);
			return answer("").put("ReceiverID", id);
		});
		StubServer.route("/weshop/user/WsReceiverModify", q -> {
			String refused = check(q);
			if (refused == null && !book.containsKey(Integer.valueOf(q.get("ReceiverID")))) {
				refused = "地址不存在";
			}
			if (refused != null) {
				return answer(refused);
			}
			save(Integer.parseInt(q.get("ReceiverID")), q);
			return answer("");
		});
		StubServer.addRoot(StubServer.row(base + "/img/7a50c0.png", "收货地址", null,
				StubServer.action(214, "收货地址", "&ReceiverID=1")));
		StubServer.addRoot(StubServer.row(base + "/img/50a0c0.png", "新增地址", null,
				StubServer.action(213, "新增收货地址", "")));
	}

	private static void region(int id, String name, int parent) {
		regions.put(id, new Object[] { name, parent });
	}

	private static JSONArray children(int parent, boolean tree) throws Exception {
		JSONArray list = new JSONArray();
		for (Map.Entry<Integer, Object[]> region : regions.entrySet()) {
			if ((Integer) region.getValue()[1] == parent) {
				JSONObject node = new JSONObject().put("ID", region.getKey()).put("Name", region.getValue()[0]);
				list.put(tree ? node.put("Children", children(region.getKey(), true)) : node);
			}
		}
		return list;
	}

	/** Why the address is refused; null when it is accepted. */
	private static String check(Map<String, String> q) {
		if (q.getOrDefault("LoginStr", "").isEmpty()) {
			return "请先登录";
		}
		if (!q.getOrDefault("mobileNumber", "").matches("\\d{11}")) {
			return "手机号码应为11位数字";
		}
		for (String level : new String[] { "Province", "City", "District" }) {
			if (!regions.containsKey(Integer.valueOf(q.getOrDefault(level, "0")))) {
				return "请选择所在地区";
			}
		}
		return null;
	}

	private static void save(int id, Map<String, String> q) throws Exception {
		boolean isDefault = Boolean.parseBoolean(q.get("IsDefault"));
		if (isDefault) {
			for (JSONObject other : book.values()) {
				other.put("IsDefault", false);
			}
		}
		JSONObject receiver = new JSONObject().put("ReceiverID", id).put("IsDefault", isDefault);
		for (String key : new String[] { "postCode", "address", "receiverName", "mobileNumber", "areaCode", "phoneNumber", "phoneExt" }) {
			receiver.put(key, q.getOrDefault(key, ""));
		}
		String full = "";
		for (String level : new String[] { "Province", "City", "District" }) {
			int region = Integer.parseInt(q.get(level));
			receiver.put(level, region).put(level + "Name", regions.get(region)[0]);
			full += regions.get(region)[0] + " ";
		}
		book.put(id, receiver.put("FullAddress", full + q.get("address")));
	}

	private static JSONObject answer(String refused) throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(refused.isEmpty(), refused));
	}

	private static Map<String, String> map(String query) {
		Map<String, String> map = new TreeMap<String, String>();
		for (String pair : query.split("&")) {
			map.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		map.put("LoginStr", "seed");
		return map;
	}
}
