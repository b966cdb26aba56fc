package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment or a reply: who wrote it, what, when, and what the user may do with it.
 */
public class CommentItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public long commentId;
	public long userId;
	public String avatarUrl;
	public String userName;
	/** 0 unknown, 1 male, 2 female. */
	public int gender;
	public String content;
	/** The time as shown. */
	public String time;
	/** Whether it is the user's own, so the user may delete it. */
	public boolean deletable;
	public int approvalCount;
	/** The user a reply to this comment answers: its writer. */
	public long replyToId;
	/** Its pictures, for the picture strip. */
	public ArrayList<ImageItem> pictures = new ArrayList<ImageItem>();

	public CommentItem(JSONObject node) {
		commentId = node.optLong("CommentID");
		// Missing ids read as 0.
		userId = node.optLong("UserID");
		avatarUrl = node.optString("Avatar");
		userName = node.optString("UserName");
		gender = node.optInt("Gender");
		content = node.optString("Content");
		time = node.optString("Time");
		// False when absent, so the delete text stays hidden.
		deletable = node.optBoolean("Deletable");
		approvalCount = node.optInt("ApprovalCount");
		// 0 when the answer has no "ReplyToID".
		replyToId = node.optLong("ReplyToID");
		pictures(node.optJSONArray("Pictures"), pictures);
	}

	/** Reads a list of pictures ({SourceID, Image}) into the list. */
	static void pictures(JSONArray list, ArrayList<ImageItem> into) {
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject picture = list.optJSONObject(i);
			into.add(new ImageItem(picture.optString("SourceID"), picture.optString("Image")));
		}
	}
}
