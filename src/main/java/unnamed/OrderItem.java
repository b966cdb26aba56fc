package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of an order's detail: a line (its product's action, image, name, note, description, price,
 * quantity and up to two actions), or, with no product, the order's amounts.
 */
public class OrderItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/** What a tap on the line opens; null for the amounts row. */
	public ActionItem product;
	public String imageUrl;
	public String name;
	public String note;
	public String description;
	public Price price;
	public int quantity;
	public ArrayList<ActionItem> actions;

	public OrderItem(JSONObject node) {
		JSONObject product = node.optJSONObject("Product");
		this.product = product == null ? null : new ActionItem(product);
		imageUrl = node.optString("Image");
		name = node.optString("Name");
		note = node.optString("Note");
		description = node.optString("Description");
		// Price keeps the raw string, so a missing Price gives an empty value and format() returns
		// the sign alone.
		price = new Price(node.optString("Price"));
		quantity = node.optInt("Quantity");
		JSONArray list = node.optJSONArray("Actions");
		// actions stays null, not empty, when Actions is absent; check for null before reading it.
		if (list != null) {
			actions = new ArrayList<ActionItem>();
			for (int i = 0; i < list.length(); i++) {
				actions.add(new ActionItem(list.optJSONObject(i)));
			}
		}
	}

	/** A price as the server sends it ("59.00"). */
	public static class Price implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String value;

		Price(String value) {
			this.value = value;
		}

		/**
		 * Prefixes the ¥ sign: "59.00" gives "¥59.00".
		 */
		public String format() {
			return "¥" + value;
		}
	}
}
