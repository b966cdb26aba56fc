package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A nearby shop: a row of the nearby list, and the detail page's data.
 */
public class ShopItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String imageUrl, name, openHours, tag, address, summary, phone, pageUrl, note;
	/** 1 shows the discount badge. */
	public int discountType;

	/**
	 * The list row and the detail page both build from this one object; missing keys read as empty
	 * strings or 0.
	 */
	public ShopItem(JSONObject node) {
		id = node.optInt("ID");
		imageUrl = node.optString("Image");
		name = node.optString("Name");
		openHours = node.optString("OpenHours");
		tag = node.optString("Tag");
		address = node.optString("Address");
		summary = node.optString("Summary");
		phone = node.optString("Phone");
		pageUrl = node.optString("PageUrl");
		note = node.optString("Note");
		discountType = node.optInt("DiscountType");
	}
}
