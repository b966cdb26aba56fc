package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A link of the item detail page: its title and the action it opens.
 */
public class ShopItem2 implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title;
	public ActionItem action;

	/**
	 * A link without Action still gets an empty ActionItem, so action is not null here.
	 */
	public ShopItem2(JSONObject node) {
		title = node.optString("Title");
		JSONObject action = node.optJSONObject("Action");
		this.action = action == null ? new ActionItem() : new ActionItem(action);
	}
}
