package unnamed;

import org.json.JSONObject;

/**
 * The answer to a posted comment: its status and the comment as the server keeps it.
 */
public class CommentSubmitResult {
	public ActionResult status;
	public CommentItem comment;

	public CommentSubmitResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONObject item = node.optJSONObject("Comment");
		// comment stays null whenever the answer has no "Comment" object, whatever the status
		// says.
		if (item != null) {
			comment = new CommentItem(item);
		}
	}
}
