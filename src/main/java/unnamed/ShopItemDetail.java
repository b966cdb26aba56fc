package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item's detail: its gallery and pictures, price and SKUs, its shop, links and newest replies.
 */
public class ShopItemDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	/** The item, the target of its replies. */
	public long itemId;
	/**
	 * Lists and Shop are created here, so a missing JSON part leaves them empty rather than null.
	 */
	public String title = "";
	public String price = "";
	/** The gallery's image URLs. */
	public ArrayList<String> images = new ArrayList<String>();
	/** All its pictures, for the pictures screen. */
	public ArrayList<ImageItem> pictures = new ArrayList<ImageItem>();
	public ArrayList<Sku> skus = new ArrayList<Sku>();
	public ArrayList<ShopItem2> links = new ArrayList<ShopItem2>();
	public Shop shop = new Shop();
	public Replies replies = new Replies();

	public ShopItemDetail(JsonNode answer) {
		status = new ActionResult(answer.getObject("StatusInfo"));
		// Every field below comes from the Detail object; only the status sits beside it.
		JSONObject node = answer.getObject("Detail");
		itemId = node.optLong("ItemID");
		title = node.optString("Title");
		price = node.optString("Price");
		// A missing array adds nothing; the lists stay empty, not null.
		strings(node.optJSONArray("Images"), images);
		CommentItem.pictures(node.optJSONArray("Pictures"), pictures);
		JSONArray list = node.optJSONArray("Skus");
		// The null check sits in the loop condition, so a missing array skips the loop; each entry
		// must be an object.
		for (int i = 0; list != null && i < list.length(); i++) {
			Sku sku = new Sku();
			sku.id = list.optJSONObject(i).optLong("SkuID");
			sku.name = list.optJSONObject(i).optString("Name");
			skus.add(sku);
		}
		list = node.optJSONArray("Links");
		for (int i = 0; list != null && i < list.length(); i++) {
			links.add(new ShopItem2(list.optJSONObject(i)));
		}
		// Without Shop the default stays: ids 0, empty names, both actions null.
		JSONObject shop = node.optJSONObject("Shop");
		if (shop != null) {
			this.shop.shopId = shop.optLong("ShopID");
			this.shop.name = shop.optString("Name");
			this.shop.homeHpUid = shop.optLong("HomeHpUid");
			this.shop.homeName = shop.optString("HomeName");
			this.shop.contactHpUid = shop.optLong("ContactHpUid");
			this.shop.contactName = shop.optString("ContactName");
			// A missing key leaves the action null, which means nothing is offered.
			this.shop.action = shop.has("Action") ? new ActionItem(shop.optJSONObject("Action")) : null;
			this.shop.detailAction = shop.has("DetailAction") ? new ActionItem(shop.optJSONObject("DetailAction")) : null;
		}
		list = node.optJSONArray("Replies");
		for (int i = 0; list != null && i < list.length(); i++) {
			// Every entry given is added; no cap is applied here, so the at-most-three count comes
			// from the answer.
			replies.list.add(new CommentItem(list.optJSONObject(i)));
		}
	}

	/**
	 * Appends to into without clearing it.
	 */
	private static void strings(JSONArray list, ArrayList<String> into) {
		for (int i = 0; list != null && i < list.length(); i++) {
			into.add(list.optString(i));
		}
	}

	/** A kind of the item that can be bought. */
	public static class Sku implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
		public String name;
	}

	/** The item's shop: its owner, its contact, what it offers and its status call. */
	public static class Shop implements Serializable {
		private static final long serialVersionUID = 1L;
		public long shopId;
		public String name = "";
		public long homeHpUid;
		public String homeName = "";
		public long contactHpUid;
		public String contactName = "";
		/** What the shop offers a logged-in user; null for nothing. */
		public ActionItem action;
		/** The call of the shop's status line; null for none. */
		public ActionItem detailAction;
	}

	/** The newest replies, at most three. */
	public static class Replies implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<CommentItem> list = new ArrayList<CommentItem>();
	}
}
