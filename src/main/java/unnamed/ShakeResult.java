package unnamed;

import org.json.JSONObject;

/**
 * What a shake found: its type (11, 12, 18 or 19), its title and the action a tap opens.
 */
public class ShakeResult {
	public ActionResult status;
	public int type;
	public String title;
	public ActionItem action;

	/**
	 * A missing Action gives an empty ActionItem, so action is not null after construction.
	 */
	public ShakeResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		type = node.optInt("Type");
		title = node.optString("Title");
		JSONObject action = node.optJSONObject("Action");
		this.action = action == null ? new ActionItem() : new ActionItem(action);
	}
}
