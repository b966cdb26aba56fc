/*
 * Parses one page of rows from "Items", each read as a personal-center item, plus its paging; the
 * coupon list reuses the Paging type declared here.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a list answer: its status, rows and paging.
 */
public class CouponListResult2 implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public ArrayList<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();
	public Paging paging;

	public CouponListResult2(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		JSONArray list = node.optJSONArray("Items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new PersonalCenterItem(list.optJSONObject(i)));
		}
		JSONObject page = node.optJSONObject("Paging");
		// Paging stays null when the answer has none, so callers must check it; missing fields
		// inside read as 0.
		if (page != null) {
			paging = new Paging();
			paging.currentPage = page.optInt("CurrentPage");
			paging.pageCount = page.optInt("PageCount");
		}
	}

	public static class Paging implements Serializable {
		private static final long serialVersionUID = 1L;
		public int currentPage;
		public int pageCount;
	}
}
