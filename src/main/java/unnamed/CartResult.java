package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cart: its lines, its promotion groups (entries and coupons), total and item count, the action
 * of its checkout button and that of the order cart's confirm button.
 */
public class CartResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public ArrayList<CartItem> items = new ArrayList<CartItem>();
	public ArrayList<Group> groups = new ArrayList<Group>();
	public String currencySymbol;
	/**
	 * Kept as the server's text, not parsed.
	 */
	public String total;
	public int count;
	public ActionItem action;
	public ActionItem checkout;

	public CartResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONArray list = node.optJSONArray("Items");
		// Missing "Items" or "Groups" arrays leave the lists empty, never null.
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new CartItem(list.optJSONObject(i)));
		}
		list = node.optJSONArray("Groups");
		for (int i = 0; list != null && i < list.length(); i++) {
			groups.add(new Group(list.optJSONObject(i)));
		}
		currencySymbol = node.optString("Currency");
		total = node.optString("Total");
		count = node.optInt("Count");
		action = new ActionItem(node.getObject("Action"));
		checkout = new ActionItem(node.getObject("Checkout"));
	}

	/** A promotion group: its entries (title and label) and its coupons. */
	public static class Group implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
		/**
		 * Each entry is a two-element array: [0] the title, [1] the label.
		 */
		public ArrayList<String[]> entries = new ArrayList<String[]>();
		public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();

		Group(JSONObject node) {
			// Read from the same "GroupID" key as CartItem.groupId.
			id = node.optInt("GroupID");
			JSONArray list = node.optJSONArray("Entries");
			for (int i = 0; list != null && i < list.length(); i++) {
				// Every element must be a JSON object. optJSONObject gives null for any other
				// element, and the dereference then throws.
				entries.add(new String[] { list.optJSONObject(i).optString("Title"),
						list.optJSONObject(i).optString("Label") });
			}
			list = node.optJSONArray("Coupons");
			for (int i = 0; list != null && i < list.length(); i++) {
				coupons.add(new CouponItem(list.optJSONObject(i)));
			}
		}
	}
}
