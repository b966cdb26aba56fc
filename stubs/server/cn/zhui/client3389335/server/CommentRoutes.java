package cn.zhui.client3389335.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server replacement: one in-memory list of comments on targets (contents and items),
 * listed a page at a time (all or the caller's own), posted, deleted and approved. The caller is
 * the user of the call's Token; no Token, no user. Each commenter joins the table of people
 * (ModuleRoutes), so that its avatar opens a person page. Target 90 answers a failed status.
 */
final class CommentRoutes {
	/** A stored comment. */
	static final class Comment {
		long id;
		long target;
		long userId;
		String userName;
		String token;
		int gender;
		String content;
		String time;
		long replyTo;
		int approvals;
		/** Ids of its pictures in the picture store (PictureRoutes). */
		String[] pictures = {};
		final Set<String> approvedBy = new HashSet<String>();
	}

	/** All comments, newest first. */
	static final List<Comment> comments = new ArrayList<Comment>();
	private static long nextId = 1;

	static void install(final String base) throws Exception {
		for (int i = 25; i >= 1; i--) {
			add(1, 100 + i % 4, "读者" + (i % 4 + 1), "", i % 3, "第" + i + "条评论", 0);
		}
		add(7, 201, "小明", "", 1, "质量很好，推荐", 0);
		Comment pictured = add(7, 202, "小红", "", 2, "物流很快", 0);
		pictured.approvals = 4;
		pictured.pictures = new String[] { "7-1", "7-2" };
		StubServer.route("/weshop/item/WsCommentList", q -> list(base, q));
		StubServer.route("/weshop/item/WsItemCommentList", q -> list(base, q));
		StubServer.route("/weshop/item/WsCommentAdd", q -> submit(base, q));
		StubServer.route("/weshop/item/WsCommentDelete", CommentRoutes::delete);
		StubServer.route("/weshop/item/WsCommentApproval", CommentRoutes::approve);
		StubServer.addRoot(StubServer.row(base + "/img/3c9a3c.png", "评论", null,
				StubServer.action(8001, "评论", "&TargetID=1&CommentID=0")));
		StubServer.addRoot(StubServer.row(base + "/img/a03cc0.png", "商品评价", null,
				StubServer.action(222, "商品评价", "&TargetID=7&CommentID=0")));
	}

	static synchronized Comment add(long target, long userId, String name, String token, int gender,
			String content, long replyTo) {
		Comment c = new Comment();
		c.id = nextId++;
		c.target = target;
		c.userId = userId;
		c.userName = name;
		c.token = token;
		c.gender = gender;
		c.content = content;
		c.replyTo = replyTo;
		c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		comments.add(0, c);
		ModuleRoutes.people.put(userId, name);
		return c;
	}

	/** The user id of a Token; 0 for none. */
	static long user(Map<String, String> q) {
		String token = q.getOrDefault("Token", "");
		return token.isEmpty() ? 0 : 1000 + Math.abs(token.hashCode() % 9000);
	}

	/** A comment as the app reads it, for the caller of q. */
	static JSONObject json(String base, Comment c, Map<String, String> q) throws Exception {
		String token = q.getOrDefault("Token", "");
		JSONArray pictures = new JSONArray();
		for (String id : c.pictures) {
			pictures.put(picture(base, id));
		}
		return new JSONObject().put("CommentID", c.id).put("UserID", c.userId).put("UserName", c.userName)
				.put("Avatar", base + "/img/" + (c.gender == 2 ? "e0609a" : "3b7dd8") + ".png")
				.put("Gender", c.gender).put("Content", c.content).put("Time", c.time)
				.put("Deletable", !token.isEmpty() && token.equals(c.token))
				.put("ApprovalCount", c.approvals).put("ReplyToID", c.userId).put("Pictures", pictures);
	}

	/** A picture of the picture store (PictureRoutes) as the app reads it: its id and image. */
	static JSONObject picture(String base, String id) throws Exception {
		return new JSONObject().put("SourceID", id).put("Image", base + "/weshop/picture/WsPicture.png?SourceID=" + id);
	}

	/** The comments of the target (only the caller's with self=1), a page at a time. */
	static synchronized JSONObject list(String base, Map<String, String> q) throws Exception {
		long target = Long.parseLong(q.get("TargetID"));
		if (target == 90) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "评论暂不可用"));
		}
		boolean self = "1".equals(q.get("self"));
		String token = q.getOrDefault("Token", "");
		List<Comment> found = new ArrayList<Comment>();
		for (Comment c : comments) {
			if (c.target == target && (!self || !token.isEmpty() && token.equals(c.token))) {
				found.add(c);
			}
		}
		int size = Integer.parseInt(q.get("PageSize"));
		int count = Math.max(1, (found.size() + size - 1) / size);
		int page = Math.min(count, Math.max(1, Integer.parseInt(q.get("CurrentPage"))));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			rows.put(json(base, found.get(i), q));
		}
		return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Comments", rows)
				.put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", count));
	}

	static JSONObject submit(String base, Map<String, String> q) throws Exception {
		long user = user(q);
		String content = q.getOrDefault("Content", "").trim();
		if (user == 0) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "请先登录"));
		}
		if (content.isEmpty()) {
			return new JSONObject().put("StatusInfo", StubServer.status(false, "请输入评论内容"));
		}
		Comment c = add(Long.parseLong(q.get("TargetID")), user, "用户" + user, q.get("Token"), 0, content,
				Long.parseLong(q.getOrDefault("ReplyUserID", "0")));
		return new JSONObject().put("StatusInfo", StubServer.status(true, "发表成功"))
				.put("Comment", json(base, c, q));
	}

	static synchronized JSONObject delete(Map<String, String> q) throws Exception {
		long id = Long.parseLong(q.get("CommentID"));
		for (Comment c : comments) {
			if (c.id == id) {
				if (c.token.isEmpty() || !c.token.equals(q.getOrDefault("Token", ""))) {
					return new JSONObject().put("StatusInfo", StubServer.status(false, "只能删除自己的评论"));
				}
				comments.remove(c);
				return new JSONObject().put("StatusInfo", StubServer.status(true, "已删除"));
			}
		}
		return new JSONObject().put("StatusInfo", StubServer.status(false, "评论不存在"));
	}

	static synchronized JSONObject approve(Map<String, String> q) throws Exception {
		long id = Long.parseLong(q.get("commentId"));
		String token = q.getOrDefault("Token", "");
		for (Comment c : comments) {
			if (c.id == id) {
				if (token.isEmpty()) {
					return new JSONObject().put("StatusInfo", StubServer.status(false, "请先登录"));
				}
				if (!c.approvedBy.add(token)) {
					return new JSONObject().put("StatusInfo", StubServer.status(false, "您已经赞过了"));
				}
				c.approvals++;
				return new JSONObject().put("StatusInfo", StubServer.status(true, "点赞成功"));
			}
		}
		return new JSONObject().put("StatusInfo", StubServer.status(false, "评论不存在"));
	}
}
