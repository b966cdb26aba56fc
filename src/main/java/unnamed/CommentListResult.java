/*
 * Parses one page of comments, reading each entry of "Comments" as a comment and the page position
 * from "Paging".
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of comments: its status, comments and paging.
 */
public class CommentListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	/**
	 * Created up front, so paging is never null: without a "Paging" object both fields stay 0.
	 */
	public Paging paging = new Paging();

	public CommentListResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONArray list = node.optJSONArray("Comments");
		for (int i = 0; list != null && i < list.length(); i++) {
			comments.add(new CommentItem(list.optJSONObject(i)));
		}
		JSONObject page = node.optJSONObject("Paging");
		if (page != null) {
			// Missing keys inside the paging object also read as 0.
			paging.pageIndex = page.optLong("CurrentPage");
			paging.pageCount = page.optLong("PageCount");
		}
	}

	public static class Paging implements Serializable {
		private static final long serialVersionUID = 1L;
		public long pageIndex;
		public long pageCount;
	}
}
