package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon: its type (0 none, 1 an amount off over a minimum, 3 a discount), the minimum (limit)
 * and value (price), whether it applies (enabled) and its index among an order's coupons.
 */
public class CouponItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int type;
	/** The coupon's value; null for none. */
	public Value price;
	/** The order amount it needs; null for none. */
	public Value limit;
	public boolean enabled;
	public int index;

	public CouponItem(JSONObject node) {
		type = node.optInt("Type");
		price = Value.of(node.optString("Price"));
		limit = Value.of(node.optString("Limit"));
		enabled = node.optBoolean("Enabled");
		index = node.optInt("Index");
	}

	/** An amount of money, as the server sends it ("50"). */
	public static class Value implements Serializable {
		private static final long serialVersionUID = 1L;
		public String value;

		static Value of(String value) {
			if (value.length() == 0) {
				return null;
			}
			Value v = new Value();
			v.value = value;
			return v;
		}
	}
}
