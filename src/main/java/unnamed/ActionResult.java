package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status of a server answer, read from its "StatusInfo" node.
 */
public class ActionResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean success;
	public String message = "";
	public int returnCode;
	public boolean hideRetry;
	/** What the user may do next; null when the server offers nothing. */
	public ArrayList<ActionItem> actions;

	public ActionResult(JSONObject node) {
		// Without a StatusInfo node the result stays unsuccessful, with an empty message and null
		// actions.
		if (node == null) {
			return;
		}
		success = node.optBoolean("Status");
		message = node.optString("Message");
		returnCode = node.optInt("ReturnCode");
		hideRetry = node.optBoolean("HideRetry");
		JSONArray list = node.optJSONArray("Actions");
		// An absent Actions key leaves actions null, while an empty array gives an empty list.
		if (list != null) {
			actions = new ArrayList<ActionItem>();
			for (int i = 0; i < list.length(); i++) {
				actions.add(new ActionItem(list.optJSONObject(i)));
			}
		}
	}
}
