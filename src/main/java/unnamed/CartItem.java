package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A line of the cart or of an order: its SKU, title, spec, price and quantity; the cart's lines also
 * carry their promotion group, note and status. A line with a name is one whose quantity the order
 * cart lets the user edit.
 */
public class CartItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int skuId;
	/** Null for a line shown as a product row with its group's promotion. */
	public String name;
	public String title;
	public String spec;
	public SpecInfo specInfo;
	public String image;
	public double price;
	public int quantity;
	public boolean hasGroup;
	public int groupId;
	/** In stock or not, as the server says. */
	public String state;
	/** Whether the order cart shows the note: the order cart view sets it from the line's remark. */
	public int noteFlag;
	public String noteText;
	public int statusFlag;
	public String statusText;

	public CartItem(JSONObject node) {
		skuId = node.optInt("SkuID");
		// The key check keeps name null when "Name" is absent. A present but empty "Name" gives
		// "", which counts as a name.
		name = node.has("Name") ? node.optString("Name") : null;
		title = node.optString("Title");
		spec = node.optString("Spec");
		// specInfo is never null; a missing "SpecInfo" gives empty display text.
		specInfo = new SpecInfo(node.optString("SpecInfo"));
		image = node.optString("Image");
		price = node.optDouble("Price", 0);
		quantity = node.optInt("Quantity");
		groupId = node.optInt("GroupID");
		// A "GroupID" of 0, or none, means the line has no promotion group.
		hasGroup = groupId != 0;
		state = node.optString("State");
		noteText = node.optString("Note");
		statusText = node.optString("Status");
		// The flag is 1 only for non-empty status text: "" gives 0, "Sold out" gives 1.
		statusFlag = statusText.length() > 0 ? 1 : 0;
	}

	/** The chosen options of the SKU, such as colour and size. */
	public static class SpecInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String text;

		SpecInfo(String text) {
			this.text = text;
		}

		public CharSequence getDisplayText() {
			return text;
		}
	}
}
