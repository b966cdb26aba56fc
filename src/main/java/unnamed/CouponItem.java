package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon as the coupon lists show it: its type (1, 2, 3), the offer id (0 for a coupon the user
 * holds), title, price, minimum order, validity, quantity, note and the action it opens; an order
 * or a promotion group also offers coupons of type 0 (none) and 1/3, with whether each applies.
 */
public class CouponItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int type;
	public int id;
	public String title;
	/** The coupon's value; null for none. */
	public Value price;
	/** The order amount it needs; null for none. */
	public Value limit;
	public boolean hasValidity;
	public String startDate;
	public String endDate;
	public int quantity;
	public int maxQuantity;
	public String note;
	/** What a tap opens; null for nothing. */
	public ActionItem action;
	/** Whether it applies to the order or promotion group that offers it. */
	public boolean enabled;
	/** Its place among the coupons of an order or a promotion group. */
	public int index;

	public CouponItem(JSONObject node) {
		type = node.optInt("Type");
		id = node.optInt("ID");
		title = node.optString("Title");
		// A missing or empty "Price" or "Limit" gives null through Value.of.
		price = Value.of(node.optString("Price"));
		limit = Value.of(node.optString("Limit"));
		startDate = node.optString("StartDate");
		endDate = node.optString("EndDate");
		// True only when both dates are non-empty; a start date without an end gives false.
		hasValidity = startDate.length() > 0 && endDate.length() > 0;
		quantity = node.optInt("Quantity");
		maxQuantity = node.optInt("MaxQuantity");
		note = node.optString("Note");
		JSONObject action = node.optJSONObject("Action");
		// Null when the answer has no "Action" object.
		this.action = action == null ? null : new ActionItem(action);
		enabled = node.optBoolean("Enabled");
		index = node.optInt("Index");
	}

	/** An amount of money, as the server sends it ("50"). */
	public static class Value implements Serializable {
		private static final long serialVersionUID = 1L;
		public String value;

		static Value of(String value) {
			// "" means no amount. Callers must check for null before calling getDisplayText.
			if (value.length() == 0) {
				return null;
			}
			Value v = new Value();
			v.value = value;
			return v;
		}

		public CharSequence getDisplayText() {
			// The server's text is shown unrounded after the ¥ sign: "50" gives "¥50".
			return "¥" + value;
		}
	}
}
