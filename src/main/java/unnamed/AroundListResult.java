/*
 * Builds a page of nearby shops from a parsed answer: status, title, optional paging, then the
 * shops and categories in the order the answer lists them. A missing "Shops" or "Categories" array
 * leaves that list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of nearby shops: status, paging, the shops, the screen's title and the shop categories.
 */
public class AroundListResult {
	public ActionResult status;
	public Page page;
	public ArrayList<ShopItem> shops = new ArrayList<ShopItem>();
	public String title;
	public ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();

	public AroundListResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		title = node.optString("Title");
		JSONObject paging = node.optJSONObject("Page");
		// Page stays null when the answer has no paging, so readers must check it; missing fields
		// inside read as 0.
		if (paging != null) {
			page = new Page();
			page.index = paging.optInt("Index");
			page.count = paging.optInt("Count");
		}
		JSONArray list = node.optJSONArray("Shops");
		for (int i = 0; list != null && i < list.length(); i++) {
			shops.add(new ShopItem(list.optJSONObject(i)));
		}
		list = node.optJSONArray("Categories");
		for (int i = 0; list != null && i < list.length(); i++) {
			categories.add(new CategoryItem(list.optJSONObject(i)));
		}
	}

	public static class Page {
		public int index;
		public int count;
	}
}
