/*
 * Parses a server answer of friends' posts into a status and a list of posts. The constructor
 * reads "StatusInfo" and walks the "Items" array, building one Post per element. Each Post reads
 * its own fields and walks its "Pictures" array into ImageItems. A missing array leaves its list
 * empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The friends' posts: each with its author, time, text, counts and pictures.
 */
public class FriendDynamicResult {
	public ActionResult status;
	public ArrayList<Post> items = new ArrayList<Post>();

	public FriendDynamicResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONArray list = node.optJSONArray("Items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new Post(list.optJSONObject(i)));
		}
	}

	/** One post. */
	public static class Post {
		public String name;
		public String avatar;
		public String time;
		public String content;
		/**
		 * Like comments below, this is 0 when the field is missing or not a number, and text
		 * fields fall back to "".
		 */
		public int likes;
		public int comments;
		public ArrayList<ImageItem> pictures = new ArrayList<ImageItem>();

		Post(JSONObject node) {
			name = node.optString("Name");
			avatar = node.optString("Avatar");
			time = node.optString("Time");
			content = node.optString("Content");
			likes = node.optInt("Likes");
			comments = node.optInt("Comments");
			JSONArray list = node.optJSONArray("Pictures");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject picture = list.optJSONObject(i);
				pictures.add(new ImageItem(picture.optString("SourceID"), picture.optString("Image")));
			}
		}
	}
}
